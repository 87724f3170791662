/*
 * Static byte helpers used by the PIN encryption code. hexToBytes turns an even-length hex string
 * into bytes once isHex accepts it, xor and xorRange combine byte arrays after bounds checks, and
 * randomBytes fills an array from SecureRandom. Bad input is reported as EncryptionException
 * rather than as a runtime exception.
 */
package app.wallet.encryption;

import com.mivaria.nova.wallet.encryption.EncryptionException;

import java.security.SecureRandom;

public class Base64Decoder {

    public static byte[] randomBytes(int length) {
        SecureRandom secureRandom = new SecureRandom();
        byte[] bytes = new byte[length];
        secureRandom.nextBytes(bytes);
        return bytes;
    }

    public static byte[] hexToBytes(String hexString)
            throws EncryptionException {
        if (!isHex(hexString)) {
            throw new EncryptionException("The hexadecimal data is invalid");
        }

        // Two characters make one byte, high nibble first, and Character.digit accepts either
        // case, so "1A2b" gives {0x1A, 0x2B}.
        int len = hexString.length();
        byte[] data = new byte[len / 2];
        for (int i = 0; i < len; i += 2) {
            data[i / 2] = (byte) ((Character.digit(hexString.charAt(i), 16) << 4)
                    + Character.digit(hexString.charAt(i + 1), 16));
        }
        return data;
    }

    public static Boolean isHex(String hex) {
        // Only strings of even length and at least two characters can pass, so the empty string
        // and "ABC" both return false; a null string throws NullPointerException from length().
        if (hex.length() >= 2 && hex.length() % 2 == 0) {
            if (hex.toUpperCase().matches("[0-9A-F]+")) {
                return true;
            }
        }
        return false;
    }

    public static Boolean isNumeric(String str) {
        if (str.length() != 0 && str.matches("[0-9]+")) {
            return true;
        }
        return false;
    }

    public static byte[] xorRange(byte[] firstValue, int firstValueStartIdx,
                                  byte[] secondValue, int secondValueStartIdx,
                                  int length) throws EncryptionException {
        if (firstValue == null || secondValue == null) {
            throw new EncryptionException("The byte array(s) provided is null");
        }

        // The length must be at least 1 and must fit in both arrays from their start indexes; for
        // example, first=[0x0F,0xF0,0xAA] from index 1 and second=[0xFF,0x0F] from index 0 with
        // length 2 give [0x0F,0xA5].
        if (length < 1 || length > (firstValue.length - firstValueStartIdx)
                || length > (secondValue.length - secondValueStartIdx)) {
            throw new EncryptionException("The length provided is invalid");
        }

        byte[] resultArray = new byte[length];
        for (int i = 0; i < length; i++) {
            resultArray[i] = (byte) (firstValue[i + firstValueStartIdx]
                    ^ secondValue[i + secondValueStartIdx]);
        }

        return resultArray;
    }

    public static byte[] xor(byte[] firstValue, byte[] secondValue)
            throws EncryptionException {
        if (firstValue == null || secondValue == null) {
            throw new EncryptionException("The byte array(s) provided is null");
        }

        if (firstValue.length != secondValue.length) {
            throw new EncryptionException("The provided values are different lengths");
        }

        // Two empty arrays pass the equal-length check but are then rejected by xorRange, because
        // its length must be at least 1.
        return xorRange(firstValue, 0, secondValue, 0, firstValue.length);
    }

}
