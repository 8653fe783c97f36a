// Stand-in for de.tsenger.androsmex.data.CANSpecDO (the DNIe/NFC card library, not served here):
// the card access number (CAN) with the holder's name and NIF.
package de.tsenger.androsmex.data;

public class CANSpecDO {

    private final String canNumber;
    private final String userName;
    private final String userNif;

    public CANSpecDO(String canNumber, String userName, String userNif) {
        this.canNumber = canNumber;
        this.userName = userName;
        this.userNif = userNif;
    }

    public String getCanNumber() {
        return canNumber;
    }
}
