// Stand-in for de.tsenger.androsmex.mrtd.EF_COM (the DNIe/NFC card library, not served here): the
// card's list of data groups. The app only declares a field of this type.
package de.tsenger.androsmex.mrtd;

public class EF_COM {
}
