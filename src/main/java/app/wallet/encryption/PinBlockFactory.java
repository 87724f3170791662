/*
 * Turns a PIN into the pair of values returned in PinFields. encryptPin draws a random 16-byte key
 * with odd parity in each byte and wraps it with the caller's RSA public key under OAEP with
 * SHA-256. It packs the ASCII-digit PIN into an 8-byte block, XORs that block with the 12-digit
 * client ID, and encrypts it with two-key triple DES under the same key. Checked crypto and
 * parsing failures are logged through Logger2 and rethrown as EncryptionException.
 */
package app.wallet.encryption;

import com.mivaria.nova.wallet.encryption.EncryptionException;

import app.log.Logger2;

import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.MGF1ParameterSpec;
import java.security.spec.RSAPublicKeySpec;
import java.util.Arrays;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.OAEPParameterSpec;
import javax.crypto.spec.PSource;
import javax.crypto.spec.SecretKeySpec;

import org.bouncycastle.asn1.ASN1InputStream;
import org.bouncycastle.asn1.ASN1Integer;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.DLSequence;

public class PinBlockFactory {
    /**
     * Expects 4 to 12 ASCII digit bytes and a 12-character decimal client ID; once validation
     * passes, each PIN byte is zeroed as it is packed, so the caller's array ends up all zeros.
     */
    private static byte[] buildPinBlock(byte[] pin, String clientId)
            throws EncryptionException {
        if (pin.length < 4 || pin.length > 12) {
            throw new EncryptionException("The PIN must be 4 to 12 digits");
        }

        if (clientId.length() != 12) {
            throw new EncryptionException("The Client ID must be 12 digits");
        }

        if (!isNumericBytes(pin)) {
            throw new EncryptionException("The PIN must be numeric");
        }

        if (!Base64Decoder.isNumeric(clientId)) {
            throw new EncryptionException("The Client ID must be numeric");
        }

        byte[] pinBlock = new byte[8];
        // The low nibble holds the PIN length, so a 4-digit PIN starts the block with 0x34 and a
        // 12-digit PIN with 0x3C.
        pinBlock[0] = (byte) (0x30 | pin.length);
        int index = 1;

        // convert the remaining length of pin to hex + generate
        // random nibbles if needed
        int i = 0;
        // Digits are packed two per byte, high nibble first; an odd count pairs the last digit
        // with a random nibble from 0xA to 0xF, so "12345" gives 0x12, 0x34 and one of 0x5A to
        // 0x5F, and leaves index at 4.
        while (i < pin.length) {
            int hex = (Character.getNumericValue(pin[i]) * 0x10);
            pin[i] = 0x00;
            if (i + 1 < pin.length) {
                hex += Character.getNumericValue(pin[i + 1]);
                pin[i + 1] = 0x00;
            } else {
                hex += randomNibble();
            }
            pinBlock[index++] = (byte) hex;
            i += 2;
        }

        // Filler bytes made of random A to F nibbles complete the block: 4 digits end at index 3
        // and get 5 filler bytes, 12 digits end at index 7 and get 1, so every accepted length
        // yields exactly 8 bytes.
        int padLength = 8 - index;
        System.arraycopy(generateRandomNibbles(padLength), 0, pinBlock, (8 - padLength), padLength);

        // xor pinBlock with clientId
        byte[] clientIdBytes = new byte[8];
        // The decimal digits are parsed as hex into 6 bytes placed at offsets 2 to 7, so
        // "123456789012" becomes 00 00 12 34 56 78 90 12, and the length byte and the first digit
        // pair pass through the XOR unchanged.
        byte[] hexClientId = Base64Decoder.hexToBytes(clientId);
        System.arraycopy(hexClientId, 0, clientIdBytes, 2, 6);
        pinBlock = Base64Decoder.xor(pinBlock, clientIdBytes);

        return pinBlock;
    }

    private static byte[] rsaEncrypt(RSAPublicKey rsaPublicKey, byte[] key)
            throws EncryptionException {
        byte[] leftKeyHalf = new byte[16];
        System.arraycopy(key, 0, leftKeyHalf, 0, 16);

        byte[] myBytes = new byte[]{
                0x00, 0x00, 0x00, 0x00,
                0x00, 0x00, 0x00, 0x00,
                0x00, 0x00, 0x00, 0x00,
                0x00, 0x00, 0x00, 0x00
        };
        leftKeyHalf = Base64Decoder.xor(leftKeyHalf, myBytes);

        try {
            // OAEP uses SHA-256 for both the digest and MGF1, with the default empty label; the
            // receiver must unwrap the key with the same parameters.
            Cipher cipher =
                    Cipher.getInstance("RSA/ECB/OAEPWithSHA-256AndMGF1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, rsaPublicKey,
                    new OAEPParameterSpec("SHA-256", "MGF1",
                            new MGF1ParameterSpec("SHA-256"),
                            PSource.PSpecified.DEFAULT));
            return cipher.doFinal(leftKeyHalf);

        } catch (NoSuchAlgorithmException ex) {
            Logger2.logError(ex);
            throw new EncryptionException(ex);
        } catch (NoSuchPaddingException ex) {
            Logger2.logError(ex);
            throw new EncryptionException(ex);
        } catch (BadPaddingException ex) {
            Logger2.logError(ex);
            throw new EncryptionException(ex);
        } catch (InvalidKeyException ex) {
            Logger2.logError(ex);
            throw new EncryptionException(ex);
        } catch (IllegalBlockSizeException ex) {
            Logger2.logError(ex);
            throw new EncryptionException(ex);
        } catch (InvalidAlgorithmParameterException ex) {
            Logger2.logError(ex);
            throw new EncryptionException(ex);
        }
    }

    public static PinFields encryptPin(byte[] pin, byte[] publicKey, String clientId)
            throws EncryptionException {
        // Java evaluates constructor arguments left to right, so the public key is parsed and the
        // key wrapped before the PIN is validated and packed; both steps use this one key.
        byte[] keyBytes = generateParityKey();
        try {
            PinFields pinFields = new PinFields(
                    rsaEncrypt(parsePublicKey(publicKey), keyBytes),
                    tripleDesEncrypt(keyBytes, buildPinBlock(pin, clientId)), clientId);
            // The plain key is cleared once both results exist, since PinFields keeps only the
            // wrapped key and the encrypted block.
            Arrays.fill(keyBytes, (byte) 0);
            return pinFields;
        } catch (IOException ex) {
            Logger2.logError(ex);
            throw new EncryptionException(ex);
        } catch (InvalidKeySpecException ex) {
            Logger2.logError(ex);
            throw new EncryptionException(ex);
        } catch (NoSuchAlgorithmException ex) {
            Logger2.logError(ex);
            throw new EncryptionException(ex);
        } catch (NoSuchPaddingException ex) {
            Logger2.logError(ex);
            throw new EncryptionException(ex);
        } catch (InvalidKeyException ex) {
            Logger2.logError(ex);
            throw new EncryptionException(ex);
        } catch (IllegalBlockSizeException ex) {
            Logger2.logError(ex);
            throw new EncryptionException(ex);
        } catch (BadPaddingException ex) {
            Logger2.logError(ex);
            throw new EncryptionException(ex);
        }
    }

    private static byte[] tripleDesEncrypt(byte[] keyBytes, byte[] pinBlock)
            throws NoSuchAlgorithmException, NoSuchPaddingException, InvalidKeyException,
            IllegalBlockSizeException, BadPaddingException, EncryptionException {
        // Bytes 0 to 15 followed by bytes 0 to 7 again form a 24-byte K1 K2 K1 key for two-key
        // triple DES.
        byte[] doubleKey = new byte[24];
        System.arraycopy(keyBytes, 0, doubleKey, 0, 16);
        System.arraycopy(keyBytes, 0, doubleKey, 16, 8);
        // A new random 8-byte IV is drawn on every call; it is XORed into the block here and is
        // also passed to the CBC cipher below.
        byte[] iv = Base64Decoder.randomBytes(8);
        pinBlock = Base64Decoder.xor(iv, pinBlock);
        Cipher cipher = Cipher.getInstance("DESede/CBC/NoPadding");
        try {
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(doubleKey, "DESede"),
                    new IvParameterSpec(iv));
        } catch (InvalidAlgorithmParameterException ex) {
            Logger2.logError(ex);
            throw new EncryptionException(ex);
        }

        // NoPadding accepts only whole 8-byte blocks; the PIN block is exactly one block, so 8
        // encrypted bytes come back.
        return cipher.doFinal(pinBlock);
    }

    private static byte[] generateParityKey() {
        // generate 16 random bytes
        byte[] key = Base64Decoder.randomBytes(16);

        // reset the parity bit
        for (int i = 0; i < key.length; i++) {
            // Each shift brings one of bits 1 to 7 down to the low bit; sign extension of a
            // negative byte only copies bit 7 upward, and only the low bit of p is kept, so p
            // becomes the XOR of bits 1 to 7.
            int p = (key[i] >> 1) ^ (key[i] >> 2) ^ (key[i] >> 3) ^ (key[i] >> 4)
                    ^ (key[i] >> 5) ^ (key[i] >> 6) ^ (key[i] >> 7);
            // Bit 0 is set to the inverse of that XOR, which gives every byte an odd number of set
            // bits: 0x00 becomes 0x01 and 0xFF becomes 0xFE.
            p = 0x1 ^ (p & 0x1);
            key[i] = (byte) ((key[i] & 0xfe) | (p & 0x01));
        }

        return key;
    }

    private static RSAPublicKey parsePublicKey(byte[] modulusExponentArray)
            throws IOException, InvalidKeySpecException, NoSuchAlgorithmException {
        byte[] key = modulusExponentArray;
        // Input must be DER for a sequence whose first two elements are INTEGERs, the modulus and
        // then the public exponent; any other shape fails on a cast with ClassCastException rather
        // than EncryptionException.
        ASN1InputStream is = new ASN1InputStream(key);
        ASN1Sequence seq;

        seq = (DLSequence) is.readObject();

        ASN1Integer modulus = (ASN1Integer) seq.getObjectAt(0);
        ASN1Integer exponent = (ASN1Integer) seq.getObjectAt(1);

        is.close();
        KeyFactory keyFactory = KeyFactory.getInstance("RSA");
        RSAPublicKeySpec rsaPublicKeySpec =
                new RSAPublicKeySpec(modulus.getValue(), exponent.getValue());
        return (RSAPublicKey) keyFactory.generatePublic(rsaPublicKeySpec);
    }

    private static byte[] generateRandomNibbles(int size) {
        byte[] randomBytes = new byte[size];
        for (int i = 0; i < size; i++) {
            // Both nibbles come from randomNibble, so each byte lies between 0xAA and 0xFF; for
            // example, 0xB and 0xE give 0xBE.
            int random = (randomNibble() * 0x10);
            randomBytes[i] = (byte) (random + randomNibble());
        }
        return randomBytes;
    }

    private static byte randomNibble() {
        // random nibble in the range 0xA to 0xF
        return (byte) (10 + new SecureRandom().nextInt(6));
    }

    private static boolean isNumericBytes(byte[] bytes) {
        // Only ASCII '0' to '9' pass, so letters, spaces and negative non-ASCII bytes are rejected
        // before Character.getNumericValue reads them.
        if (bytes == null || bytes.length == 0) {
            return false;
        }

        for (byte b : bytes) {
            if ((int) b < 0x30 || (int) b > 0x39) {
                return false;
            }
        }
        return true;
    }

}
