/*
 * Registers a JCA provider under the name "AndroidKeyStore" that maps a KeyStore, an AES
 * KeyGenerator and an RSA KeyPairGenerator to the nested classes below. A generator set up with a
 * KeyGenParameterSpec that names an alias writes its key, and for RSA a certificate, into two
 * static maps. Store reads and deletes from the same maps, so code that generates a key by alias
 * and later loads that keystore finds it. install must run before anything asks for the provider
 * by name.
 */
package start;

import android.security.keystore.KeyGenParameterSpec;

import java.io.InputStream;
import java.math.BigInteger;
import java.io.OutputStream;
import java.security.GeneralSecurityException;
import java.security.Key;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyPairGeneratorSpi;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.KeyStoreSpi;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableEntryException;
import java.security.Provider;
import java.security.SecureRandom;
import java.security.Security;
import java.security.cert.Certificate;
import java.security.spec.AlgorithmParameterSpec;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.KeyGeneratorSpi;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.cert.jcajce.JcaX509CertificateConverter;
import org.bouncycastle.cert.jcajce.JcaX509v3CertificateBuilder;
import org.bouncycastle.operator.OperatorCreationException;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;

/**
 * The host's part: a device has a hardware-backed "AndroidKeyStore"; the JVM under Robolectric has
 * none, so this software one stands in for it (AES keys and RSA signing pairs made by alias, kept in
 * memory for the run; a pair's chain is its own self-signed certificate).
 */
public final class AndroidKeyStoreStandIn extends Provider {

    /**
     * Keys by alias, shared by every Store instance and both generators; being static, entries
     * outlive any one KeyStore object.
     */
    private static final Map<String, Key> KEYS = new ConcurrentHashMap<>();
    /**
     * Only RSA pairs put a certificate here, so an AES alias has a key but no certificate or
     * chain.
     */
    private static final Map<String, Certificate> CERTIFICATES = new ConcurrentHashMap<>();

    private AndroidKeyStoreStandIn() {
        // Callers look providers up by this name, so it must match the name the app asks for.
        super("AndroidKeyStore", "1.0", "software stand-in for the device key store");
        // Each "type.algorithm" entry names a class that the JCA framework instantiates by
        // reflection, which is why the nested classes are public and static.
        put("KeyStore.AndroidKeyStore", Store.class.getName());
        put("KeyGenerator.AES", AesGenerator.class.getName());
        put("KeyPairGenerator.RSA", RsaGenerator.class.getName());
    }

    /** A provider left by another Robolectric sandbox (another class loader) is replaced. */
    public static synchronized void install() {
        // The instanceof test is against this class loader's class, so a provider from another
        // loader fails it and is swapped out, while a second call in the same loader changes
        // nothing.
        if (!(Security.getProvider("AndroidKeyStore") instanceof AndroidKeyStoreStandIn)) {
            Security.removeProvider("AndroidKeyStore");
            Security.addProvider(new AndroidKeyStoreStandIn());
        }
    }

    public static final class Store extends KeyStoreSpi {
        @Override public Key engineGetKey(String alias, char[] password) { return KEYS.get(alias); }
        @Override public Certificate[] engineGetCertificateChain(String alias) {
            // A one-element chain holding the pair's self-signed certificate, or null for AES and
            // unknown aliases.
            return CERTIFICATES.containsKey(alias) ? new Certificate[] {CERTIFICATES.get(alias)} : null;
        }
        @Override public Certificate engineGetCertificate(String alias) { return CERTIFICATES.get(alias); }
        @Override public Date engineGetCreationDate(String alias) { return new Date(); }
        @Override public void engineSetKeyEntry(String alias, Key key, char[] password, Certificate[] chain) { KEYS.put(alias, key); }
        @Override public void engineSetKeyEntry(String alias, byte[] key, Certificate[] chain) { throw new UnsupportedOperationException(); }
        @Override public void engineSetCertificateEntry(String alias, Certificate cert) { throw new UnsupportedOperationException(); }
        @Override public void engineDeleteEntry(String alias) { KEYS.remove(alias); CERTIFICATES.remove(alias); }
        /**
         * Aliases, size and membership all come from KEYS only, so each generated key counts once
         * whether or not it has a certificate.
         */
        @Override public Enumeration<String> engineAliases() { return Collections.enumeration(KEYS.keySet()); }
        @Override public boolean engineContainsAlias(String alias) { return KEYS.containsKey(alias); }
        @Override public int engineSize() { return KEYS.size(); }
        @Override public boolean engineIsKeyEntry(String alias) { return KEYS.containsKey(alias); }
        @Override public boolean engineIsCertificateEntry(String alias) { return false; }
        @Override public String engineGetCertificateAlias(Certificate cert) { return null; }
        /**
         * Store and load do nothing; KeyStore.load still has to be called so the JCA wrapper
         * treats the store as loaded.
         */
        @Override public void engineStore(OutputStream stream, char[] password) { }
        @Override public void engineLoad(InputStream stream, char[] password) { }
        /** The device's key store hands out an AES key's entry without a password, as Android's does. */
        @Override public KeyStore.Entry engineGetEntry(String alias, KeyStore.ProtectionParameter protection)
                throws KeyStoreException, NoSuchAlgorithmException, UnrecoverableEntryException {
            // A secret key is returned as an entry whatever protection is passed; any other key,
            // such as an RSA private key, goes to the default handling.
            Key key = KEYS.get(alias);
            return key instanceof javax.crypto.SecretKey ? new KeyStore.SecretKeyEntry((javax.crypto.SecretKey) key)
                    : super.engineGetEntry(alias, protection);
        }
    }

    public static final class AesGenerator extends KeyGeneratorSpi {
        private String alias;
        /**
         * The key is bits / 8 random bytes: 256 gives 32 bytes, 128 gives 16.
         */
        private int bits = 256;
        private SecureRandom random = new SecureRandom();

        @Override protected void engineInit(SecureRandom random) { this.random = random; }
        @Override protected void engineInit(int keySize, SecureRandom random) { this.bits = keySize; this.random = random; }

        @Override protected void engineInit(AlgorithmParameterSpec params, SecureRandom random) {
            // Any spec other than KeyGenParameterSpec fails this cast with a ClassCastException.
            KeyGenParameterSpec spec = (KeyGenParameterSpec) params;
            alias = spec.getKeystoreAlias();
            // A non-positive size from the spec leaves the current bits in place.
            if (spec.getKeySize() > 0) {
                bits = spec.getKeySize();
            }
            if (random != null) {
                this.random = random;
            }
        }

        @Override protected SecretKey engineGenerateKey() {
            byte[] bytes = new byte[bits / 8];
            random.nextBytes(bytes);
            SecretKey key = new SecretKeySpec(bytes, "AES");
            // Without spec initialisation there is no alias, so the key is returned but never
            // stored.
            if (alias != null) {
                KEYS.put(alias, key);
            }
            return key;
        }
    }

    public static final class RsaGenerator extends KeyPairGeneratorSpi {
        private String alias;
        private int bits = 2048;

        /**
         * The random argument is unused; the JDK generator below supplies its own randomness.
         */
        @Override public void initialize(int keySize, SecureRandom random) { this.bits = keySize; }

        @Override public void initialize(AlgorithmParameterSpec params, SecureRandom random) {
            KeyGenParameterSpec spec = (KeyGenParameterSpec) params;
            alias = spec.getKeystoreAlias();
            if (spec.getKeySize() > 0) {
                bits = spec.getKeySize();
            }
        }

        @Override public KeyPair generateKeyPair() {
            try {
                // Naming the JDK's SunRsaSign provider keeps this lookup from selecting this
                // class's own RSA entry.
                KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA", "SunRsaSign");
                generator.initialize(bits);
                KeyPair pair = generator.generateKeyPair();
                if (alias != null) {
                    // Only the private key is stored; the public key is reachable only through the
                    // certificate.
                    KEYS.put(alias, pair.getPrivate());
                    // The pair's own self-signed certificate (a device's chain would end in its maker's root).
                    X500Name name = new X500Name("CN=AndroidKeyStore");
                    // The same instant serves as the serial number and the start of validity;
                    // 86,400,000 ms a day times 365 gives one year.
                    long now = System.currentTimeMillis();
                    CERTIFICATES.put(alias, new JcaX509CertificateConverter().getCertificate(new JcaX509v3CertificateBuilder(
                            name, BigInteger.valueOf(now), new Date(now), new Date(now + 86_400_000L * 365), name,
                            pair.getPublic()).build(new JcaContentSignerBuilder("SHA256withRSA").build(pair.getPrivate()))));
                }
                return pair;
            } catch (GeneralSecurityException | OperatorCreationException e) {
                // generateKeyPair declares no checked exceptions, so failures are rethrown
                // unchecked.
                throw new IllegalStateException(e);
            }
        }
    }
}
