/*
 * Checks how ApiCallHelper.safeApiCall turns a block's outcome into a result. A returned value
 * becomes SuccessResult. A Retrofit HttpException is mapped by its status code and JSON body to an
 * error model. Any other exception becomes NoInternet or UnknownError.
 */
package data

import app.model.Conflict
import app.model.General
import app.model.NoInternet
import app.model.NotFound
import app.model.PayloadTooLarge
import app.model.Unauthorized
import app.model.UnknownError
import app.model.Validation
import app.remote.ApiCallHelper
import app.result.ErrorResult
import app.result.SuccessResult
import com.google.gson.Gson
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Test
import retrofit2.HttpException
import retrofit2.Response
import java.io.IOException

/** The call wrapper's mapping of each outcome to its result. */
class ApiCallHelperTest {
    private val gson = Gson()

    /**
     * Builds a block that throws the HttpException Retrofit raises for a non-2xx response with
     * this code and JSON body.
     */
    private fun failing(code: Int, body: String): () -> Nothing = {
        throw HttpException(Response.error<Any>(code, body.toResponseBody("application/json".toMediaType())))
    }

    /**
     * The cast throws ClassCastException if the call succeeded, so each assertion also proves that
     * an error came back.
     */
    private fun errorOf(block: () -> Nothing): Any? = runBlocking {
        (ApiCallHelper.safeApiCall(gson) { block() } as ErrorResult<*>).error
    }

    @Test
    fun successKeepsTheValue() {
        val result = runBlocking { ApiCallHelper.safeApiCall(gson) { 42 } }
        assertEquals(SuccessResult(42), result)
    }

    @Test
    fun eachStatusMapsToItsError() {
        // A 422 keeps both the message and the per-field error lists from the body.
        assertEquals(
            Validation("Bad input", mapOf("phone" to listOf("The phone is required."))),
            errorOf(failing(422, """{"message":"Bad input","errors":{"phone":["The phone is required."]}}"""))
        )
        assertEquals(Conflict("Taken"), errorOf(failing(409, """{"message":"Taken"}""")))
        assertEquals(Unauthorized("No token"), errorOf(failing(401, """{"message":"No token"}""")))
        // A 403 does not map to Unauthorized; it falls to General with the body's message.
        assertEquals(General("Forbidden"), errorOf(failing(403, """{"message":"Forbidden"}""")))
        assertEquals(NotFound("Gone"), errorOf(failing(404, """{"message":"Gone"}""")))
        assertEquals(PayloadTooLarge("Too big"), errorOf(failing(413, """{"message":"Too big"}""")))
        assertEquals(General("Boom"), errorOf(failing(500, """{"message":"Boom"}""")))
        // With no message in the body, the error carries the default text.
        assertEquals(General("A server error occurred"), errorOf(failing(502, """{}""")))
    }

    @Test
    fun connectionFailureIsNoInternetAndOthersUnknown() {
        assertEquals(NoInternet, errorOf { throw IOException("down") })
        assertEquals(UnknownError, errorOf { throw IllegalStateException("bug") })
    }
}
