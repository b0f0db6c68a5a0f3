/*
 * Registers a JCA provider named "AndroidKeyStore" whose KeyStore type "AndroidKeyStore" and
 * KeyGenerator "AES" are served by the two nested classes. Both read and write one static map from
 * alias to key, so a key made by Generator can be read back through Store, even from another
 * provider instance. Generator must be initialised with a KeyGenParameterSpec before generateKey,
 * because the alias comes only from that spec.
 */
package com.dravatra.base;

import android.security.keystore.KeyGenParameterSpec;

import java.io.InputStream;
import java.io.OutputStream;
import java.security.Key;
import java.security.KeyStoreSpi;
import java.security.Provider;
import java.security.SecureRandom;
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
 * What a device's Android Keystore does for the app, for the JVM: the provider "AndroidKeyStore", whose AES key
 * generator keeps each key under the alias of its KeyGenParameterSpec, and whose key store hands it back. Keys stay
 * in memory.
 */
final class AndroidKeyStoreStandIn extends Provider {
    /**
     * Static, so every Generator and Store shares it and only deleteEntry removes from it;
     * ConcurrentHashMap rejects null keys, so generating without an alias throws
     * NullPointerException.
     */
    private static final Map<String, Key> KEYS = new ConcurrentHashMap<>();

    AndroidKeyStoreStandIn() {
        // The name must be exactly "AndroidKeyStore" for KeyStore.getInstance("AndroidKeyStore")
        // and KeyGenerator.getInstance("AES", "AndroidKeyStore") to resolve to this provider.
        super("AndroidKeyStore", "1.0", "Android Keystore stand-in");
        // The JCA creates the named class by reflection through its no-argument constructor, which
        // is why the nested classes are public and static.
        put("KeyStore.AndroidKeyStore", Store.class.getName());
        put("KeyGenerator.AES", Generator.class.getName());
    }

    public static final class Generator extends KeyGeneratorSpi {
        private String alias;

        @Override protected void engineInit(AlgorithmParameterSpec params, SecureRandom random) {
            // Any spec that is not a KeyGenParameterSpec throws ClassCastException; the alias
            // holds until the next init.
            alias = ((KeyGenParameterSpec) params).getKeystoreAlias();
        }

        @Override protected void engineInit(SecureRandom random) {
            throw new UnsupportedOperationException("a KeyGenParameterSpec names the key");
        }

        @Override protected void engineInit(int keySize, SecureRandom random) {
            throw new UnsupportedOperationException("a KeyGenParameterSpec names the key");
        }

        /**
         * The key is always 32 random bytes (AES-256), whatever key size the spec gives, and it
         * ignores the SecureRandom passed to init.
         */
        @Override protected SecretKey engineGenerateKey() {
            byte[] bytes = new byte[32];
            new SecureRandom().nextBytes(bytes);
            SecretKey key = new SecretKeySpec(bytes, "AES");
            // A second key under the same alias replaces the first.
            KEYS.put(alias, key);
            return key;
        }
    }

    public static final class Store extends KeyStoreSpi {
        /**
         * The password is ignored; an unknown alias gives null.
         */
        @Override public Key engineGetKey(String alias, char[] password) { return KEYS.get(alias); }
        @Override public Certificate[] engineGetCertificateChain(String alias) { return null; }
        @Override public Certificate engineGetCertificate(String alias) { return null; }
        @Override public Date engineGetCreationDate(String alias) { return null; }
        @Override public void engineSetKeyEntry(String alias, Key key, char[] password, Certificate[] chain) { KEYS.put(alias, key); }
        @Override public void engineSetKeyEntry(String alias, byte[] key, Certificate[] chain) { throw new UnsupportedOperationException(); }
        @Override public void engineSetCertificateEntry(String alias, Certificate cert) { throw new UnsupportedOperationException(); }
        @Override public void engineDeleteEntry(String alias) { KEYS.remove(alias); }
        @Override public Enumeration<String> engineAliases() { return Collections.enumeration(KEYS.keySet()); }
        @Override public boolean engineContainsAlias(String alias) { return KEYS.containsKey(alias); }
        @Override public int engineSize() { return KEYS.size(); }
        @Override public boolean engineIsKeyEntry(String alias) { return KEYS.containsKey(alias); }
        @Override public boolean engineIsCertificateEntry(String alias) { return false; }
        @Override public String engineGetCertificateAlias(Certificate cert) { return null; }
        @Override public void engineStore(OutputStream stream, char[] password) { throw new UnsupportedOperationException(); }
        /**
         * Does nothing, so the KeyStore.load(null) a caller must make before use succeeds, and
         * keys already in the map stay.
         */
        @Override public void engineLoad(InputStream stream, char[] password) { }
    }
}
