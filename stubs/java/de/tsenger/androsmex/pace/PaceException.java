// Stand-in for de.tsenger.androsmex.pace.PaceException (the DNIe/NFC card library, not served
// here): a failed PACE channel set-up with the card. Nothing here throws it.
package de.tsenger.androsmex.pace;

public class PaceException extends Exception {
}
