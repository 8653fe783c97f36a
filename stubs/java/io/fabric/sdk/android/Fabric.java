// Stand-in for io.fabric.sdk.android.Fabric (Fabric, not served here): accepts the kits and
// starts nothing.
package io.fabric.sdk.android;

import android.content.Context;

public class Fabric {

    /**
     * Fabric.with initializes the kits it is given and returns the Fabric instance; this stub
     * returns nothing and starts no kit.
     */
    public static void with(Context context, Kit... kits) {
    }
}
