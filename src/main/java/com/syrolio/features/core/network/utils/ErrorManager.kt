/*
 * Turns a failed Result into domain exceptions: I/O failures become NoInternetException, HTTP
 * failures become ApiException, and anything else is rethrown unchanged. On the HTTP path, the
 * error body is read as generic JSON. Its keys decide which DTO shape it is parsed into, and that
 * DTO's fields are mapped to a message, a numeric code and a description.
 */
package com.syrolio.features.core.network.utils

import com.syrolio.domain.exceptions.ApiException
import com.syrolio.domain.exceptions.NoInternetException
import com.syrolio.features.core.network.model.ApiErrorDto
import com.syrolio.features.core.network.model.ErrorResponse
import com.syrolio.features.core.network.model.errorItem
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import java.io.IOException
import kotlin.text.toIntOrNull
import retrofit2.HttpException

fun <T> Result<T>.getOrCastAndRethrow(withGson: Gson): T {
    // A successful Result returns its value through getOrThrow, so only failures reach the mapping
    // below.
    val exception = exceptionOrNull() ?: return getOrThrow()

    throw when (exception) {
        is IOException -> NoInternetException()

        is HttpException -> {
            exception.handleApiException(withGson)
        }

        else -> exception
    }
}

fun HttpException.handleApiException(gson: Gson): ApiException {
    val jsonBody = response()?.errorBody()?.string()
    val jsonElement: JsonElement? = jsonBody?.let {
        try {
            // Malformed JSON gives null here, which ends in the "Unknown error format" exception.
            gson.fromJson(it, JsonElement::class.java)
        } catch (e: JsonParseException) {
            null
        }
    }

    val errorObject = jsonElement
        ?.takeIf { it.isJsonObject }
        ?.asJsonObject

    val parsedError: Any? = when {
        errorObject == null -> null

        // modelState is checked first, so a body that also has errorMessage is still parsed as
        // ErrorResponse.
        errorObject.has("modelState") -> gson.fromJson(errorObject, ErrorResponse::class.java)

        errorObject.has("errorMessage") || errorObject.has("error") -> {
            gson.fromJson(errorObject, ApiErrorDto::class.java)
        }

        else -> null
    }

    return when (parsedError) {
        is ApiErrorDto -> {
            ApiException(
                message = parsedError.message ?: parsedError.alternativeMessage,
                code = parsedError.errorCode?.toIntOrNull(),
                errorDesc = parsedError.errorDesc
            )
        }

        is ErrorResponse -> {
            // The first item's message wins, and the top-level message is used only when
            // modelState has no items.
            val firstError = parsedError.errorItem()
            ApiException(
                message = firstError?.message ?: parsedError.message,
                code = firstError?.errorCode?.toIntOrNull(),
                errorDesc = null
            )
        }

        else -> {
            ApiException(
                message = "Unknown error format",
                code = null,
                errorDesc = null
            )
        }
    }
}
