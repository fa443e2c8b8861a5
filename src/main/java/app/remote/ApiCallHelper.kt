/*
 * Wraps remote calls so callers get an ApiResult instead of exceptions, and builds JPEG form
 * parts. safeApiCall is the one implementation. execute, callApi, safeCall, call and the top-level
 * and Gson-receiver functions all forward to it, so changing its mapping changes every caller.
 * Failed HTTP responses go through toApiError, which reads the server's error body with the Gson
 * it is given.
 */
package app.remote

import android.graphics.Bitmap
import app.mapper.toAvatar
import app.model.ApiError
import app.model.Avatar
import app.model.Conflict
import app.model.General
import app.model.NoInternet
import app.model.NotFound
import app.model.PayloadTooLarge
import app.model.Unauthorized
import app.model.UnknownError
import app.model.Validation
import app.result.ApiResult
import app.result.ErrorResult
import app.result.SuccessResult
import com.google.gson.Gson
import kotlinx.coroutines.CancellationException
import net.ralterex.medad.data.source.remote.model.AvatarDto
import net.ralterex.medad.data.source.remote.model.GeneralErrorDto
import net.ralterex.medad.data.source.remote.model.ValidationErrorDto
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.HttpException
import java.io.ByteArrayOutputStream
import java.io.IOException

/**
 * Runs a remote call and turns its outcome into an [ApiResult]: the value as [SuccessResult], an HTTP
 * failure as the [ApiError] its status stands for (422 Validation, 409 Conflict, 401 Unauthorized,
 * 404 NotFound, 413 PayloadTooLarge, others General), a connection failure as NoInternet, anything
 * else as UnknownError. The server's error body is read with [gson].
 */
object ApiCallHelper {

    suspend fun <T> safeApiCall(gson: Gson, apiCall: suspend () -> T): ApiResult<T> =
        try {
            SuccessResult(apiCall())
        } catch (e: CancellationException) {
            // Cancellation is rethrown before the broad catches, so a cancelled coroutine stays
            // cancelled instead of becoming UnknownError.
            throw e
        } catch (e: HttpException) {
            // A non-2xx response becomes the ApiError of its status code.
            ErrorResult(toApiError(gson, e))
        } catch (e: IOException) {
            // Every IOException, timeouts included, is reported as NoInternet.
            ErrorResult(NoInternet)
        } catch (e: Exception) {
            e.printStackTrace()
            ErrorResult(UnknownError)
        }

    suspend fun <T> execute(gson: Gson, apiCall: suspend () -> T): ApiResult<T> = safeApiCall(gson, apiCall)

    suspend fun <T> callApi(gson: Gson, apiCall: suspend () -> T): ApiResult<T> = safeApiCall(gson, apiCall)

    suspend fun <T> safeCall(gson: Gson, apiCall: suspend () -> T): ApiResult<T> = safeApiCall(gson, apiCall)

    suspend fun <T> call(gson: Gson, apiCall: suspend () -> T): ApiResult<T> = safeApiCall(gson, apiCall)

    /** The error a failed HTTP response stands for; a body that can't be parsed gives General. */
    fun toApiError(gson: Gson, e: HttpException): ApiError {
        // A response body can be read only once. It is read here, before any branch, and may be
        // null.
        val errorBody = e.response()?.errorBody()?.string()
        return try {
            when (e.code()) {
                // Field errors default to an empty map when the body lacks them. A null body makes
                // fromJson return null, the access in let then throws, and the catch below gives
                // General.
                422 -> gson.fromJson(errorBody, ValidationErrorDto::class.java).let { Validation(it.message ?: "Validation error", it.errors ?: emptyMap<String, List<String>>()) }
                409 -> gson.fromJson(errorBody, GeneralErrorDto::class.java).let { Conflict(it.message ?: "Conflict error") }
                401 -> gson.fromJson(errorBody, GeneralErrorDto::class.java).let { Unauthorized(it.message ?: "Authentication failed") }
                404 -> gson.fromJson(errorBody, GeneralErrorDto::class.java).let { NotFound(it.message ?: "Not Found") }
                // Parsing runs inside runCatching, so an empty or unreadable body still gives
                // PayloadTooLarge with the default text rather than falling to General.
                413 -> PayloadTooLarge(errorBody?.let { runCatching { gson.fromJson(it, GeneralErrorDto::class.java)?.message }.getOrNull() } ?: "Payload too large")
                // 403 has no error type of its own. It becomes General with an access-denied
                // default.
                403 -> gson.fromJson(errorBody, GeneralErrorDto::class.java).let { General(it.message ?: "User access denied") }
                else -> gson.fromJson(errorBody, GeneralErrorDto::class.java).let { General(it.message ?: "A server error occurred") }
            }
        } catch (parsingError: Exception) {
            // For every status but 413, any parse failure, a null body included, ends here as
            // General with this fixed text.
            General("An unexpected error occurred while parsing the server response.")
        }
    }

    /** An image form part: the bitmap as JPEG under the field [name]. */
    fun toImagePart(bitmap: Bitmap, name: String): MultipartBody.Part {
        val out = ByteArrayOutputStream()
        // Quality 90. The whole image is held in memory as a byte array before it becomes the
        // request body.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out)
        val body = out.toByteArray().toRequestBody("image/jpeg".toMediaType())
        // The part's file name is the field name plus .jpg; for example, the name "avatar" gives
        // avatar.jpg.
        return MultipartBody.Part.createFormData(name, "$name.jpg", body)
    }

    fun toAvatar(dto: AvatarDto): Avatar = dto.toAvatar()
}

suspend fun <T> safeApiCall(gson: Gson, apiCall: suspend () -> T): ApiResult<T> = ApiCallHelper.safeApiCall(gson, apiCall)

@JvmName("safeApiCallOn")
suspend fun <T> Gson.safeApiCall(apiCall: suspend () -> T): ApiResult<T> = ApiCallHelper.safeApiCall(this, apiCall)

suspend fun <T> Gson.execute(apiCall: suspend () -> T): ApiResult<T> = ApiCallHelper.safeApiCall(this, apiCall)

/** This bitmap as a JPEG image form part named [name]. */
fun Bitmap.toPart(name: String): MultipartBody.Part = ApiCallHelper.toImagePart(this, name)
