package com.syrolio.util

import android.content.Intent
import android.os.Build
import android.os.Bundle
import java.io.Serializable

/**
 * Gets Serializable value from bundle.
 */
fun <T : Serializable> getSerializableBundle(bundle: Bundle?, key: String, m_class: Class<T>): T? {
    // The typed getSerializable overload exists only from API 33. Older releases fall back to the
    // untyped call with a cast.
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        bundle?.getSerializable(key, m_class)
    } else {
        bundle?.getSerializable(key) as? T
    }
}

/**
 * Gets Serializable value from intent.
 */
private fun <T : Serializable> getSerializableIntent(intent: Intent, key: String, m_class: Class<T>): T? {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        intent.getSerializableExtra(key, m_class)
    } else {
        intent.getSerializableExtra(key) as? T
    }
}

/**
 * Gets Serializable value from bundle if present, else tries to get from intent.
 */
fun <T : Serializable> getSerializableFromIntentOrBundle(
    bundle: Bundle? ,
    intent: Intent,
    key: String,
    m_class: Class<T>
): T? {
    // The bundle wins. The intent is read only when the bundle is null or has no value under the
    // key.
    return getSerializableBundle(bundle, key, m_class)
        ?: getSerializableIntent(intent, key, m_class)
}

/**
 * The same lookup called on the bundle, as most screens write it.
 */
@JvmName("getSerializableFromBundleOrIntent")
fun <T : Serializable> Bundle?.getSerializableFromIntentOrBundle(intent: Intent, key: String, m_class: Class<T>): T? =
    getSerializableFromIntentOrBundle(this, intent, key, m_class)
