// Stand-in for io.fabric.sdk.android.Kit (Fabric, not served here): the type of the kits passed
// to Fabric.with.
package io.fabric.sdk.android;

/**
 * Fabric's Kit is generic and declares abstract methods; this stub has neither, so any subclass
 * compiles against it.
 */
public abstract class Kit {
}
