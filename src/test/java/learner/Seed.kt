/*
 * Talks to the test backend over OkHttp with the student's bearer token, apart from the app, so
 * tests can compare what screens show with what the server holds. get parses any JSON reply and
 * post returns only the status. course takes the first course from the course list. contentId
 * fetches the curriculum and each chapter, then searches them all recursively for a node with the
 * given title. Every call builds a new client and reads the whole body before the response is
 * closed.
 */
package learner

import com.google.gson.JsonElement
import com.google.gson.JsonParser
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import support.TestApp

/** Reads the stand-in backend as the signed-in user (what the app shows is checked against it). */
class Seed(private val token: String) {
    fun get(path: String): JsonElement {
        val req = Request.Builder().url(TestApp.backend.baseUrl() + path)
            .header("Authorization", "Bearer $token").header("Accept", "application/json").build()
        // The body is read in full inside use, so the response is closed even when parsing throws;
        // a missing body fails on the non-null assertion.
        OkHttpClient().newCall(req).execute().use { return JsonParser.parseString(it.body!!.string()) }
    }

    /** A POST the student's own client makes outside the screens under test (e.g. a lesson watched). */
    fun post(path: String): Int {
        val req = Request.Builder().url(TestApp.backend.baseUrl() + path)
            .header("Authorization", "Bearer $token").header("Accept", "application/json")
            .post(ByteArray(0).toRequestBody(null)).build()
        // Only the status code is kept; the request carries an empty body with no content type.
        OkHttpClient().newCall(req).execute().use { return it.code }
    }

    /**
     * Accepts a reply that is a bare array or an object holding the array under "data".
     */
    private fun list(e: JsonElement) =
        if (e.isJsonArray) e.asJsonArray else e.asJsonObject.getAsJsonArray("data")

    /** The seed course (the only one the student is a member of). */
    val course: String get() = list(get("courses"))[0].asJsonObject["hash_id"].asString

    /** The id of the content titled [title] in the course (looked up in each chapter). */
    fun contentId(title: String): String {
        // Read once into a local so all the requests below use one id without refetching it.
        val course = course
        val trees = ArrayList<JsonElement>()
        val curriculum = get("courses/$course/curriculum")
        // The curriculum itself is searched too, so content listed outside any chapter is still
        // found.
        trees += curriculum
        for (item in curriculum.asJsonObject.getAsJsonArray("items")) {
            val o = item.asJsonObject
            // Only items of type Chapter are fetched in full; a curriculum with two chapters gives
            // three trees to search.
            if (o["type"].asString == "Chapter") trees += get("courses/$course/chapters/" + o["data"].asJsonObject["id"].asString)
        }
        // Depth-first search. An object with a primitive title equal to title and an id yields
        // that id; otherwise its values are searched in order, and arrays element by element. The
        // first match wins, so with duplicate titles the earliest in document order is returned.
        fun find(e: JsonElement): String? = when {
            e.isJsonObject -> {
                val o = e.asJsonObject
                if (o["title"]?.takeIf { it.isJsonPrimitive }?.asString == title && o.has("id")) o["id"].asString
                else o.entrySet().firstNotNullOfOrNull { find(it.value) }
            }
            e.isJsonArray -> e.asJsonArray.firstNotNullOfOrNull { find(it) }
            else -> null
        }
        // Throws NoSuchElementException when no tree holds the title.
        return trees.firstNotNullOf { find(it) }
    }

    companion object {
        /** Signs the student in and returns the reader of their backend. */
        fun student(): Seed = Seed(TestApp.signIn(TestApp.STUDENT).token)
    }
}
