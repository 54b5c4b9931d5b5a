/*
 * Converts failed Results and Retrofit HTTP errors into the domain's exception types, decoding the
 * server's error body with the given Json.
 */
package com.syrolio.data.utils

import com.syrolio.domain.exceptions.ApiException
import com.syrolio.domain.exceptions.NoInternetException
import com.syrolio.network.model.ApiErrorDto
import java.io.IOException
import kotlinx.serialization.json.Json
import retrofit2.HttpException

/**
 * Returns normally on success and drops the value; on failure it always throws, mapping
 * IOException to NoInternetException and HttpException to ApiException, and rethrowing anything
 * else unchanged.
 */
fun <T> Result<T>.getOrCastAndRethrow(withJson: Json) {
    val e = exceptionOrNull() ?: return
    throw when (e) {
        is IOException -> NoInternetException()
        is HttpException -> e.toApiException(withJson)
        else -> e
    }
}

fun HttpException.toApiException(withJson: Json): ApiException {
    // A missing or undecodable body gives null, leaving every ApiException field null instead of
    // failing the conversion.
    val apiError = response()?.errorBody()?.string()?.let { error ->
        runCatching { withJson.decodeFromString(ApiErrorDto.serializer(), error) }.getOrNull()
    }

    return ApiException(
        message = apiError?.message,
        code = apiError?.errorCode?.toInt(),
        errorDesc = apiError?.errorDesc
    )
}
