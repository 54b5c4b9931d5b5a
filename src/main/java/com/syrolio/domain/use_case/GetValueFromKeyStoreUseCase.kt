package com.syrolio.domain.use_case

import com.syrolio.datastore.keystore.KeyStoreRepository

class GetValueFromKeyStoreUseCase(private val keyStoreRepository: KeyStoreRepository) {
    /** The stored value, or null when nothing is stored under the key. */
    operator fun invoke(key: String): String? = keyStoreRepository.get(key)
}
