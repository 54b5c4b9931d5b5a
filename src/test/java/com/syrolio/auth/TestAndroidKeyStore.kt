/*
 * Registers an in-memory security provider under the name AndroidKeyStore, so code asking that
 * provider for a KeyStore or an AES KeyGenerator gets the classes below. Generator and Spi share
 * one synchronized map from alias to key. Generating with a KeyGenParameterSpec stores the new key
 * under the spec's alias, and the KeyStore reads, lists and deletes entries in that map. install
 * has to run before the code under test asks for the provider, and each call empties the map.
 */
package com.syrolio.auth

import android.security.keystore.KeyGenParameterSpec
import java.io.InputStream
import java.io.OutputStream
import java.security.Key
import java.security.KeyStore
import java.security.KeyStoreSpi
import java.security.Provider
import java.security.SecureRandom
import java.security.Security
import java.security.cert.Certificate
import java.security.spec.AlgorithmParameterSpec
import java.util.Collections
import java.util.Date
import java.util.Enumeration
import javax.crypto.KeyGenerator
import javax.crypto.KeyGeneratorSpi
import javax.crypto.SecretKey

/**
 * The JVM under Robolectric has no "AndroidKeyStore" provider. This one keeps generated AES keys in
 * memory under their alias, so the app's KeyStore-backed PIN store runs unchanged in tests.
 */
object TestAndroidKeyStore {
    /**
     * Shared by Spi and Generator and held in the object, so keys outlive any single KeyStore
     * instance until install clears them.
     */
    private val keys = Collections.synchronizedMap(mutableMapOf<String, SecretKey>())

    fun install() {
        keys.clear()
        // Any earlier registration is removed first, because addProvider does not replace a
        // provider already registered under the same name.
        Security.removeProvider("AndroidKeyStore")
        Security.addProvider(Store)
    }

    private object Store : Provider("AndroidKeyStore", 1.0, "in-memory AndroidKeyStore for tests") {
        init {
            // The JCA creates these classes reflectively from their names, so they have to be
            // public with no-argument constructors.
            put("KeyStore.AndroidKeyStore", Spi::class.java.name)
            put("KeyGenerator.AES", Generator::class.java.name)
        }
    }

    class Spi : KeyStoreSpi() {
        /**
         * The password is ignored.
         */
        override fun engineGetKey(alias: String, password: CharArray?): Key? = keys[alias]
        // Like the real AndroidKeyStore, entries need no password.
        override fun engineGetEntry(alias: String, protParam: KeyStore.ProtectionParameter?): KeyStore.Entry? =
            keys[alias]?.let { KeyStore.SecretKeyEntry(it) }
        /**
         * Only secret keys are stored, so there are no certificates or creation dates to return.
         */
        override fun engineGetCertificateChain(alias: String?): Array<Certificate>? = null
        override fun engineGetCertificate(alias: String?): Certificate? = null
        override fun engineGetCreationDate(alias: String?): Date? = null
        override fun engineSetKeyEntry(alias: String, key: Key, password: CharArray?, chain: Array<out Certificate>?) {
            // Only SecretKey entries are supported; any other Key type fails the cast with a
            // ClassCastException.
            keys[alias] = key as SecretKey
        }
        override fun engineSetKeyEntry(alias: String?, key: ByteArray?, chain: Array<out Certificate>?) = throw UnsupportedOperationException()
        override fun engineSetCertificateEntry(alias: String?, cert: Certificate?) = throw UnsupportedOperationException()
        override fun engineDeleteEntry(alias: String) { keys.remove(alias) }
        /**
         * Copies the aliases into a list, so the enumeration does not iterate the live map.
         */
        override fun engineAliases(): Enumeration<String> = Collections.enumeration(keys.keys.toList())
        override fun engineContainsAlias(alias: String) = keys.containsKey(alias)
        override fun engineSize() = keys.size
        override fun engineIsKeyEntry(alias: String) = keys.containsKey(alias)
        override fun engineIsCertificateEntry(alias: String?) = false
        override fun engineGetCertificateAlias(cert: Certificate?): String? = null
        /**
         * Nothing persists: store and load do nothing, and the map is the only storage.
         */
        override fun engineStore(stream: OutputStream?, password: CharArray?) = Unit
        override fun engineLoad(stream: InputStream?, password: CharArray?) = Unit
    }

    class Generator : KeyGeneratorSpi() {
        private var alias: String? = null
        /**
         * Only the spec form of init is supported, because the alias comes from the spec.
         */
        override fun engineInit(random: SecureRandom?) = throw UnsupportedOperationException("needs a KeyGenParameterSpec")
        override fun engineInit(keysize: Int, random: SecureRandom?) = throw UnsupportedOperationException("needs a KeyGenParameterSpec")
        override fun engineInit(params: AlgorithmParameterSpec, random: SecureRandom?) {
            // Parameters that are not a KeyGenParameterSpec fail the cast.
            alias = (params as KeyGenParameterSpec).keystoreAlias
        }
        override fun engineGenerateKey(): SecretKey {
            // The key is made by the JDK's SunJCE provider as 256-bit AES; only the alias is taken
            // from the spec.
            val key = KeyGenerator.getInstance("AES", "SunJCE").apply { init(256) }.generateKey()
            // alias!! throws if engineInit with a spec has not run first.
            keys[alias!!] = key
            return key
        }
    }
}
