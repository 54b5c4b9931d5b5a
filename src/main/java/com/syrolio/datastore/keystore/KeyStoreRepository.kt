package com.syrolio.datastore.keystore

/**
 * Secret values (such as the PIN) kept encrypted with a key of the Android KeyStore.
 */
interface KeyStoreRepository {

    fun save(key: String, value: String)

    /**
     * The stored value, or null when there is none or it cannot be decrypted.
     */
    fun get(key: String): String?
}
