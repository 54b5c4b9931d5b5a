package com.syrolio.sharedpreferences

import android.content.SharedPreferences

/**
 * Typed access to one SharedPreferences file. Every write is applied asynchronously.
 */
abstract class BaseSharedPreferences(protected val sharedPreferences: SharedPreferences) {

    protected fun getString(key: String): String? = sharedPreferences.getString(key, null)

    protected fun saveString(key: String, value: String?) {
        sharedPreferences.edit().putString(key, value).apply()
    }

    /**
     * An unset key reads as false.
     */
    protected fun getBoolean(key: String): Boolean = sharedPreferences.getBoolean(key, false)

    protected fun saveBoolean(key: String, value: Boolean) {
        sharedPreferences.edit().putBoolean(key, value).apply()
    }

    protected fun contains(key: String): Boolean = sharedPreferences.contains(key)

    /**
     * Runs all writes of the block through one editor and applies them together.
     */
    protected fun saveAll(block: (SharedPreferences.Editor) -> Unit) {
        val editor = sharedPreferences.edit()
        block(editor)
        editor.apply()
    }

    /**
     * Every stored entry; the caller states the value type the file holds.
     */
    @Suppress("UNCHECKED_CAST")
    protected fun <T> getAll(): MutableMap<String, T?> =
        sharedPreferences.all.toMutableMap() as MutableMap<String, T?>

    /**
     * Removes every entry of the file.
     */
    fun clear() {
        sharedPreferences.edit().clear().apply()
    }
}
