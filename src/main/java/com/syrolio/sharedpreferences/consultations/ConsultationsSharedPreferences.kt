/*
 * Keeps appointment ids as a JSON string list under one key. Each call reads and parses the whole
 * list, and the write methods change that copy in memory and store the full list back.
 */
package com.syrolio.sharedpreferences.consultations

import android.content.SharedPreferences
import com.syrolio.sharedpreferences.BaseSharedPreferences
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import javax.inject.Inject
import javax.inject.Named

internal class ConsultationsSharedPreferences @Inject constructor(@Named("consultationsSharedPrefs") sharedPreferences: SharedPreferences) :
        BaseSharedPreferences(sharedPreferences), ConsultationsSharedPreferencesContract {

    override fun containsAppointmentId(id: String): Boolean {
        val gson = Gson()
        // With nothing stored, Gson yields null, which falls back to an empty list, so the check
        // is just false.
        val appointmentIds = gson.fromJson<MutableList<String>>(getString(KEY_APPOINTMENT_ID), object : TypeToken<MutableList<String>?>() {}.type)
                ?: mutableListOf()
        return appointmentIds.contains(id)
    }

    override fun removeAppointmentId(id: String) {
        val gson = Gson()
        val appointmentIds = gson.fromJson<MutableList<String>>(getString(KEY_APPOINTMENT_ID), object : TypeToken<MutableList<String>?>() {}.type)
                ?: mutableListOf()
        // Drops every copy of the id, because storeAppointmentId can add the same id more than
        // once.
        appointmentIds.removeIf { it == id }
        saveString(KEY_APPOINTMENT_ID, gson.toJson(appointmentIds))
    }

    override fun storeAppointmentId(id: String) {
        val gson = Gson()
        val appointmentIds = gson.fromJson<MutableList<String>>(getString(KEY_APPOINTMENT_ID), object : TypeToken<MutableList<String>?>() {}.type)
                ?: mutableListOf()
        // There is no duplicate check: storing the same id twice keeps two entries.
        appointmentIds.add(id)
        saveString(KEY_APPOINTMENT_ID, gson.toJson(appointmentIds))
    }

    companion object {
        private const val KEY_APPOINTMENT_ID = "appointmentId"
    }
}
