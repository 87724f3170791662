/*
 * Holds the two encryption results and the client ID; the getters return the stored arrays
 * themselves, so a caller that changes one changes what later callers see.
 */
package app.wallet.encryption;

public class PinFields {

    private byte[] pinBlock;
    private byte[] encryptedKey;
    private String clientId;

    // PinBlockFactory passes the wrapped key first: it is made before the PIN block.
    PinFields(byte[] encryptedKey, byte[] pinBlock, String clientId) {
        this.pinBlock = pinBlock;
        this.encryptedKey = encryptedKey;
        this.clientId = clientId;
    }

    public byte[] getPinBlock() {
        return this.pinBlock;
    }

    public int getPinBlockLength() {
        return pinBlock.length;
    }

    public byte[] getEncryptedKey() {
        return this.encryptedKey;
    }

    public int getEncryptedKeyLength() {
        return encryptedKey.length;
    }
}
