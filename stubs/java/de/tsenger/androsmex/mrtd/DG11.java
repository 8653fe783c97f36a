// Stand-in for de.tsenger.androsmex.mrtd.DG11 (the DNIe/NFC card library, not served here): a data
// group of the card. No card is read here, so none is ever made and it holds no data.
package de.tsenger.androsmex.mrtd;

public class DG11 {

    public byte[] getBytes() {
        // Always empty, unlike the library, which returns the group's data.
        return new byte[0];
    }
}
