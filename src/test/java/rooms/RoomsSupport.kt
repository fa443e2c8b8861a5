/*
 * Gives the rooms tests two kinds of help: waiting on and searching the UI, and talking to the
 * backend as a chosen user. UI waits advance the main looper a slice at a time between checks.
 * Tree walks collect shown texts or find views, and list checks scroll a RecyclerView one position
 * at a time so off-screen rows get laid out. Backend calls go over plain OkHttp with a bearer
 * token from the OTP flow, to seed users and rooms or read them back. Other helpers open a room
 * screen as its owner and press dialog and text buttons as a user would.
 */
package rooms

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import com.google.gson.JsonElement
import com.google.gson.JsonParser
import net.ralterex.medad.rooms.entry.RoomDetailsContainerActivity
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import support.TestApp

/** Looping the main thread while the app's network calls (real HTTP to the stand-in backend) answer. */
object RoomsSupport {

    /**
     * Each round advances the looper clock 100 ms, checks cond, then sleeps 20 ms of real time so
     * HTTP answers on other threads can arrive. The deadline is wall-clock, so with the default
     * 15000 ms up to about 750 rounds can run, moving the looper clock as much as about 75 s. On
     * timeout it throws AssertionError naming what and dump's output.
     */
    fun until(what: String, timeoutMs: Long = 15_000, dump: () -> Any? = { null }, cond: () -> Boolean) {
        val deadline = System.currentTimeMillis() + timeoutMs
        while (System.currentTimeMillis() < deadline) {
            // The app's debounces and delays run on the main looper's clock: move it on a little.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
            if (cond()) return
            Thread.sleep(20)
        }
        throw AssertionError("timed out waiting for: $what; ${dump()}")
    }

    /**
     * Depth-first collection, in tree order, of the text of every shown TextView. Buttons count
     * too, being TextViews.
     */
    fun texts(root: View): List<String> {
        val out = ArrayList<String>()
        fun walk(v: View) {
            if (v is TextView && v.isShown) out += v.text.toString()
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(root)
        return out
    }

    /** Whether [text] shows in [list] once scrolled to it (rows off screen aren't laid out). */
    fun inList(list: androidx.recyclerview.widget.RecyclerView, text: String): Boolean {
        // A list with no adapter counts as not containing the text. Each position is scrolled to
        // and idled so its row is laid out. The search stops at the first exact match, leaving the
        // list scrolled there, so a list of n rows may take n passes.
        val count = list.adapter?.itemCount ?: return false
        for (i in 0 until count) {
            list.scrollToPosition(i)
            shadowOf(Looper.getMainLooper()).idle()
            if (texts(list).any { it == text }) return true
        }
        return false
    }

    /**
     * Unlike inList, this is a substring match anywhere in the activity's window, with no
     * scrolling.
     */
    fun shows(a: Activity, text: String): Boolean = texts(a.window.decorView).any { it.contains(text) }

    /**
     * Pre-order search returning the first view of cls that pred accepts; pred only ever sees
     * views of that class.
     */
    fun <T : View> find(root: View, cls: Class<T>, pred: (T) -> Boolean): T? {
        if (cls.isInstance(root) && pred(cls.cast(root)!!)) return cls.cast(root)
        if (root is ViewGroup) for (i in 0 until root.childCount) find(root.getChildAt(i), cls, pred)?.let { return it }
        return null
    }

    /** A token of the seed user [number] for a test's own calls (the app's signed-in user stays). */
    fun token(number: String, cc: String = "98"): String {
        // TestApp.start returns the backend handle. Its lastOtp gives the code the send-otp call
        // just issued, so the OTP round trip completes without a phone.
        val backend = TestApp.start()
        OkHttpClient().newCall(Request.Builder().url(backend.baseUrl() + "auth/send-otp?phone_cc=$cc&phone_number=$number").build())
            .execute().close()
        val body = """{"phone_cc":"$cc","phone_number":"$number","otp_code":"${backend.lastOtp(cc + number)}","device_id":"rooms-test","device_name":"Rooms test"}"""
        val req = Request.Builder().url(backend.baseUrl() + "auth/verify-otp")
            .post(body.toRequestBody("application/json".toMediaType())).header("Accept", "application/json").build()
        // The token is read from data.token of the verify response; a missing field throws.
        OkHttpClient().newCall(req).execute().use { r ->
            return JsonParser.parseString(r.body!!.string()).asJsonObject["data"].asJsonObject["token"].asString
        }
    }

    /**
     * A new user of the backend (its own rooms, apart from the rooms other tests leave in the shared
     * stand-in), registered as [first] [last]; the app is then signed in as them.
     */
    fun freshUser(number: String, first: String, last: String): String {
        // Registration needs the OTP token, but the caller gets the token from signIn, the one the
        // app is now signed in with.
        val token = token(number)
        api("POST", "auth/complete-registration", token, """{"firstname":"$first","lastname":"$last"}""")
        return TestApp.signIn(number).token
    }

    /** A test's own call to the stand-in backend as [token]'s user (to set up or read back data). */
    fun api(method: String, path: String, token: String, json: String? = null): JsonElement {
        // Without json, GET and DELETE send no body and other methods send an empty JSON object,
        // since OkHttp rejects a POST without a body.
        val body = json?.toRequestBody("application/json".toMediaType())
            ?: if (method == "GET" || method == "DELETE") null else "{}".toRequestBody("application/json".toMediaType())
        val req = Request.Builder().url(TestApp.backend.baseUrl() + path).method(method, body)
            .header("Authorization", "Bearer $token").header("Accept", "application/json").build()
        OkHttpClient().newCall(req).execute().use { r ->
            val text = r.body!!.string()
            // An empty response body parses as an empty object, so callers always get a
            // JsonElement.
            return if (text.isEmpty()) JsonParser.parseString("{}") else JsonParser.parseString(text)
        }
    }

    /** One ended online session of [hash]: [token]'s user joins (POST meet/entry) and leaves the meeting page. */
    fun pastSession(token: String, hash: String) {
        // The leave url inserts /leave before the query, so for example …/page?x=1 becomes
        // …/page/leave?x=1. Requesting it ends the session.
        val url = api("POST", "meet/entry/$hash", token, "{}").asJsonObject["data"].asJsonObject["join_url"].asString
        val leave = url.replace("?", "/leave?")
        OkHttpClient().newCall(Request.Builder().url(leave).build()).execute().close()
    }

    /** The titles of the rooms [token]'s user belongs to, as the backend holds them. */
    fun roomTitles(token: String): List<String> =
        api("GET", "meet/rooms?per_page=100", token).asJsonObject.getAsJsonArray("data").map { it.asJsonObject["title"].asString }

    /** The hash id of [token]'s room titled [title]. */
    fun roomHash(token: String, title: String): String =
        api("GET", "meet/rooms?per_page=100", token).asJsonObject.getAsJsonArray("data")
            .first { it.asJsonObject["title"].asString == title }.asJsonObject["hash_id"].asString

    /** Makes a room owned by [token]'s user; with [guestPassword] guests may join with it. */
    fun newRoom(token: String, title: String, guestPassword: String? = null): String {
        // Guest settings are spliced into the JSON as a fragment. With a password, guests may join
        // with it, up to 3; without one, guests are off.
        val guests = if (guestPassword != null) "\"allow_guests\":true,\"guest_password\":\"$guestPassword\",\"guest_limit\":3"
            else "\"allow_guests\":false"
        // Returns the new room's hash id from data.hash_id of the response.
        return api("POST", "meet/rooms", token, """{"title":"$title","type":"permanent","capacity":0,"session_time_limit":0,
            $guests,"admin_must_join_first":false,"enable_waiting_room":false,"enable_cloud_recording":false,
            "allow_user_recording":false,"enable_watermark":false}""").asJsonObject["data"].asJsonObject["hash_id"].asString
    }

    /** The room screen of [hash] ([title]) opened for its owner, as a room row opens it; its nav host. */
    fun ownerRoom(hash: String, title: String): NavHostFragment {
        // The extras match those a room row sends, plus an active status, so the screen opens as
        // it does for the owner.
        val intent = Intent(ApplicationProvider.getApplicationContext(), RoomDetailsContainerActivity::class.java)
            .putExtra("hash_id", hash).putExtra("room_title", title).putExtra("user_role", "owner").putExtra("room_status", "active")
        val activity = Robolectric.buildActivity(RoomDetailsContainerActivity::class.java, intent).setup().get()
        return activity.supportFragmentManager.findFragmentById(net.ralterex.medad.R.id.nav_host_fragment_container) as NavHostFragment
    }

    /** Presses the confirm button of the app's confirmation dialog (AppUtils.showConfirmDialog). */
    fun confirm() {
        // The first idle lets a pending dialog show so getLatestDialog returns it. The second idle
        // lets the confirmed action run.
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog()
        dialog.findViewById<View>(net.ralterex.medad.R.id.confirm_button).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Clicks the nearest clickable view holding [text] in [root]. */
    fun clickText(root: View, text: String) {
        // When nothing matches, this fails and lists every shown text. Otherwise it climbs to the
        // first ancestor with a click listener.
        var v: View = withText(root, text) ?: throw AssertionError("no '$text' shown; shown: ${texts(root)}")
        while (!v.hasOnClickListeners()) v = v.parent as View
        v.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Exact match on shown TextViews, the first in tree order.
     */
    fun withText(root: View, text: String): View? = find(root, TextView::class.java) { it.isShown && it.text.toString() == text }
}
