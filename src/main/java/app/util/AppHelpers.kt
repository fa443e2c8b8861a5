/*
 * Collects stateless helpers in the companion of an abstract base whose abstract members fall into
 * three groups: sampling a curve by time, compare-and-set updates on a ResolvableFuture's fields,
 * and intent-based activity results. createCurve returns LinearFunction, ConstantFunction or
 * MonotoneSpline typed as AppHelpers, so callers sample curves through the getPos and getSlope
 * members. Most helpers stand alone, with a few chains between them. parseDateToMillis tokenizes
 * its input with findSegmentEnd. mergeTextRange flushes runs through mergeTextRun,
 * deleteCachedFile relies on getTempFile, and formatDateRange builds on formatRelevantDate,
 * formatMonthDay and formatDateWithYear.
 */
package app.util

import actions.DateCallback
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.os.SystemClock
import android.widget.EditText
import androidx.versionedparcelable.ParcelImpl
import appcompat.AppCompatDelegate
import appcompat.FragmentActivity
import buffers.SourceBuffer
import callbacks.SelectionHandler
import com.bumptech.glide.c_2
import com.google.android.material.datepicker.F_2
import common.Clock
import common.IoUtils
import cookie.DatePatterns
import curves.ConstantFunction
import curves.LinearFunction
import curves.MonotoneSpline
import datasource.DataSource
import datasource.DataSourceStream
import datasource.DataSpec
import datasource.HttpStatusException
import datasource.StatsDataSource
import dates.DateRange
import drm.FetchException
import drm.Response
import events.ResponseInfo
import futures.Listener
import futures.ResolvableFuture
import futures.Waiter
import http.UtcZone
import icu.DictionaryReader
import icu.IcuBundle
import listeners.PersianSelectionListener
import listeners.SelectionListener
import matcher.ViewFinder
import migration.SparseTreeMap
import nodes.LinkedNode
import payload.ResponseData
import prefs.EditorKey
import prefs.EditorScope
import state.RangeState
import streams.StreamUtils
import support.DatePickerBuilder
import support.IcuResources
import support.LocaleUtil
import support.SyncResult
import textnodes.TextNode
import tries.ByteTrie
import tries.CharTrie
import java.io.EOFException
import java.io.File
import java.io.Serializable
import java.security.MessageDigest
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import java.util.Locale

/**
 * Companion helpers are called on the class itself and need no instance; only subclasses such as
 * the curve types fill in the abstract members.
 */
abstract class AppHelpers {

    /**
     * Default is a no-op, so only subclasses that react to visibility need to override it.
     */
    open fun onVisibilityChanged(visible: Boolean) {}

    /**
     * Returns null by default, meaning no synchronous result is offered for this input.
     */
    open fun getSynchronousResult(activity: FragmentActivity, input: Any?): SyncResult? {
        return null
    }

    abstract fun isShowing(): Boolean

    abstract fun parseResult(intent: Intent?, resultCode: Int): Any?

    abstract fun putNext(waiter: Waiter?, next: Waiter?)

    abstract fun putThread(waiter: Waiter?, thread: Thread?)

    abstract fun setEnabled(enabled: Boolean)

    abstract fun invalidate()

    abstract fun setTitle(titleRes: Int)

    abstract fun casListeners(future: ResolvableFuture?, expect: Listener?, update: Listener?): Boolean

    abstract fun casValue(future: ResolvableFuture?, expect: Any?, update: Any?): Boolean

    abstract fun casWaiters(future: ResolvableFuture?, expect: Waiter?, update: Waiter?): Boolean

    abstract fun createIntent(activity: FragmentActivity, input: Any?): Intent

    /**
     * Curve sampling at time t; the array overloads take a caller-supplied DoubleArray or
     * FloatArray instead of returning a single Double.
     */
    abstract fun getPos(t: Double): Double

    abstract fun getPos(t: Double, out: DoubleArray)

    abstract fun getPos(t: Double, out: FloatArray)

    abstract fun getSlope(t: Double): Double

    abstract fun getSlope(t: Double, out: DoubleArray)

    abstract fun getTimePoints(): DoubleArray

    abstract fun setSubtitle(subtitleRes: Int)

    companion object {
        const val MODE_NONE = 0
        const val FORMAT_NONE = 0
        const val KIND_NONE = 0
        const val SCOPE_NONE = 0
        const val STATE_NONE = 0

        // An inputType of 0 is InputType.TYPE_NULL, so this is true for any field configured to
        // accept text input.
        fun hasInputText(text: EditText): Boolean {
            return text.inputType != 0
        }
        // Matches only on API 34, and only a NoSuchMethodError whose message names this exception
        // class's constructor; a null message or any other throwable gives false.
        fun isMissingNotProvisionedInit(t: Throwable?): Boolean {
            return Build.VERSION.SDK_INT == Build.VERSION_CODES.UPSIDE_DOWN_CAKE
                    && t is NoSuchMethodError && t.message != null
                    && t.message!!.contains("Landroid/media/NotProvisionedException;.<init>(")
        }
        fun isMissingResourceBusyInit(t: Throwable?): Boolean {
            return Build.VERSION.SDK_INT == Build.VERSION_CODES.UPSIDE_DOWN_CAKE
                    && t is NoSuchMethodError && t.message != null
                    && t.message!!.contains("Landroid/media/ResourceBusyException;.<init>(")
        }
        // Samples the start of the buffer without consuming it: copies at most 64 bytes into a
        // scratch buffer and decodes up to 16 code points from it. An empty buffer returns true
        // because the loop breaks at once.
        fun isProbablyUtf8(p: SourceBuffer): Boolean {
            try {
                val prefix = SourceBuffer()
                // The copy length is the buffer size capped at 64, so a 10-byte buffer copies 10
                // bytes and a 1000-byte buffer copies 64.
                p.copyTo(prefix, 0L, p.size.coerceAtMost(64L))
                for (i in 0..<16) {
                    if (prefix.exhausted()) break
                    val codePoint = prefix.readUtf8CodePoint()
                    // Tab, newline and carriage return pass as whitespace; any other control code
                    // point fails the check. An EOFException while decoding also yields false.
                    if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) return false
                }
                return true
            } catch (_: EOFException) { return false }
        }
        // Loads a break-iterator dictionary by name from the default locale's ICU brkitr bundle.
        // It then parses the header and returns a char trie or byte trie depending on the
        // transform bits, or null for any other transform.
        fun loadBreakDictionary(dictionary: String): ViewFinder? {
            val res = IcuResources.getBundleInstance(
                IcuBundle.LOADER,
                "com/ibm/icu/impl/data/icudt73b/brkitr",
                LocaleUtil.canonicalName(LocaleUtil.getDefault().localeId),
                false
            ) as IcuBundle?
            val icuName = "brkitr/" + res!!.lookupString("dictionaries/$dictionary")
            val bytes = DictionaryReader.getData(null, null, icuName, true)
            // 1147757428 is "Dict", the data format id
            DictionaryReader.readHeader(bytes, 1147757428, null)
            // headerSize counts itself plus the seven ints that follow, so 32 bytes is the minimum
            // checked below.
            val headerSize = bytes.int
            val headerData = IntArray(7)
            for (i in headerData.indices) headerData[i] = bytes.int
            if (headerSize < 32) throw IllegalStateException("assert failed")
            // Any header bytes beyond the 32 already read are skipped. For example, a headerSize
            // of 40 skips 8 bytes.
            var offset = headerSize - 32
            if (offset > 0) DictionaryReader.skipBytes(offset, bytes)
            // Only the low three bits select the trie kind. offset becomes the byte length of the
            // trie data: headerData[2] 1040 with headerSize 40 gives 1000 bytes.
            val transform = headerData[3] and 7
            offset = headerData[2] - headerSize
            // 0: byte trie, 1: char trie
            return when (transform) {
                1 -> {
                    // Char data must have an even byte length; 1000 bytes becomes 500 chars.
                    if (offset % 2 != 0) throw IllegalStateException("assert failed")
                    val chars = DictionaryReader.getString(offset / 2, offset and 1, bytes)
                    CharTrie().also { it.chars = chars }
                }
                // headerData[4] is passed to ByteTrie along with exactly offset bytes read from
                // the buffer.
                0 -> ByteTrie(headerData[4], ByteArray(offset).also { bytes.get(it) })
                else -> null
            }
        }
        // Joins the text of every node from start through end into start and unlinks the nodes
        // after it. Every node in that span must be a TextNode, otherwise the cast fails. length
        // is only the StringBuilder capacity. A null bound or a one-node run leaves the list
        // unchanged.
        fun mergeTextRun(start: TextNode?, end: TextNode?, length: Int) {
            if (start == null || end == null || start === end) return
            val text = StringBuilder(length)
            // stop is read before any unlinking so the loop still knows where the run ends after
            // end itself has been removed.
            var node = start.next as LinkedNode?
            val stop = end.next as LinkedNode?
            text.append(start.text)
            while (node !== stop) {
                text.append((node as TextNode).text)
                // next is saved before unlink because the node is detached right after.
                val next = node.next as LinkedNode?
                node.unlink()
                node = next
            }
            start.text = text.toString()
        }

        // Walks from start to endInclusive and collapses each maximal run of adjacent TextNodes
        // into its first node. The summed text length is passed along as the capacity hint.
        fun mergeTextRange(start: LinkedNode?, endInclusive: LinkedNode?) {
            var firstText: TextNode? = null
            var lastText: TextNode? = null
            var length = 0
            var node = start
            while (node != null) {
                if (node is TextNode) {
                    lastText = node
                    if (firstText == null) firstText = lastText
                    length += lastText.text.length
                } else {
                    // A non-text node ends the current run. Merging here leaves that node's own
                    // next link untouched, so the walk continues safely.
                    mergeTextRun(firstText, lastText, length)
                    firstText = null
                    lastText = null
                    length = 0
                }
                // The walk breaks before flushing, so the run that reaches endInclusive, or the
                // end of the list, is merged by the final call below.
                if (node === endInclusive) break
                node = node.next as LinkedNode?
            }
            mergeTextRun(firstText, lastText, length)
        }

        // Parses a cookie-style date such as "Wed, 21 Oct 2015 07:28:00 GMT" into UTC
        // milliseconds. Tokens are taken in order, and each field is filled by the first token
        // that matches its pattern. Tokens that match nothing, such as "Wed" or "GMT", are
        // ignored.
        fun parseDateToMillis(len: Int, s: String): Long {
            // With false the call skips delimiters to the start of the first token. Inside the
            // loop, true finds where that token ends.
            var i = findSegmentEnd(0, len, s, false)
            val out = DatePatterns.TIME_PATTERN.matcher(s)
            var yyyy = -1; var mm = -1; var dd = -1; var hh = -1; var mn = -1; var ss = -1
            while (i < len) {
                val end = findSegmentEnd(i + 1, len, s, true)
                out.region(i, end)
                // Time is tried first, so "07:28:00" sets hh, mn and ss. Once a field is set, its
                // pattern is no longer tried, so a second numeric token falls through to the next
                // unfilled field.
                when {
                    hh == -1 && out.usePattern(DatePatterns.TIME_PATTERN).matches() -> {
                        hh = out.group(1).toInt(); mn = out.group(2).toInt(); ss = out.group(3).toInt()
                    }
                    dd == -1 && out.usePattern(DatePatterns.DAY_PATTERN).matches() ->
                        dd = out.group(1).toInt()
                    mm == -1 && out.usePattern(DatePatterns.MONTH_PATTERN).matches() -> {
                        val monthString = out.group(1).lowercase(Locale.US)
                        // The month number is the token's offset inside MONTH_PATTERN's source
                        // text divided by 4. It is used below as mm - 1, so this quotient is
                        // treated as a 1-based month.
                        mm = DatePatterns.MONTH_PATTERN.pattern().indexOf(monthString) / 4
                    }
                    yyyy == -1 && out.usePattern(DatePatterns.YEAR_PATTERN).matches() ->
                        yyyy = out.group(1).toInt()
                }
                // Skips the delimiter that ended this token and any that follow, landing on the
                // next token or len.
                i = findSegmentEnd(end + 1, len, s, false)
            }

            // Expand two-digit years
            if (yyyy in 70..99) yyyy += 1900         // 2-digit year heuristic
            if (yyyy in 0..69) yyyy += 2000         // 00..69 -> 2000..2069

            // A missing field stays -1 and fails its require with IllegalArgumentException. Years
            // before 1601 are rejected too.
            require(yyyy >= 1601)
            require(mm != -1)
            require(dd in 1..31)
            require(hh in 0..23)
            require(mn in 0..59)
            require(ss in 0..59)

            return GregorianCalendar(UtcZone.UTC).apply {
                // With leniency off, an impossible day such as day 31 of a 30-day month throws
                // when timeInMillis is computed, instead of rolling over into the next month.
                isLenient = false
                set(Calendar.YEAR, yyyy)
                set(Calendar.MONTH, mm - 1)
                set(Calendar.DAY_OF_MONTH, dd)
                set(Calendar.HOUR_OF_DAY, hh)
                set(Calendar.MINUTE, mn)
                set(Calendar.SECOND, ss)
                set(Calendar.MILLISECOND, 0)
            }.timeInMillis
        }
        fun putNullString(key: String, bundle: Bundle) { bundle.putString(key, null as String?) }
        fun putBundleValue(bundle: Bundle, key: String, value: Bundle) { return bundle.putBundle(key, value) }
        fun putStringValue(key: String, value: String, bundle: Bundle) { bundle.putString(key, value) }
        // putStringArrayList needs an ArrayList, so an existing ArrayList is passed as is and any
        // other list is copied.
        fun putStringList(bundle: Bundle, key: String?, value: List<String>) {
            bundle.putStringArrayList(key, if (value is ArrayList) value else ArrayList(value))
        }
        // Shows a date picker preselected to Clock.now(). The Persian variant is used when the
        // first app locale, or the default locale if the app sets none, has language "fa".
        fun showDatePicker(activity: FragmentActivity, callback: DateCallback) {
            val locales = AppCompatDelegate.getApplicationLocales()
            // A null first entry yields a null language, which falls to the Gregorian branch.
            val language = if (!locales.isEmpty()) {
                locales.get(0)?.language
            } else {
                Locale.getDefault().language
            }
            if (language == "fa") {
                val builder = DatePickerBuilder.persian()
                builder.titleText = activity.getString(2132017355)
                builder.inputMode = 0
                builder.selection = Clock.now()
                builder.positiveText = activity.getString(2132017354)
                builder.negativeText = activity.getString(2132017313)
                val picker = builder.buildPersian()
                picker.g0(activity.supportFragmentManager, "DATE_PICKER")
                // The two branches differ only in builder, build call, handler code and listener
                // class; title, button texts and input mode are the same.
                val handler = SelectionHandler(12, picker, callback)
                picker.h0(PersianSelectionListener(handler, 4))
            } else {
                val builder = DatePickerBuilder.gregorian()
                builder.titleText = activity.getString(2132017355)
                builder.inputMode = 0
                builder.selection = Clock.now()
                builder.positiveText = activity.getString(2132017354)
                builder.negativeText = activity.getString(2132017313)
                val picker = builder.build()
                picker.g0(activity.supportFragmentManager, "DATE_PICKER")
                val handler = SelectionHandler(13, picker, callback)
                picker.h0(SelectionListener(handler, 4))
            }
        }
        // Orders null before any non-null value. The same reference, including two nulls, compares
        // as 0.
        fun compareNullable(a: Comparable<Any>?, b: Comparable<Any>?): Int {
            if (a === b) return 0
            if (a == null) return -1        // a < b
            if (b == null) return 1        // a > b
            return a.compareTo(b)
        }
        // Scans from start and returns the first index where the character class flips. With
        // isTimeLike false it stops at the first token character; with true it stops at the first
        // delimiter. len is returned if no flip occurs.
        fun findSegmentEnd(start: Int, len: Int, s: String, isTimeLike: Boolean): Int {
            var i = start
            while (i < len) {
                val ch = s[i]
                // Token characters are letters, digits, ':', non-ASCII and control characters
                // other than tab; everything else, such as space, ',' or '-', is a delimiter.
                val isDateChar = (ch < ' ' && ch != '\t') || ch >= '\u007f' ||
                        ch in '0'..'9' || ch in 'a'..'z' || ch in 'A'..'Z' || ch == ':'
                if (isTimeLike xor isDateChar) return i
                i++
            }
            return len
        }
        // Removes both the cached file and its ".temp" sibling; each delete runs only if that file
        // exists.
        fun deleteCachedFile(dirName: String, fileName: String) {
            val cacheFile = File(dirName, fileName)
            if (cacheFile.exists()) cacheFile.delete()
            val tempFile = getTempFile(cacheFile)
            if (tempFile.exists()) tempFile.delete()
        }
        // Hashes url, directory and file name joined with the platform separator through MD5. The
        // hex-like text of the digest is then reduced with String.hashCode.
        fun computeCacheKeyHash(url: String, dirName: String, fileName: String): Int {
            val key = url + File.separator + dirName + File.separator + fileName
            val digest: ByteArray
            try {
                val instance = MessageDigest.getInstance("MD5")
                digest = instance.digest(key.toByteArray(charset("UTF-8")))
            } catch (e: Exception) {
                // If MD5 or UTF-8 is unavailable, the three hash codes are combined with the usual
                // multiplier 31: (url * 31 + dir) * 31 + file.
                return (url.hashCode() * 31 + dirName.hashCode()) * 31 + fileName.hashCode()
            }

            val hexString = StringBuilder(digest.size * 2)
            for (b in digest) {
                if (b < 16) hexString.append("0")
                hexString.append(Integer.toHexString(b.toInt()))
            }
            return hexString.toString().hashCode()
        }
        fun getTempFile(base: File): File { return File(base.absolutePath + ".temp") }
        // Fetches url through upstream and returns the full body. A 307 or 308 is followed up to
        // five times, so at most six requests are made. Every failure, including the final HTTP
        // error, is rethrown as FetchException.
        @Throws(FetchException::class)
        fun fetchFollowingRedirects(
            upstream: DataSource, url: String, post: ByteArray?, headers: Map<String, List<String>>?
        ): Response {
            // The counting wrapper is shared by every attempt, so bytesRead in the response info
            // or the exception covers all redirects.
            val counting = StatsDataSource(upstream)

            val uri = Uri.parse(url)
            c_2.s(uri, "The uri must be set.")
            val originalSpec = DataSpec(
                uri, 2, post, headers, 0L, -1L, null, 1
            )

            var newSpec = originalSpec
            var redirects = 0

            while (true) {
                try {
                    val stream = DataSourceStream(counting, newSpec)
                    try {
                        val body = StreamUtils.readFully(stream)
                        // The info is tied to originalSpec, not to the redirected spec that
                        // actually produced the body.
                        val info = ResponseInfo(
                            originalSpec, counting.bytesRead,
                            counting.bytesTotal, SystemClock.elapsedRealtime(), 0L, body.size.toLong()
                        )
                        val data = ResponseData(18, body)
                        data.info = info
                        return Response(data)
                    } catch (e: HttpStatusException) {
                        // Follow 307/308 up to five times; otherwise rethrow
                        val s = e.statusCode
                        // Only 307 and 308 are followed, and only when a Location header is
                        // present. With redirects at 5, a sixth redirect response is rethrown.
                        val next = if ((s == 307 || s == 308) && redirects < 5) {
                            e.headers?.get("Location")?.firstOrNull()
                        } else null
                        if (next == null) throw e
                        redirects++
                        val builder = newSpec.buildUpon()
                        builder.uri = Uri.parse(next)
                        c_2.s(builder.uri, "The uri must be set.")
                        // The new spec copies method, body, headers, position, length and key from
                        // the previous one and changes only the uri.
                        newSpec = DataSpec(
                            builder.uri as Uri, builder.httpMethod, builder.httpBody as ByteArray?,
                            builder.httpRequestHeaders as Map<String, List<String>>?, builder.position,
                            builder.length, builder.key as String?, builder.flags
                        )
                    } finally {
                        // Each attempt's stream is closed here, whether it returned, redirected or
                        // failed.
                        IoUtils.closeQuietly(stream)
                    }
                } catch (e: Exception) {
                    // The catch also wraps the HttpStatusException rethrown above, so callers see
                    // only FetchException.
                    throw FetchException(originalSpec, counting.bytesRead,
                            counting.upstream.getResponseHeaders(), counting.responseHeaders, e)
                }
            }
        }
        // Walks the sparse map from fromKey towards toKey, at each step jumping to the farthest
        // key in the current bucket that does not pass toKey. The values are collected in step
        // order, and null is returned if no step can be made before reaching toKey.
        fun collectNavigableValues(map: SparseTreeMap, fromKey: Int, toKey: Int): List<Any>? {
            // Equal keys give an empty list, not null.
            if (fromKey == toKey) return emptyList()
            val ascending = toKey > fromKey
            val values = ArrayList<Any>()
            var current = fromKey

            while (if (ascending) current < toKey else current > toKey) {
                var foundNext = false
                // Take the farthest reachable key from the current bucket
                val candidates = if (ascending) {
                    // Ascending walks scan the bucket's keys from highest down, so the first
                    // in-range key is the farthest. For example, from 1 towards 3 with bucket keys
                    // {2, 3}, the walk takes 3 in one step.
                    map.buckets[current]?.let { it to it.descendingKeySet() }
                } else {
                    // Descending walks scan keys from lowest up, so again the first in-range key
                    // is the farthest from current.
                    map.buckets[current]?.let { it to it.keys }
                }
                if (candidates != null) {
                    val (entries, keys) = candidates
                    for (candidateKey in keys) {
                        val inRange =
                            if (ascending) candidateKey > current && candidateKey <= toKey
                            else candidateKey < current && candidateKey >= toKey
                        if (!inRange) continue
                        values.add(entries[candidateKey]!!)
                        current = candidateKey
                        foundNext = true
                        break
                    }
                }
                // A missing bucket or a bucket with no in-range key stops the walk, and the values
                // collected so far are dropped.
                if (!foundNext) return null
            }
            return values
        }

        // Picks the curve implementation. Type 0 gives a MonotoneSpline, and any other type gives
        // a LinearFunction. A single time point always gives a ConstantFunction holding the first
        // time and value.
        fun createCurve(type: Int, times: DoubleArray, values: Array<DoubleArray>): AppHelpers {
            var curveType = type
            // One point is forced to the constant type even when type 0 was requested.
            if (times.size == 1) {
                curveType = 2
            }
            if (curveType != 0) {
                if (curveType != 2) {
                    val curve = LinearFunction()
                    val length = values[0].size
                    // temp has one slot per dimension of a point, taken from the first value row.
                    curve.temp = DoubleArray(length)
                    curve.times = times
                    curve.values = values
                    if (length > 2) {
                        // Distance between successive points; the result is not used
                        var previous = 0.0
                        var i = 0
                        while (i < times.size) {
                            val current = values[i][0]
                            if (i > 0) {
                                Math.hypot(current - previous, current - previous)
                            }
                            i++
                            previous = current
                        }
                    }
                    return curve
                }
                val time = times[0]
                val value = values[0]
                val curve = ConstantFunction()
                curve.time = time
                curve.value = value
                return curve
            }
            return MonotoneSpline(times, values)
        }

        // Returns filter.enabled unless idx is past height on a bounded filter, or idx is listed
        // in excluded. For example, idx 5 with height 3 and bounded set gives false.
        fun canWriteIndex(filter: RangeState, idx: Int, height: Int): Boolean {
            val f1 = if (idx > height && filter.bounded) false else filter.enabled
            val f2 = if (filter.excluded?.contains(idx) == true) f1 && false else f1
            return f2
        }
        // Formats a range for display and keeps any missing end null. A single known end is
        // formatted by formatRelevantDate.
        fun formatDateRange(startDate: Long?, endDate: Long?): DateRange {
            return when {
                startDate == null && endDate == null -> DateRange(null, null)

                startDate == null -> {
                    val endStr = formatRelevantDate(endDate!!)
                    DateRange(null, endStr)
                }

                endDate == null -> {
                    val startStr = formatRelevantDate(startDate)
                    DateRange(startStr, null)
                }

                else -> {
                    // Check if it's the same year
                    val now = F_2.f()
                    val startCal = F_2.g(null)
                    startCal.timeInMillis = startDate
                    val endCal = F_2.g(null)
                    endCal.timeInMillis = endDate
                    // Both ends in the current year get month and day only. The same year other
                    // than the current one shows the year only on the end date. Different years
                    // show it on both.
                    if (startCal.get(Calendar.YEAR) == endCal.get(Calendar.YEAR)) {
                        if (startCal.get(Calendar.YEAR) == now.get(Calendar.YEAR)) {
                            // both dates are in the same year as now. Only formatMonthDay dates
                            DateRange(
                                formatMonthDay(
                                    startDate,
                                    Locale.getDefault()
                                ), formatMonthDay(endDate, Locale.getDefault())
                            )
                        } else {
                            DateRange(
                                formatMonthDay(
                                    startDate,
                                    Locale.getDefault()
                                ), formatDateWithYear(endDate, Locale.getDefault())
                            )
                        }
                    } else {
                        // formatDateWithYear both dates
                        DateRange(
                            formatDateWithYear(startDate, Locale.getDefault()),
                            formatDateWithYear(endDate, Locale.getDefault())
                        )
                    }
                }
            }
        }

        // The year is included only when the date's calendar year differs from the current one.
        fun formatRelevantDate(date: Long): String {
            // check whether the date is in the same year as now
            val now = F_2.f()
            val date1 = F_2.g(null).apply { timeInMillis = date }
            return if (now.get(Calendar.YEAR) == date1.get(Calendar.YEAR))
                formatMonthDay(date, Locale.getDefault()) else formatDateWithYear(date, Locale.getDefault())
        }

        // Formats the instant with the "MMMd" pattern for the given locale.
        fun formatMonthDay(date: Long, locale: Locale): String {
            val sdf = F_2.b("MMMd", locale)
            return sdf.format(Date(date)).toString()
        }

        // A stored null and a missing key both return defaultValue.
        fun getOrDefault(scope: EditorScope, key: EditorKey, defaultValue: Serializable?): Any? {
            val value = scope.get(key)
            return value ?: defaultValue
        }

        // Reads a session token wrapped in a ParcelImpl stored under "a" inside a nested bundle. A
        // missing nested bundle or any RuntimeException while unparcelling yields null.
        fun readSessionToken(bundle: Bundle): SessionToken? {
            try {
                val token = bundle.getParcelable<Bundle>("android.support.v4.media.session.SESSION_TOKEN2")
                    ?: return null
                // The class loader must be set before unparcelling "a" so the nested Parcelable
                // class can be resolved.
                token.classLoader = AppHelpers::class.java.classLoader
                val wrapped = token.getParcelable<Parcelable>("a")
                // This IllegalArgumentException is caught by the RuntimeException handler below
                // and turned into a null result.
                if (wrapped !is ParcelImpl) {
                    throw IllegalArgumentException("Invalid parcel")
                }
                return wrapped.u
            } catch (e: RuntimeException) {
                return null
            }
        }

        // Formats the instant with the "yMMMd" pattern, which adds the year to the month and day.
        fun formatDateWithYear(date: Long, locale: Locale): String {
            val sdf = F_2.b("yMMMd", locale)
            return sdf.format(Date(date)).toString()
        }
    }
}
