/*
 * Registers a security provider named "AndroidKeyStore" whose key store, AES key generator and AES
 * secret-key factory all work on one static map from alias to key. The generator takes the alias
 * from the KeyGenParameterSpec passed to init and files each new key under it. The store reads,
 * lists and deletes entries in that same map, and the factory finds a key's alias by comparing
 * object identity. AppTest calls install before each test, so app code that asks for this provider
 * by name gets these classes.
 */
package com.bratavik.mobile;

import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;

import java.io.InputStream;
import java.io.OutputStream;
import java.security.Key;
import java.security.KeyStoreSpi;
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

/**
 * Stand-in for the device's secure key store ("AndroidKeyStore"), which Robolectric lacks: keys
 * made by its AES key generator are kept in memory under their alias.
 */
public class FakeAndroidKeyStore extends Provider {

    /**
     * Every alias the generator and the store see lives here, so a key made through KeyGenerator
     * can be read back through KeyStore.getKey.
     */
    static final Map<String, Key> KEYS = new ConcurrentHashMap<>();

    /**
     * The provider maps each service type to a class name, and the JCA creates those classes by
     * reflection, so each nested class keeps a public no-argument constructor.
     */
    public FakeAndroidKeyStore() {
        super("AndroidKeyStore", "1.0", "stand-in for the device key store");
        put("KeyStore.AndroidKeyStore", Store.class.getName());
        put("KeyGenerator.AES", Generator.class.getName());
        put("SecretKeyFactory.AES", Factory.class.getName());
    }

    /** Installs the stand-in of this test's Robolectric sandbox (each sandbox loads its own classes). */
    public static void install() {
        Provider installed = Security.getProvider("AndroidKeyStore");
        // The class is compared, not just the name: a provider of the same name loaded by another
        // sandbox's class loader is a different class with its own map, so it is replaced.
        if (installed == null || installed.getClass() != FakeAndroidKeyStore.class) {
            Security.removeProvider("AndroidKeyStore");
            Security.addProvider(new FakeAndroidKeyStore());
        }
    }

    public static class Generator extends KeyGeneratorSpi {
        private String alias;

        @Override
        protected void engineInit(SecureRandom random) {
        }

        @Override
        protected void engineInit(AlgorithmParameterSpec spec, SecureRandom random) {
            // Any other spec type throws ClassCastException, so callers must init with a
            // KeyGenParameterSpec.
            alias = ((KeyGenParameterSpec) spec).getKeystoreAlias();
        }

        @Override
        protected void engineInit(int keySize, SecureRandom random) {
        }

        @Override
        protected SecretKey engineGenerateKey() {
            // 16 random bytes give a 128-bit AES key, the size the factory reports.
            byte[] bytes = new byte[16];
            new SecureRandom().nextBytes(bytes);
            SecretKey key = new SecretKeySpec(bytes, "AES");
            // Without an init that carried a spec, the key is still returned, but the store cannot
            // find it later.
            if (alias != null) {
                KEYS.put(alias, key);
            }
            return key;
        }
    }

    /** Describes a key as kept inside secure hardware. */
    public static class Factory extends javax.crypto.SecretKeyFactorySpi {
        @Override
        protected SecretKey engineGenerateSecret(java.security.spec.KeySpec spec) {
            throw new UnsupportedOperationException();
        }

        @Override
        protected java.security.spec.KeySpec engineGetKeySpec(SecretKey key, Class<?> type) {
            String alias = null;
            for (Map.Entry<String, Key> e : KEYS.entrySet()) {
                // Identity comparison: only the very object kept in the map matches, and if one
                // key sits under two aliases, the last one iterated wins.
                if (e.getValue() == key) {
                    alias = e.getKey();
                }
            }
            // The 128 here matches the 16-byte keys made by the generator.
            return new android.security.keystore.KeyInfo(alias, true, KeyProperties.ORIGIN_GENERATED, 128, null, null, null, KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT,
                    new String[0], new String[0], new String[0], new String[0], true, -1, 0, false, false, false, false,
                    false, false, 0, 0);
        }

        @Override
        protected SecretKey engineTranslateKey(SecretKey key) {
            return key;
        }
    }

    /**
     * Only secret keys are held. Passwords and certificate chains are ignored, and there are never
     * certificate entries.
     */
    public static class Store extends KeyStoreSpi {
        @Override
        public Key engineGetKey(String alias, char[] password) {
            return KEYS.get(alias);
        }

        @Override
        public Certificate[] engineGetCertificateChain(String alias) {
            return null;
        }

        @Override
        public Certificate engineGetCertificate(String alias) {
            return null;
        }

        @Override
        public Date engineGetCreationDate(String alias) {
            // Creation dates are not recorded, so each call returns the current time.
            return new Date();
        }

        @Override
        public void engineSetKeyEntry(String alias, Key key, char[] password, Certificate[] chain) {
            KEYS.put(alias, key);
        }

        @Override
        public void engineSetKeyEntry(String alias, byte[] key, Certificate[] chain) {
        }

        @Override
        public void engineSetCertificateEntry(String alias, Certificate cert) {
        }

        @Override
        public void engineDeleteEntry(String alias) {
            KEYS.remove(alias);
        }

        @Override
        public Enumeration<String> engineAliases() {
            // The enumeration runs over the map's live key set, so entries added or removed
            // meanwhile may or may not appear.
            return Collections.enumeration(KEYS.keySet());
        }

        @Override
        public boolean engineContainsAlias(String alias) {
            return KEYS.containsKey(alias);
        }

        @Override
        public int engineSize() {
            return KEYS.size();
        }

        @Override
        public boolean engineIsKeyEntry(String alias) {
            return KEYS.containsKey(alias);
        }

        @Override
        public boolean engineIsCertificateEntry(String alias) {
            return false;
        }

        @Override
        public String engineGetCertificateAlias(Certificate cert) {
            return null;
        }

        @Override
        public void engineStore(OutputStream stream, char[] password) {
        }

        @Override
        public void engineLoad(InputStream stream, char[] password) {
        }
    }
}
