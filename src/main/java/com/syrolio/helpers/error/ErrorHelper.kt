/*
 * Parses a JSON error body into an ErrorResponse with Gson, turning any failure into a
 * DcaException.
 */
package com.syrolio.helpers.error

import com.syrolio.features.core.network.model.ErrorResponse
import com.syrolio.webservice.exception.DcaException
import com.google.gson.Gson

object ErrorHelper
{
    @Throws(DcaException::class)
    fun parseJsonResponse(json: String?): ErrorResponse
    {
        val gson = Gson()
        return try
        {
            gson.fromJson(json, ErrorResponse::class.java)
        }
        catch (ex: Throwable)
        {
            ex.printStackTrace()
            // The caught Throwable is not attached as cause; only its message is kept.
            throw DcaException(ex.message)
        }
    }
}
