/*
 * Shared plumbing for the management tests. It has a direct HTTP client to the test backend for
 * seeding and checking state outside the app, and a launcher for the course-management activity.
 * It also has polling helpers that move Robolectric's main looper forward while waiting for
 * asynchronous UI and network work. Tests sign in with teacher, seed data with api and form,
 * launch the activity, then locate fragments with current and views with the View extensions
 * below.
 */
package management

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import com.google.gson.JsonElement
import com.google.gson.JsonParser
import net.ralterex.medad.R
import net.ralterex.medad.course_management.ManageCourseContainerActivity
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import support.TestApp

/** What the management tests share: the teacher signed in, the seed course, the screen's fragments. */
object Manage {
    /**
     * Read through ApplicationProvider on every access rather than stored.
     */
    val app: Application get() = ApplicationProvider.getApplicationContext()

    /** Signs the teacher in and returns the bearer token. */
    fun teacher(): String = TestApp.signIn(TestApp.TEACHER).token

    /** The backend answer of [path] as the teacher, read outside the app (the store's state). */
    fun api(token: String, method: String, path: String, json: String? = null): JsonElement {
        // With no json, GET and DELETE go out with no body while other methods get an empty JSON
        // object, since OkHttp refuses a missing body for methods such as POST.
        val body = json?.toRequestBody("application/json".toMediaType())
        val request = Request.Builder().url(TestApp.backend.baseUrl() + path)
            .header("Authorization", "Bearer $token").header("Accept", "application/json")
            .method(method, body ?: if (method == "GET" || method == "DELETE") null else "{}".toRequestBody("application/json".toMediaType()))
            .build()
        // A new client is made per call, and use closes the response. The status code is not
        // checked: whatever body comes back is parsed as JSON and handed back.
        OkHttpClient().newCall(request).execute().use { return JsonParser.parseString(it.body!!.string()) }
    }

    /** A multipart form POST of [fields] to [path] as the teacher. */
    fun form(token: String, path: String, vararg fields: Pair<String, String>): JsonElement {
        // Each pair becomes one text part of the form.
        val body = okhttp3.MultipartBody.Builder().setType(okhttp3.MultipartBody.FORM)
            .apply { fields.forEach { addFormDataPart(it.first, it.second) } }.build()
        val request = Request.Builder().url(TestApp.backend.baseUrl() + path)
            .header("Authorization", "Bearer $token").header("Accept", "application/json").post(body).build()
        OkHttpClient().newCall(request).execute().use { return JsonParser.parseString(it.body!!.string()) }
    }

    /** The seed course's hash id (the teacher administers it). */
    fun seedCourse(token: String): String =
        api(token, "GET", "courses/slim").asJsonArray.first { it.asJsonObject["title"].asString == "Introduction to Algebra" }
            .asJsonObject["hash_id"].asString

    /**
     * Extras are added only when given, so a null hashId launches with no course id. setup() takes
     * the activity through create, start, resume and visible.
     */
    fun launch(hashId: String?, name: String? = null): ActivityController<ManageCourseContainerActivity> {
        val intent = Intent(app, ManageCourseContainerActivity::class.java)
        hashId?.let { intent.putExtra("hash_id", it) }
        name?.let { intent.putExtra("course_name", it) }
        return Robolectric.buildActivity(ManageCourseContainerActivity::class.java, intent).setup()
    }

    /**
     * Runs every task already due on the main looper without moving its clock.
     */
    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Runs the main looper (the app's calls answer on IO threads) until [check] holds or 10 s pass. */
    fun <T> await(what: String, check: () -> T?): T {
        // The deadline is wall-clock time. Each round moves the looper clock 50 ms and then sleeps
        // 20 ms so background threads can answer.
        val deadline = System.currentTimeMillis() + 10_000
        var last: Throwable? = null
        while (System.currentTimeMillis() < deadline) {
            // The main looper's clock moves on too, so delayed work (debounced search, shimmer
            // reveals) runs.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))
            // A null or false result keeps polling, and anything else is returned. An exception
            // from check is kept so the timeout carries the last one as its cause.
            try { check()?.let { if (it != false) return it } } catch (e: Throwable) { last = e }
            Thread.sleep(20)
        }
        throw AssertionError("timed out waiting for $what", last)
    }

    fun navHost(activity: ManageCourseContainerActivity): NavHostFragment =
        activity.supportFragmentManager.findFragmentById(R.id.manageCourseNavHost) as NavHostFragment

    /** The fragment the course graph shows now, once it is [T] with its view. */
    inline fun <reified T : Fragment> current(activity: ManageCourseContainerActivity): T = await(T::class.java.simpleName) {
        // Having the fragment is not enough: a second wait requires its view to exist before
        // current returns.
        navHost(activity).childFragmentManager.primaryNavigationFragment as? T
    }.also { f -> await<View>("${T::class.java.simpleName} view") { f.view } }

    /** Every TextView text under [view] (what the user reads). */
    fun texts(view: View): List<String> {
        val out = mutableListOf<String>()
        fun walk(v: View) {
            // isShown also checks ancestors, so text under a hidden group is left out even though
            // the walk still descends into it.
            if (v is android.widget.TextView && v.isShown) out += v.text.toString()
            if (v is android.view.ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(view)
        return out
    }

    /** The dialogs shown now (latest last), from Robolectric's record. */
    fun latestDialog(): android.app.Dialog? = org.robolectric.shadows.ShadowDialog.getLatestDialog()
}

/** Every view under [root] (depth first). */
fun View.allViews(): List<View> {
    val out = mutableListOf<View>()
    fun walk(v: View) {
        // Pre-order: a view comes before its children, and children are visited in index order.
        out += v
        if (v is android.view.ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
    }
    walk(this)
    return out
}

/** Clicks the shown view under [root] whose text is [text]. */
fun View.clickText(text: String) {
    // Hidden views are skipped, and the error lists the shown texts so a failure tells what was on
    // screen.
    val v = allViews().firstOrNull { it is android.widget.TextView && it.isShown && it.text.toString() == text }
        ?: throw AssertionError("no \"$text\" among ${Manage.texts(this)}")
    // check fails when the view had no click listener to run.
    check(v.performClick())
    Manage.idle()
}

/** The window of the latest dialog. */
fun dialogRoot(): View = Manage.latestDialog()!!.window!!.decorView
