/*
 * Encrypts string values with one AES key held in the Android KeyStore and stores the results in
 * SharedPreferences. save writes the Base64 cipher text under the caller's key and the Base64 IV
 * under that key plus a suffix. get reads both back and decrypts them with the same key.
 * secretKey, used by both methods, loads the key by its alias and generates it when no entry
 * exists.
 */
package com.syrolio.datastore.keystore

import android.content.SharedPreferences
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import android.util.Base64
import java.security.KeyStore
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey
import javax.crypto.spec.GCMParameterSpec

/**
 * Encrypts each value with an AES/GCM key that never leaves the Android KeyStore and keeps the
 * cipher text and IV (Base64) in the given preferences.
 */
class KeyStoreRepositoryImpl(
    private val sharedPreferences: SharedPreferences
) : KeyStoreRepository {

    override fun save(key: String, value: String) {
        // Encrypt mode is set up without parameters, so the KeyStore picks a random IV, which is
        // read back from cipher.iv afterwards.
        val cipher = Cipher.getInstance(TRANSFORMATION)
        cipher.init(Cipher.ENCRYPT_MODE, secretKey())
        val encrypted = cipher.doFinal(value.toByteArray(Charsets.UTF_8))
        // The cipher text and its IV are put in one editor and one apply, so they are written
        // together.
        sharedPreferences.edit()
            .putString(key, Base64.encodeToString(encrypted, Base64.NO_WRAP))
            .putString(key + IV_SUFFIX, Base64.encodeToString(cipher.iv, Base64.NO_WRAP))
            .apply()
    }

    override fun get(key: String): String? {
        // If either entry is missing, get returns null before secretKey runs, so reading a
        // never-saved key creates no KeyStore key.
        val encrypted = sharedPreferences.getString(key, null) ?: return null
        val iv = sharedPreferences.getString(key + IV_SUFFIX, null) ?: return null
        return try {
            val cipher = Cipher.getInstance(TRANSFORMATION)
            // Decryption needs the IV stored by save. GCM checks the 128-bit tag in doFinal, so
            // changed cipher text or a different key throws there.
            cipher.init(
                Cipher.DECRYPT_MODE,
                secretKey(),
                GCMParameterSpec(TAG_LENGTH_BITS, Base64.decode(iv, Base64.NO_WRAP))
            )
            String(cipher.doFinal(Base64.decode(encrypted, Base64.NO_WRAP)), Charsets.UTF_8)
        } catch (e: Exception) {
            // Bad Base64, a replaced key or a failed tag check all give null, the same result as a
            // missing entry.
            null
        }
    }

    private fun secretKey(): SecretKey {
        // An AndroidKeyStore instance must be loaded before its entries can be read.
        val keyStore = KeyStore.getInstance(ANDROID_KEY_STORE).apply { load(null) }
        (keyStore.getEntry(KEY_ALIAS, null) as? KeyStore.SecretKeyEntry)?.let { return it.secretKey }
        // Reached only when no secret key entry exists under the alias. The generated key is kept
        // under that alias, so later calls take the branch above.
        val generator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, ANDROID_KEY_STORE)
        generator.init(
            KeyGenParameterSpec.Builder(
                KEY_ALIAS,
                KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT
            )
                .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
                .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
                .build()
        )
        return generator.generateKey()
    }

    private companion object {
        const val ANDROID_KEY_STORE = "AndroidKeyStore"
        const val KEY_ALIAS = "userSessionKey"
        const val TRANSFORMATION = "AES/GCM/NoPadding"
        /**
         * Used only when decrypting, because encryption is set up without a GCMParameterSpec.
         */
        const val TAG_LENGTH_BITS = 128
        /**
         * Forms the key of the IV entry. For the key pin, the IV is stored under pin_iv.
         */
        const val IV_SUFFIX = "_iv"
    }
}
