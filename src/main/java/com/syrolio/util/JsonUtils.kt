package com.syrolio.util

import com.syrolio.extension.empty
import com.syrolio.models.ServerThrowable
import com.syrolio.webservice.exception.DcaException
import com.syrolio.webservice.utils.ServerConstants.Error
import java.io.IOException
import javax.inject.Inject
import org.json.JSONArray
import org.json.JSONObject
import org.json.JSONTokener
import retrofit2.HttpException

/**
 * Json utils.
 */
class JsonUtils @Inject constructor() {

    /**
     * Parse the ModelState from HttpError as a Json Error Code array response.
     */
    @Throws(DcaException::class)
    fun mapToListOfServerErrors(json: String): List<Pair<Error, String>> {
        try {
            // A top-level value that is not an object makes this cast throw, which leads to the
            // general-error result below.
            val jsonObject = JSONTokener(json).nextValue() as JSONObject
            val modelState = jsonObject.getJSONObject("modelState")
            val jsonArray = parseSpecificErrorCases(modelState)
            val serverErrors = mutableListOf<Pair<Error, String>>()
            (0 until jsonArray.length()).forEach { i ->
                val jsonObjectError = jsonArray.getJSONObject(i)
                // errorCode arrives as a string and must parse as an integer. Any exception in
                // this loop discards the errors already collected.
                val errorValue = jsonObjectError.getString("errorCode").toInt()
                val errorMsg =
                    jsonObjectError.getString("message").toString()
                serverErrors.add(Pair(Error.valueOf(errorValue), errorMsg))
            }
            return serverErrors
        }catch (e: Throwable){
            // any parsing failure is reported as a general error
        }
        // A failure always gives a single GENERAL_ERROR with an empty message, never an empty
        // list.
        return listOf(
            Pair(
                Error.GENERAL_ERROR,
                String.empty()
            )
        )
    }

    /**
     * Tries the known model state keys in turn and returns the first error array found.
     */
    private fun parseSpecificErrorCases(modelState: JSONObject): JSONArray {
        // The key order matters. When several keys are present, only the first one's array is
        // used.
        try {
            return modelState.getJSONArray("activationCode")
        }catch (e: Throwable){
            // try the next key
        }
        try {
            return modelState.getJSONArray("email")
        }catch (e: Throwable){
            // try the next key
        }
        try {
            return modelState.getJSONArray("otherPhonePrefixId")
        }catch (e: Throwable){
            // try the next key
        }

        // last fallback, throws if this key is missing too
        return modelState.getJSONArray("oneTimeAccessCode")
    }

    @Throws(DcaException::class)
    fun mapToServerError(json: String): Error {
        try {
            val jsonObject = JSONObject(json)
            val errorValue = jsonObject.getString("error").toInt()
            return Error.valueOf(errorValue)
        }catch (e : Throwable){
            // Every failure, including a missing key or a non-numeric value, is rethrown as
            // DcaException keeping only the message.
            throw DcaException(e.message)
        }
    }

    @Throws(IOException::class)
    fun mapToServerThrowable(throwable: Throwable): ServerThrowable {
        // A throwable that is not an HTTP exception, or has no error body, yields no server
        // errors. An IOException from reading the body is not caught here.
        val errors = try {
            ((throwable as? HttpException)?.response()?.errorBody())
                ?.let { mapToListOfServerErrors(it.string()) }
                ?: emptyList()
        }catch (e: DcaException){
            /** Returns empty list of server error. */
            emptyList()
        }
        // Only the error codes are kept and the messages are dropped.
        return ServerThrowable(throwable.message, errors.map { it.first })
    }

    companion object {
        private const val TAG = "JsonUtils"
    }
}
