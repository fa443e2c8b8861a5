package account

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import support.TestApp

/**
 * A test's own calls to the stand-in backend, as the signed-in user [token]: what a second device
 * of the user (or the gateway, through TestApp.backend.markOrderPaid) would do.
 */
class Backend(val token: String) {
    private val client = OkHttpClient()

    /** The user's phone number (without the country code), for users made by [newUser]. */
    var number: String = ""

    fun call(method: String, path: String, json: String? = null): JsonObject {
        val body = json?.toRequestBody("application/json".toMediaType())
        val request = Request.Builder().url(TestApp.backend.baseUrl() + path)
            .header("Authorization", "Bearer $token").header("Accept", "application/json")
            .method(method, body ?: if (method == "GET" || method == "DELETE") null else "".toRequestBody())
            .build()
        client.newCall(request).execute().use { r ->
            val text = r.body!!.string()
            check(r.isSuccessful) { "$method $path: ${r.code} $text" }
            return JsonParser.parseString(text).asJsonObject
        }
    }

    /** A wallet charge of [amount] paid at the gateway: one deposit in the history. */
    fun paidCharge(amount: Long) {
        call("POST", "wallet/charge", """{"amount":$amount,"driver":"test_gateway","callback_url":"test://paid"}""")
        check(TestApp.backend.markOrderPaid(TestApp.backend.lastOrderId()))
    }
}

private var lastNumber = 0L

/**
 * A new user of the stand-in backend, registered as the sign-in screens would (code, verify,
 * complete-registration), then signed in in the app with TestApp.signIn: the tests share one backend,
 * so each starts from an account no other test has touched.
 */
fun newUser(first: String = "Test", last: String = "User", cc: String = "98"): Backend {
    TestApp.start()
    val number = synchronized(Backend::class.java) {
        lastNumber = maxOf(lastNumber + 1, 9350000000L + (System.nanoTime() / 1000) % 600_000_000L)
        lastNumber.toString()
    }
    val anonymous = Backend("none")
    val client = OkHttpClient()
    client.newCall(Request.Builder().url(TestApp.backend.baseUrl() + "auth/send-otp?phone_cc=$cc&phone_number=$number").build()).execute().close()
    val verify = anonymous.call("POST", "auth/verify-otp",
        """{"phone_cc":"$cc","phone_number":"$number","otp_code":"${TestApp.backend.lastOtp("$cc$number")}","device_id":"setup-$number"}""")
    Backend(verify.getAsJsonObject("data").get("token").asString)
        .call("POST", "auth/complete-registration", """{"first_name":"$first","last_name":"$last"}""")
    return Backend(TestApp.signIn(number, cc).token).also { it.number = number }
}
