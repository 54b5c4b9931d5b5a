/*
 * Stores a value under a key by delegating to the key store repository.
 */
package com.syrolio.domain.use_case

import com.syrolio.datastore.keystore.KeyStoreRepository

class SaveInKeyStoreUseCase(private val keyStoreRepository: KeyStoreRepository) {
    operator fun invoke(key: String, value: String) = keyStoreRepository.save(key, value)
}
