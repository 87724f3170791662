/*
 * Wraps the Android Keystore for AES-GCM encryption of strings under a key alias and for RSA
 * signing keys, which can be StrongBox-backed or come with an attestation certificate chain. It
 * also offers plain JCE helpers for a raw AES key and HMAC. encryptMessage and decryptMessage go
 * through encryptWithAlias and decryptWithAlias, which load the keystore, fetch the secret entry
 * and pass it to encrypt or decrypt; the stored text is hex IV, ciphertext and tag joined by
 * dashes. Every keystore access shares one lazily loaded keyStore field. An alias needs
 * generateAesKey before message use, and generateRsaKey or getAttestationChain before getSignature
 * or getPublicKeyPem; getSignature must come before sign.
 */
package app.security.keystore;

import android.os.Build;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.security.keystore.StrongBoxUnavailableException;
import android.util.Base64;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import java.io.IOException;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;
import java.security.UnrecoverableEntryException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.util.Enumeration;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.KeyGenerator;
import javax.crypto.Mac;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.bouncycastle.openssl.jcajce.JcaPEMWriter;

import app.log.Logger2;

public class KeyStoreManager {
    /**
     * Null until loadKeyStore or deleteKey first runs; after that every alias-based method reuses
     * this loaded instance.
     */
    private KeyStore keyStore;

    /**
     * Reverses encrypt by splitting the dash-joined text into IV, ciphertext and tag. The
     * ciphertext and tag are then joined again, because a JCE GCM cipher expects the tag appended
     * to the ciphertext in doFinal. A wrong key or altered text fails the tag check, which
     * surfaces as a BadPaddingException and is rethrown as IllegalStateException.
     */
    private String decrypt(final SecretKey secretKey, final String ciphertext) {
        try {
            final Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            final String[] cipherArray = ciphertext.split("-");

            final byte[] iv = fromHex(cipherArray[0]);
            final byte[] ctCipherArray = fromHex(cipherArray[1]);
            final byte[] ctEncryptedAndTag = fromHex(cipherArray[2]);
            final byte[] ctAndTag = new byte[ctCipherArray.length + ctEncryptedAndTag.length];

            System.arraycopy(ctCipherArray, 0, ctAndTag, 0, ctCipherArray.length);
            System.arraycopy(ctEncryptedAndTag, 0, ctAndTag, ctCipherArray.length, ctEncryptedAndTag.length);

            // The tag length in bits comes from the third part, so a 32-hex-char tag (16 bytes)
            // gives a 128-bit GCM spec.
            final GCMParameterSpec spec = new GCMParameterSpec(ctEncryptedAndTag.length * 8, iv);
            cipher.init(Cipher.DECRYPT_MODE, secretKey, spec);
            final byte[] decrypted = cipher.doFinal(ctAndTag);

            return new String(decrypted, "UTF-8");

        } catch (final NoSuchAlgorithmException ex) {
            Logger2.e(ex);
            throw new IllegalStateException("Failed to get key", ex);
        } catch (final InvalidAlgorithmParameterException | NoSuchPaddingException | InvalidKeyException ex) {
            Logger2.e(ex);
            throw new IllegalStateException("Failed to get cipher", ex);
        } catch (final UnsupportedEncodingException ex) {
            Logger2.e(ex);
            throw new IllegalStateException("Missing encoding", ex);
        } catch (final BadPaddingException | IllegalBlockSizeException ex) {
            Logger2.e(ex);
            throw new IllegalStateException("Failed to decrypt message", ex);
        }
    }

    /**
     * The alias must name a secret-key entry, such as one made by generateAesKey; the entry is
     * read with no protection parameter.
     */
    private String decryptWithAlias(final String alias, final String ciphertext) {
        loadKeyStore();
        final KeyStore.SecretKeyEntry secret;
        try {
            secret = (KeyStore.SecretKeyEntry) keyStore.getEntry(alias, null);
            return decrypt(secret.getSecretKey(), ciphertext);
        } catch (final NoSuchAlgorithmException | KeyStoreException | UnrecoverableEntryException ex) {
            Logger2.e(ex);
            throw new IllegalStateException("Failed to get key", ex);
        }
    }

    // Result format: hex(iv) + "-" + hex(ciphertext) + "-" + hex(tag)
    private String encrypt(final SecretKey secretKey, final String plaintext) {
        // Initialising without parameters lets the provider generate a fresh IV, which getIV reads
        // back after doFinal. The IV therefore has to be stored in the output so that decrypt can
        // use it, and encrypting the same text twice gives different strings.
        try {
            final Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(Cipher.ENCRYPT_MODE, secretKey);

            final byte[] plainTextBytes = plaintext.getBytes("UTF-8");
            final byte[] encryptedText = cipher.doFinal(plainTextBytes);

            // GCM adds no padding, so doFinal returns the ciphertext, the same length as the
            // plaintext bytes, followed by the tag; the split relies on that. For example, a
            // 2-byte plaintext with an 18-byte result puts bytes 0-1 in ctCipherArray and bytes
            // 2-17 in the tag. An empty plaintext leaves the middle part empty.
            final byte[] ctCipherArray = new byte[plainTextBytes.length];
            final byte[] ctEncryptedAndTag = new byte[encryptedText.length - plainTextBytes.length];
            System.arraycopy(encryptedText, 0, ctCipherArray, 0, plainTextBytes.length);
            System.arraycopy(encryptedText, plainTextBytes.length, ctEncryptedAndTag, 0, encryptedText.length - plainTextBytes.length);
            final byte[] iv = cipher.getIV();

            final StringBuilder ct = new StringBuilder();
            ct.append(toHex(iv)).append("-").append(toHex(ctCipherArray)).append("-").append(toHex(ctEncryptedAndTag));

            return ct.toString();

        } catch (final NoSuchAlgorithmException | NoSuchPaddingException ex) {
            Logger2.e(ex);
            throw new IllegalStateException("Could not get cipher", ex);
        } catch (final InvalidKeyException ex) {
            Logger2.e(ex);
            throw new IllegalStateException("Could not get keystore", ex);
        } catch (final BadPaddingException | UnsupportedEncodingException | IllegalBlockSizeException ex) {
            Logger2.e(ex);
            throw new IllegalStateException("Could not encrypt message", ex);
        }
    }

    private String encryptWithAlias(final String alias, final String plaintext) {
        loadKeyStore();
        final KeyStore.SecretKeyEntry secret;
        try {
            secret = (KeyStore.SecretKeyEntry) keyStore.getEntry(alias, null);
            return encrypt(secret.getSecretKey(), plaintext);
        } catch (final NoSuchAlgorithmException ex) {
            Logger2.e(ex);
            throw new IllegalStateException("Could not get cipher", ex);
        } catch (final UnrecoverableEntryException | KeyStoreException ex) {
            Logger2.e(ex);
            throw new IllegalStateException("Could not get keystore", ex);
        }
    }

    /**
     * Produces uppercase hex, two chars per byte. Masking with 0xFF turns a negative byte such as
     * -85 into 171; its high nibble 10 gives 'A' and its low nibble 11 gives 'B', so the output is
     * "AB".
     */
    private String toHex(final byte[] bytes) {
        final char[] hexArray = "0123456789ABCDEF".toCharArray();
        final char[] hexChars = new char[bytes.length * 2];
        for (int i = 0; i < bytes.length; i++) {
            final int v = bytes[i] & 0xFF;
            hexChars[i * 2] = hexArray[v >>> 4];
            hexChars[i * 2 + 1] = hexArray[v & 0x0F];
        }
        return new String(hexChars);
    }

    /**
     * Generates a 256-bit AES key inside AndroidKeyStore under keyAlias, limited to GCM with no
     * padding so it matches the "AES/GCM/NoPadding" transformation used by encrypt and decrypt.
     * The key can be used without user authentication. The returned key object is dropped because
     * later calls fetch the key by alias.
     */
    private boolean createAesKey(final String keyAlias) {
        try {
            final KeyGenerator keyGenerator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore");
            final KeyGenParameterSpec.Builder builder = new KeyGenParameterSpec.Builder(keyAlias, KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT);
            builder.setBlockModes(KeyProperties.BLOCK_MODE_GCM)
                    .setKeySize(256)
                    .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
                    .setUserAuthenticationRequired(false);
            keyGenerator.init(builder.build());
            keyGenerator.generateKey();
        } catch (final NoSuchAlgorithmException | NoSuchProviderException | InvalidAlgorithmParameterException e) {
            Logger2.e(e);
            return false;
        }
        return true;
    }

    /**
     * Shared last step of RSA generation: it builds the spec from the caller's builder and creates
     * the pair in AndroidKeyStore, reporting bad parameters as false instead of throwing.
     */
    private boolean generateRsaKeyPair(final KeyPairGenerator keyPairGenerator, final KeyGenParameterSpec.Builder builder) {
        try {
            keyPairGenerator.initialize(builder.build());
            keyPairGenerator.generateKeyPair();
        } catch (final InvalidAlgorithmParameterException e) {
            Logger2.e(e);
            return false;
        }
        return true;
    }

    /**
     * Sets the StrongBox flag on the shared builder and tries generation. On a device without
     * StrongBox, generation throws StrongBoxUnavailableException, and the same builder is retried
     * with the flag cleared, so the caller gets an ordinary keystore key instead of a failure.
     * Needs API 28, where the flag and the exception first exist.
     */
    @RequiresApi(api = Build.VERSION_CODES.P)
    private boolean generateStrongBoxKeyPair(final KeyPairGenerator keyPairGenerator, final KeyGenParameterSpec.Builder builder) {
        try {
            builder.setIsStrongBoxBacked(true);
            keyPairGenerator.initialize(builder.build());
            keyPairGenerator.generateKeyPair();
        } catch (final InvalidAlgorithmParameterException e) {
            Logger2.e(e);
            return false;
        } catch (final StrongBoxUnavailableException e) {
            Logger2.e(e);
            return generateRsaKeyPair(keyPairGenerator, builder.setIsStrongBoxBacked(false));
        }
        return true;
    }

    /**
     * Checks only the shape of the text, not whether it is authentic: there must be exactly three
     * dash-separated parts, each all hex with even length of at least 2. "0A-BC-DE" passes, while
     * "0A--DE" (an empty middle part, as an empty plaintext produces) and "0A-B-DE" fail. split
     * drops trailing empty strings, so "0A-BC-" gives two parts and fails the count.
     */
    private boolean isValidCiphertext(final String ciphertext) {
        final String[] cipherArray = ciphertext.split("-");
        if (cipherArray.length != 3) {
            return false;
        }
        for (final String ciphertextPart : cipherArray) {
            if (!isHex(ciphertextPart)) {
                return false;
            }
        }
        return true;
    }

    /**
     * AndroidKeyStore must be loaded with load(null) before any entry can be read. The result is
     * cached in keyStore so later calls skip this step, and failures become IllegalStateException.
     */
    private void loadKeyStore() {
        if (keyStore == null) {
            try {
                keyStore = KeyStore.getInstance("AndroidKeyStore");
                keyStore.load(null);
            } catch (final KeyStoreException | IOException | NoSuchAlgorithmException | CertificateException e) {
                throw new IllegalStateException("Failed to load keystore", e);
            }
        }
    }

    /**
     * Reads two hex chars per byte, high nibble first. Character.digit accepts either case, so
     * "0aFF" becomes {0x0A, 0xFF}. Returns null when isHex rejects the input.
     */
    private byte[] fromHex(final String hex) {
        byte[] bytes = null;
        if (isHex(hex)) {
            final int len = hex.length();
            bytes = new byte[len / 2];
            for (int i = 0; i < len; i += 2) {
                bytes[i / 2] = (byte) ((Character.digit(hex.charAt(i), 16) << 4) + Character.digit(hex.charAt(i + 1), 16));
            }
        }
        return bytes;
    }

    /**
     * Rejects empty, single-char and odd-length strings before the regex, so every accepted string
     * splits evenly into bytes. Uppercasing lets lowercase digits pass.
     */
    private Boolean isHex(final String hex) {
        if (hex.length() < 2 || hex.length() % 2 != 0) {
            return false;
        }
        final String pattern = "[0-9A-F]+";
        final String input = hex.toUpperCase();
        return input.matches(pattern);
    }

    /**
     * Writes the certificate as a PEM block with Bouncy Castle; flush is needed before the
     * StringWriter is read. On an IOException it prints the stack trace and returns whatever text
     * was written so far, which may be empty.
     */
    public String toPem(final Certificate certificate) {
        final StringWriter stringWriter = new StringWriter();
        final JcaPEMWriter pemWriter = new JcaPEMWriter(stringWriter);
        try {
            pemWriter.writeObject(certificate);
            pemWriter.flush();
            pemWriter.close();
        } catch (final IOException e) {
            e.printStackTrace();
        }

        return stringWriter.toString();
    }

    /**
     * Returns null for null or malformed input without touching the keystore. Otherwise decryption
     * errors, including a failed tag check, throw IllegalStateException.
     */
    @Nullable
    public String decryptMessage(@NonNull final String keyAlias, @Nullable final String ciphertext) {
        if (ciphertext == null || !isValidCiphertext(ciphertext)) {
            return null;
        }

        return decryptWithAlias(keyAlias, ciphertext);
    }

    /**
     * Loads the keystore itself instead of calling loadKeyStore, so a load failure is reported as
     * false rather than thrown.
     */
    public boolean deleteKey(final String keyAlias) {
        try {
            if (keyStore == null) {
                keyStore = KeyStore.getInstance("AndroidKeyStore");
                keyStore.load(null);
            }
            keyStore.deleteEntry(keyAlias);
        } catch (final KeyStoreException | IOException | NoSuchAlgorithmException | CertificateException e) {
            Logger2.f(e, "Failed to delete key from Keystore");
            return false;
        }
        return true;
    }

    /**
     * A null plaintext gives null; any non-null string, including "", is encrypted.
     */
    @Nullable
    public String encryptMessage(@NonNull final String keyAlias, @Nullable final String plaintext) {
        if (plaintext == null) {
            return null;
        }

        return encryptWithAlias(keyAlias, plaintext);
    }

    /**
     * Delegates to createAesKey; true means a key was generated under keyAlias.
     */
    public boolean generateAesKey(final String keyAlias) {
        return createAesKey(keyAlias);
    }

    /**
     * Creates a sign-only RSA-2048 pair with SHA-256 and PKCS#1 v1.5 padding, matching the
     * "SHA256withRSA" signature that getSignature sets up. Because user authentication is
     * required, initSign on the private key can throw InvalidKeyException when the user has not
     * authenticated. StrongBox is requested only on API 28+ and only when useStrongbox is true. A
     * missing algorithm or provider is logged and gives false.
     */
    public boolean generateRsaKey(final String keyAlias, final boolean useStrongbox) {
        try {
            final KeyPairGenerator keyPairGenerator = KeyPairGenerator.getInstance(KeyProperties.KEY_ALGORITHM_RSA, "AndroidKeyStore");
            final KeyGenParameterSpec.Builder builder = new KeyGenParameterSpec.Builder(keyAlias, KeyProperties.PURPOSE_SIGN);
            builder.setBlockModes(KeyProperties.BLOCK_MODE_ECB)
                    .setKeySize(2048)
                    .setDigests(KeyProperties.DIGEST_SHA256)
                    .setSignaturePaddings(KeyProperties.SIGNATURE_PADDING_RSA_PKCS1);

            builder.setUserAuthenticationRequired(true);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && useStrongbox) {
                return generateStrongBoxKeyPair(keyPairGenerator, builder);
            }
            return generateRsaKeyPair(keyPairGenerator, builder);
        } catch (final NoSuchAlgorithmException | NoSuchProviderException e) {
            Logger2.e(e);
        }
        return false;
    }

    /**
     * Creates a 256-bit AES key in memory with plain JCE, outside the keystore, and returns its 32
     * raw bytes. Returns null if AES is unavailable.
     */
    public byte[] generateSecretKey() {
        try {
            final KeyGenerator keyGen = KeyGenerator.getInstance("AES");
            keyGen.init(256);
            return keyGen.generateKey().getEncoded();
        } catch (final NoSuchAlgorithmException e) {
            Logger2.f(e, "Could not generate secret key for CAMS");
        }
        return null;
    }

    /**
     * Generates a fresh signing pair under keyAlias, with the alias's UTF-8 bytes as the
     * attestation challenge. It then reads the certificate chain back from the keystore, leaf
     * first, and converts each certificate to PEM. Attestation needs API 24, and StrongBox is
     * requested on API 28+ when asked. Any caught failure gives an empty array.
     */
    @RequiresApi(api = Build.VERSION_CODES.N)
    public String[] getAttestationChain(final String keyAlias, final boolean checkStrongBoxSupported) {
        try {
            final KeyPairGenerator keyPairGenerator = KeyPairGenerator.getInstance(KeyProperties.KEY_ALGORITHM_RSA, "AndroidKeyStore");
            final KeyGenParameterSpec.Builder builder = new KeyGenParameterSpec.Builder(keyAlias, KeyProperties.PURPOSE_SIGN);
            builder.setBlockModes(KeyProperties.BLOCK_MODE_ECB)
                    .setKeySize(2048)
                    .setAttestationChallenge(keyAlias.getBytes(StandardCharsets.UTF_8))
                    .setDigests(KeyProperties.DIGEST_SHA256)
                    .setSignaturePaddings(KeyProperties.SIGNATURE_PADDING_RSA_PKCS1);

            builder.setUserAuthenticationRequired(true);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && checkStrongBoxSupported) {
                builder.setIsStrongBoxBacked(true);
            }

            keyPairGenerator.initialize(builder.build());
            keyPairGenerator.generateKeyPair();

            loadKeyStore();
            final java.security.cert.Certificate[] certChain = keyStore.getCertificateChain(keyAlias);
            final String[] certStrings = new String[certChain.length];
            for (int i = 0; i < certChain.length; i++) {
                certStrings[i] = toPem(certChain[i]);
            }
            return certStrings;

        } catch (final NoSuchAlgorithmException | NoSuchProviderException | InvalidAlgorithmParameterException | KeyStoreException e) {
            Logger2.e(e);
            return new String[0];
        }
    }

    /**
     * Computes HMAC-SHA256 of data under the caller's raw key, giving 32 bytes. Returns null if
     * the algorithm is unavailable or the key is refused. SecretKeySpec rejects an empty key with
     * IllegalArgumentException.
     */
    public byte[] hmacSha256(final byte[] key, final byte[] data) {
        final String hmacSHA256 = "HmacSHA256";
        try {
            final SecretKeySpec signingKey = new SecretKeySpec(key, 0, key.length, hmacSHA256);
            final Mac mac = Mac.getInstance(hmacSHA256);
            mac.init(signingKey);
            return mac.doFinal(data);
        } catch (final NoSuchAlgorithmException | InvalidKeyException e) {
            Logger2.f(e, "Could not get HMAC value");
        }

        return null;
    }

    /**
     * Builds a PEM-style public key from the certificate stored under keyAlias. getEncoded yields
     * the DER SubjectPublicKeyInfo, and the Base64 flags put it on one line with no '=' padding.
     */
    public String getPublicKeyPem(final String keyAlias) {
        loadKeyStore();
        try {
            final PublicKey publicKey = keyStore.getCertificate(keyAlias).getPublicKey();
            return "-----BEGIN PUBLIC KEY-----\n"
                    + Base64.encodeToString(publicKey.getEncoded(), Base64.NO_PADDING | Base64.NO_WRAP)
                    + "\n-----END PUBLIC KEY-----";
        } catch (final KeyStoreException e) {
            throw new IllegalStateException("Failed to obtain key", e);
        }
    }

    /**
     * Returns a Signature already initialised for signing with the alias's private key; pass it to
     * sign. InvalidKeyException from initSign, for example when required user authentication has
     * not happened, goes to the caller. Other failures become IllegalStateException.
     */
    public Signature getSignature(final String keyAlias) throws InvalidKeyException {
        loadKeyStore();
        final PrivateKey privateKey;
        final Signature s;
        try {
            privateKey = (PrivateKey) keyStore.getKey(keyAlias, null);
            s = Signature.getInstance("SHA256withRSA");
            s.initSign(privateKey);
        } catch (final NoSuchAlgorithmException | UnrecoverableEntryException | KeyStoreException e) {
            throw new IllegalStateException("Failed to obtain key", e);
        }
        return s;
    }

    /**
     * Scans all aliases for an exact, case-sensitive match. A KeyStoreException is logged and
     * reported as false.
     */
    public boolean hasKey(final String keyAlias) {
        loadKeyStore();
        try {
            final Enumeration<String> e = keyStore.aliases();
            while (e.hasMoreElements()) {
                final String alias = e.nextElement();
                if (alias.equals(keyAlias)) {
                    return true;
                }
            }
        } catch (final KeyStoreException ex) {
            Logger2.e(ex);
        }
        return false;
    }

    /**
     * Signs the challenge encoded with the platform default charset (UTF-8 on Android) and returns
     * the raw signature bytes. The Signature must come from getSignature.
     */
    public byte[] sign(final Signature signature, final String challenge) throws SignatureException {
        signature.update(challenge.getBytes());
        return signature.sign();
    }
}
