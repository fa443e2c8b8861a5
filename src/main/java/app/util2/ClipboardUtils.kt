/*
 * Collects unrelated static helpers around a small abstract decoder: clipboard access, time and
 * size formatting, colour blending, index checks, SQLite column lookup, and parsing of HTTP status
 * lines, media types and hosts. There is also a tokenizer for number-format affix patterns. The
 * affix helpers all share one protocol: a Long tag starting at 0 is advanced with nextToken while
 * hasNextToken is true, and each tag's typeCode gives either a negative symbol type or a literal
 * code point. cachedAppContext and cachedIsInstantApp are read and written in isInstantApp2, under
 * that method's lock. canonicalizeHost relies on parseIpv6Address, and checkPositionIndexes builds
 * its messages through badPositionIndex.
 */
package app.util2

import android.content.ClipData
import android.content.ClipDescription
import android.content.ClipboardManager
import android.content.Context
import android.content.res.Resources
import android.database.Cursor
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.provider.OpenableColumns
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.Toast
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.content.res.AppCompatResources
import app.activity.HostActivity
import app.base.MessageRole
import app.binding3.DialogMessageBinding
import app.channels.ChannelProducer
import app.channels.ChannelScope
import app.channels.ResumeOnClose
import app.chart.LabelType
import app.common.AppUtils
import app.common.GrantedDocumentsContract
import app.common.PersistableDocumentsContract
import app.common.UriResultCallback
import app.contract.DocumentContract
import app.core.BaseBindingFragment
import app.coroutine.FileInfo
import app.decoder.ImageSource
import app.entity.CourseEntity
import app.format.FormattedTextBuilder
import app.fragment.HostFragment
import app.http.MediaType
import app.http.Protocol
import app.io.TextBuffer
import app.labels.Label
import app.labels.SliceLabel
import app.math.Interpolation
import app.media.ListItem
import app.model.DevicePlatform
import app.net.NetUtils
import app.result.ResultCaller
import app.result.ResultLauncher
import app.sql.SqlBuilder
import app.sqlite.SqlStatement
import app.symbols.SymbolProvider
import app.tasks.DaoTask
import app.text.TextFormat
import app.result.ThemeType
import app.time.DurationUnit
import app.ui.listeners.ClickDispatcher
import app.ui.management.ClickAction
import app.upload.db.ConfigHolder
import app.upload.db.SqlStatementRunner
import numberformat.CodePointCategory
import numberformat.NumberFormatField
import app.util3.StatusLine
import app.views.IconLabel
import app.widgets.ValueLabel
import com.bumptech.glide.c_2
import com.google.android.gms.internal.measurement.B1_2
import com.google.android.gms.internal.measurement.e2_2
import compat.os.VersionCompat
import java.net.IDN
import java.net.InetAddress
import java.net.ProtocolException
import java.nio.ByteBuffer
import java.util.Arrays
import java.util.Locale
import java.util.regex.Matcher
import kotlin.coroutines.coroutineContext
import kotlin.math.pow
import kotlinx.coroutines.Job
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Subclasses supply decodeBuffer; decode takes the ByteBuffer out of the source and hands both on,
 * so a source whose data is null fails with a NullPointerException from !! before any decoding
 * starts.
 */
@Suppress("unused")
abstract class ClipboardUtils {

    /**
     * Implemented by subclasses; decode calls it only after passing the buffer condition shown
     * there.
     */
    abstract fun decodeBuffer(
        source: ImageSource,
        buffer: ByteBuffer
    ): ListItem

    open fun decode(
        source: ImageSource
    ): ListItem {
        val buffer = source.data!!
        // The condition checked here is an array-backed buffer at position 0 whose array offset is
        // 0.
        c_2.m(
            buffer.position() == 0 && buffer.hasArray() && buffer.arrayOffset() == 0
        )
        return decodeBuffer(source, buffer)
    }

    companion object {
        /**
         * The application context for which cachedIsInstantApp was computed; isInstantApp2
         * compares it by identity and recomputes the flag when it differs.
         */
        @JvmField
        var cachedAppContext: Context? = null

        /**
         * Null means not yet computed; isInstantApp2 fills it.
         */
        @JvmField
        var cachedIsInstantApp: Boolean? = null

        const val BASE_STATE = 0
        const val CODE_POINT_TYPE = 0

        /**
         * Token types are negative so they never collide with literal code points, which are zero
         * or more. makeTag stores the negation in a 4-bit field, so every magnitude must stay
         * within 15, as CurrencyOverflowSign does.
         */
        private const val MinusSign = -1
        private const val PlusSign = -2
        private const val ApproximatelySign = -3
        private const val PercentSign = -4
        private const val PerMilleSign = -5
        private const val CurrencySign = -6
        private const val CurrencyDoubleSign = -7
        private const val CurrencyTripleSign = -8
        private const val CurrencyQuadrupleSign = -9
        private const val CurrencyQuintupleSign = -10
        private const val CurrencyOverflowSign = -15

        /**
         * Zero-pads to at least two digits: 7 gives "07", while 123 stays "123".
         */
        @JvmStatic
        fun formatTwoDigits(value: Int): String =
            String.format("%02d", value)

        @JvmStatic
        fun formatMinutes(minutes: Int): String {
            // Hours are not wrapped at 24, and seconds are always written as 00: 125 gives
            // "02:05:00" and 1500 gives "25:00:00".
            val h = minutes / 60
            val m = minutes % 60
            return String.format("%02d:%02d:00", h, m)
        }

        @JvmStatic
        fun formatHms(totalSeconds: Int): String {
            // 3725 seconds gives 1 hour, 2 minutes and 5 seconds, written "01:02:05"; hours above
            // 99 simply take more digits.
            val hours = totalSeconds / 3600
            val minutes = (totalSeconds % 3600) / 60
            val seconds = totalSeconds % 60
            return String.format("%02d:%02d:%02d", hours, minutes, seconds)
        }

        @JvmStatic
        fun formatFileSize(sizeInBytes: Long): String {
            // Uses 1024-based steps and integer division, so values are truncated: 1536 gives "1
            // KB" and 1048575 gives "1023 KB". Negative sizes fall into the first branch.
            return when {
                sizeInBytes < 1024 -> "$sizeInBytes B"
                sizeInBytes < 1024 * 1024 -> "${sizeInBytes / 1024} KB"
                sizeInBytes < 1024 * 1024 * 1024 -> "${sizeInBytes / (1024 * 1024)} MB"
                else -> "${sizeInBytes / (1024 * 1024 * 1024)} GB"
            }
        }

        @JvmStatic
        fun resolveComponent(
            context: Context,
            klass: Class<*>
        ): Any? {
            // The application context is passed along, not the given context.
            return B1_2.v(klass, c_2.B(context.applicationContext))
        }

        @Suppress("NAME_SHADOWING")
        @JvmStatic
        fun parseMediaType(contentType: String): MediaType {
            val contentType: String = contentType
            val typeSubtype: Matcher =
                MediaType.TYPE_SUBTYPE.matcher(contentType)
            // lookingAt anchors at the start but not at the end, so the loop below reads any
            // parameters from typeSubtype.end() onward.
            if (!typeSubtype.lookingAt()) {
                throw IllegalArgumentException("No subtype found for: \"$contentType\"")
            }
            // Type and subtype are lower-cased with Locale.US so the device locale's case rules
            // cannot change them; parameter names and values keep their case.
            val type: String =
                typeSubtype.group(1)!!.lowercase(Locale.US)
            val subtype: String =
                typeSubtype.group(2)!!.lowercase(Locale.US)
            val parameterNamesAndValues: MutableList<String> = ArrayList<String>()
            val parameter: Matcher =
                MediaType.PARAMETER.matcher(contentType)
            // s walks through the rest of the string; each pass restricts the matcher to the
            // region from s to the end and then moves s to the end of the match.
            var s: Int = typeSubtype.end()
            while (s < contentType.length) {
                parameter.region(s, contentType.length)
                // Any text after the type that the parameter pattern does not match at s rejects
                // the whole string; parseMediaTypeOrNull turns that into null.
                require(parameter.lookingAt()) {
                    "Parameter is not formatted correctly: \"" + contentType
                        .substring(s) + "\" for: \"" + contentType + "\""
                }
                val name: String? = parameter.group(1)
                // A match without a name group records no parameter, but s still advances past it.
                if (name == null) {
                    s = parameter.end()
                    continue
                }
                var token: String? =
                    parameter.group(
                        2
                    )
                // Group 2 holds an unquoted token and group 3 the quoted form. A token wrapped in
                // single quotes loses them only when something lies between them, so '' is kept as
                // it is.
                if (token == null) {
                    // Parameter value in the quoted form.
                    token = parameter.group(3)
                } else if (token.startsWith("'") &&
                    token.endsWith("'") &&
                    token.length > 2
                ) {
                    // Remove single quotes for parameter value in single quotes.
                    token = token.substring(1, token.length - 1)
                }
                // Names and values are stored alternately in one flat list, a name at an even
                // index and its value right after it; duplicate names are kept in order.
                parameterNamesAndValues.add(name)
                parameterNamesAndValues.add(token)
                s = parameter.end()
            }
            // The unmodified input string is kept alongside the lower-cased type and subtype.
            return MediaType(
                contentType,
                type,
                subtype,
                parameterNamesAndValues.toTypedArray()
            )
        }

        @JvmStatic
        fun getColumnIndexOrThrow(
            stmt: SqlStatement,
            name: String
        ): Int {
            // findColumnIndex returns -1 when none of its lookups match, so any non-negative
            // result is used directly.
            val index = findColumnIndex(stmt, name)
            if (index >= 0) return index

            // The list of actual column names is built only on failure, to show them in the
            // message.
            val availableColumns = (0 until stmt.columnCount()).map { stmt.columnName(it) }
            throw java.lang.IllegalArgumentException(
                "Column '$name' does not exist. Available columns: $availableColumns"
            )
        }

        @JvmStatic
        fun dpToPxSystem(
            value: Int
        ): Int {
            // Uses the system display metrics rather than a context's, and truncates the result:
            // at density 2.75, 10 dp is 27.5 px and becomes 27.
            return TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                value.toFloat(),
                Resources.getSystem().displayMetrics
            ).toInt()
        }

        @JvmStatic
        fun getDrawableCompat(context: Context, id: Int): Drawable? =
            AppCompatResources.getDrawable(context, id)

        @JvmStatic
        fun getFieldForType(type: Int): NumberFormatField {
            // Only the negative type constants are accepted. Every currency run length, including
            // the overflow type, maps to CURRENCY, and plus and minus share SIGN. Any other value,
            // such as a literal code point, throws AssertionError, so callers check type < 0
            // first.
            return when (type) {
                CurrencyOverflowSign -> NumberFormatField.CURRENCY
                CurrencyQuintupleSign -> NumberFormatField.CURRENCY
                CurrencyQuadrupleSign -> NumberFormatField.CURRENCY
                CurrencyTripleSign -> NumberFormatField.CURRENCY
                CurrencyDoubleSign -> NumberFormatField.CURRENCY
                CurrencySign -> NumberFormatField.CURRENCY
                PerMilleSign -> NumberFormatField.PER_MILLE
                PercentSign -> NumberFormatField.PERCENT
                ApproximatelySign -> NumberFormatField.APPROXIMATELY_SIGN
                PlusSign -> NumberFormatField.SIGN
                MinusSign -> NumberFormatField.SIGN
                else -> throw AssertionError()
            }
        }

        @JvmStatic
        fun getFileInfo(context: Context, uri: Uri): FileInfo? {
            // A null projection asks for all columns; only the first row is read.
            val contentResolver = context.contentResolver
            val cursor: Cursor? = contentResolver.query(uri, null, null, null, null)
            var fileInfo: FileInfo? = null

            // use closes the cursor even if reading throws; a null cursor or an empty result
            // leaves fileInfo null.
            cursor?.use { c ->
                if (c.moveToFirst()) {
                    val nameIndex = c.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                    val sizeIndex = c.getColumnIndex(OpenableColumns.SIZE)
                    // Missing columns fall back to "Unknown file" and a size of 0.
                    val fileName =
                        if (nameIndex != -1) c.getString(nameIndex) else "Unknown file"
                    val size = if (sizeIndex != -1) c.getLong(sizeIndex) else 0L
                    // The extension is the text after the last dot, or empty if there is none:
                    // "report.final.pdf" gives "pdf" and "README" gives "".
                    val extension: String = fileName.substringAfterLast('.', "")
                    fileInfo = FileInfo(size, extension, fileName)
                }
            }

            return fileInfo
        }

        /** Returns the plain text of the primary clipboard clip or null if absent. */
        @JvmStatic
        fun getClipboardText(context: Context): String? {
            val cm = context.getSystemService(
                Context.CLIPBOARD_SERVICE
            ) as ClipboardManager
            if (!cm.hasPrimaryClip()) return null

            val clip = cm.primaryClip
            val desc = cm.primaryClipDescription

            return when {
                // Only a plain-text description counts, and only the first item's text is read; a
                // clip with no items, or an item whose text is null, also yields null.
                desc?.hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN) == true ->
                    clip?.takeIf { it.itemCount > 0 }?.getItemAt(0)?.text?.toString()

                else -> null
            }
        }

        /** Type of a token tag: the negated symbol type, or the literal code point when the type is 0. */
        @JvmStatic
        val Long.typeCode: Int
            get() {
                // Bits 32-35 hold the negated type. For example, makeTag(1, PercentSign, 0, 0)
                // sets them to 4, so this returns -4. For a literal the field is 0, and the code
                // point is read from bit 40 upward, which also drops the state bits 36-39.
                val type = ((this ushr 32) and 0xFL).toInt()
                return if (type == 0) (this ushr 40).toInt() else -type
            }

        @JvmStatic
        fun hasTerminalCurrency(sequence: CharSequence?): Boolean {
            // A null or empty sequence has no tokens; otherwise the scan stops at the first
            // currency token of any run length, wherever in the sequence it appears.
            if (sequence != null && sequence.length != 0) {
                var tag = 0L
                // Tag 0 means offset 0 in state 0; each nextToken result carries the offset and
                // state to resume from.
                while (tag hasNextToken sequence) {
                    tag = tag nextToken sequence
                    val type = tag.typeCode
                    // type < 0 is tested first because getFieldForType throws for literal code
                    // points.
                    if (type < 0 && getFieldForType(type) == NumberFormatField.CURRENCY) {
                        return true
                    }
                }
            }
            return false
        }

        @JvmStatic
        infix fun Long.hasNextToken(pattern: CharSequence): Boolean {
            // The state bits tell whether the last token was read inside a quoted run: nextToken
            // stores only 0 or 2 here, and 2 only for literals inside quotes.
            val state = ((this ushr 36) and 0xFL).toInt()
            val offset = toInt()
            // A closing quote at the very end leaves nothing more to read.
            if (state == 2 && offset == pattern.length - 1 && pattern[offset] == '\'') {
                return false
            }
            // Inside quotes this reports more input even at the very end of the pattern; the
            // following nextToken call then throws for the unterminated quote.
            if (state != 0) {
                return true
            }
            // Outside quotes, tokens remain while the offset is before the end: after "%" in "%x"
            // the offset is 1 of 2, so one more token follows.
            return offset < pattern.length
        }

        @JvmStatic
        @Synchronized
        fun Context.isInstantApp2(): Boolean {
            // Keyed by the application context, so all contexts of one application share one
            // cached answer.
            val app = applicationContext
            // Recomputes when nothing is cached or the application context object has changed; the
            // lock keeps one caller's reset and refill from interleaving with another's.
            if (cachedAppContext == null || cachedIsInstantApp == null || cachedAppContext !== app) {
                cachedIsInstantApp = null
                // When VersionCompat.isAtLeastO() holds, the package manager answers directly;
                // otherwise the answer depends on whether the class below can be loaded through
                // this context's class loader.
                if (VersionCompat.isAtLeastO()) {
                    cachedIsInstantApp = app.packageManager.isInstantApp
                } else {
                    try {
                        classLoader.loadClass(
                            "com.google.android.instantapps.supervisor.InstantAppsRuntime"
                        )
                        cachedIsInstantApp = true
                    } catch (e: ClassNotFoundException) {
                        cachedIsInstantApp = false
                    }
                }
                cachedAppContext = app
            }
            return cachedIsInstantApp ?: false
        }

        @JvmStatic
        fun isValidMobileNumber(phone: String): Boolean {
            // Accepts an optional 0 before 9, or an optional + before 989, followed by exactly
            // nine digits and nothing else. "09123456789", "9123456789", "989123456789" and
            // "+989123456789" all match, while spaces or dashes do not.
            val regex = "^(0?9|\\+?989)\\d{9}$".toRegex()
            return regex.matches(phone)
        }

        /** Packs offset (bits 0-31), negated type (32-35), state (36-39) and code point (40+) into one tag. */
        @JvmStatic
        fun makeTag(offset: Int, type: Int, state: Int, codePoint: Int): Long =
            ((-type.toLong()) shl 32) or offset.toLong() or (state.toLong() shl 36) or (codePoint.toLong() shl 40)

        @JvmStatic
        infix fun Long.nextToken(pattern: CharSequence): Long {
            // Resumes from the offset and state stored in the tag; its other fields are not
            // reused.
            var pos = toInt()
            var state = ((this ushr 36) and 0xFL).toInt()
            // Each pass reads one code point. Mode changes, such as an opening quote or another
            // currency sign, advance pos and loop, while every token returns at once with the
            // offset that follows it.
            while (pos < pattern.length) {
                val codePoint = Character.codePointAt(pattern, pos)
                val charCount = Character.charCount(codePoint)
                when (state) {
                    // Outside quotes: symbols become types, anything else is a literal
                    0 -> when (codePoint) {
                        '%'.code ->
                            return makeTag(pos + charCount, PercentSign, 0, 0)

                        '\''.code -> {
                            // An opening quote produces no token by itself.
                            pos += charCount
                            state = 1
                        }

                        '+'.code ->
                            return makeTag(pos + charCount, PlusSign, 0, 0)

                        '-'.code ->
                            return makeTag(pos + charCount, MinusSign, 0, 0)

                        '~'.code ->
                            return makeTag(pos + charCount, ApproximatelySign, 0, 0)

                        '¤'.code -> { // Money sign
                            // A currency sign starts a run. States 4 to 8 stand for one to five
                            // signs seen so far, and state 9 for six or more; one token is emitted
                            // for the whole run.
                            pos += charCount
                            state = 4
                        }

                        '‰'.code ->
                            return makeTag(pos + charCount, PerMilleSign, 0, 0)

                        else ->
                            return makeTag(pos + charCount, 0, 0, codePoint)
                    }

                    // Right after an opening quote: a second quote is a literal quote
                    1 -> when (codePoint) {
                        '\''.code ->
                            return makeTag(pos + charCount, 0, 0, codePoint)

                        else ->
                            return makeTag(pos + charCount, 0, 2, codePoint)
                    }

                    // Inside quotes: everything is literal until the next quote
                    2 -> when (codePoint) {
                        '\''.code -> {
                            // A quote inside quotes may close the run or be the first half of an
                            // escaped quote; state 3 decides on the next code point.
                            pos += charCount
                            state = 3
                        }

                        else ->
                            return makeTag(pos + charCount, 0, 2, codePoint)
                    }

                    // After a quote inside quotes: a second quote is a literal quote
                    3 -> when (codePoint) {
                        '\''.code ->
                            return makeTag(pos + charCount, 0, 2, codePoint)

                        else -> state = 0
                    }

                    // Money signs
                    4 -> when (codePoint) {
                        '¤'.code -> {
                            // A run ends at the first code point that is not a sign, and that code
                            // point is not consumed: the tag's offset is pos itself, so the next
                            // call reads it again in state 0. For example, "¤¤x" yields
                            // CurrencyDoubleSign with offset 2, then the literal x.
                            pos += charCount
                            state = 5
                        }

                        else -> return makeTag(pos, CurrencySign, 0, 0)
                    }

                    5 -> when (codePoint) {
                        '¤'.code -> {
                            pos += charCount
                            state = 6
                        }

                        else -> return makeTag(pos, CurrencyDoubleSign, 0, 0)
                    }

                    6 -> when (codePoint) {
                        '¤'.code -> {
                            pos += charCount
                            state = 7
                        }

                        else -> return makeTag(pos, CurrencyTripleSign, 0, 0)
                    }

                    7 -> when (codePoint) {
                        '¤'.code -> {
                            pos += charCount
                            state = 8
                        }

                        else -> return makeTag(pos, CurrencyQuadrupleSign, 0, 0)
                    }

                    8 -> when (codePoint) {
                        '¤'.code -> {
                            pos += charCount
                            state = 9
                        }

                        else -> return makeTag(pos, CurrencyQuintupleSign, 0, 0)
                    }

                    // State 9 absorbs any number of further signs, so six or more in a row become
                    // a single CurrencyOverflowSign token.
                    9 -> when (codePoint) {
                        '¤'.code -> {
                            pos += charCount
                        }

                        // More than five money signs in a row
                        else -> return makeTag(pos, CurrencyOverflowSign, 0, 0)
                    }

                    else -> throw AssertionError()
                }
            }

            // At the end of the pattern, states 0 and 3 have nothing pending and return -1L, whose
            // bits are all set. An open quote (state 1 or 2) throws, and a pending currency run is
            // emitted with its offset at the end of the pattern.
            return when (state) {
                0, 3 -> (-1).toLong()

                1, 2 -> throw IllegalArgumentException("Unterminated quote in pattern affix: \"$pattern\"")

                4 -> makeTag(pos, CurrencySign, 0, 0)
                5 -> makeTag(pos, CurrencyDoubleSign, 0, 0)
                6 -> makeTag(pos, CurrencyTripleSign, 0, 0)
                7 -> makeTag(pos, CurrencyQuadrupleSign, 0, 0)
                8 -> makeTag(pos, CurrencyQuintupleSign, 0, 0)
                9 -> makeTag(pos, CurrencyOverflowSign, 0, 0)

                else -> throw AssertionError()
            }
        }

        @Throws(ProtocolException::class)
        @JvmStatic
        fun parseStatusLine(statusLine: String): StatusLine {
            // Accepts "HTTP/1.x " with x equal to 0 or 1, or "ICY "; codeStart is where the
            // three-digit status code begins in each form.
            val HTTP_1_TOKEN = "HTTP/1."
            val codeStart: Int
            val protocol: Protocol
            if (statusLine.startsWith(HTTP_1_TOKEN)) {
                // Index 8 must be the space after the version, so "HTTP/1.1" alone or
                // "HTTP/1.1200" is rejected.
                if (statusLine.length < 9 || statusLine[8] != ' ') {
                    throw ProtocolException("Unexpected status line: $statusLine")
                }
                // Subtracting '0' gives the digit's value; anything but 0 or 1 reaches the else
                // branch and throws.
                val httpMinorVersion = statusLine[7].code - '0'.code
                codeStart = 9
                protocol = when (httpMinorVersion) {
                    0 -> Protocol.HTTP_1_0
                    1 -> Protocol.HTTP_1_1
                    else -> throw ProtocolException("Unexpected status line: $statusLine")
                }
            } else if (statusLine.startsWith("ICY ")) {
                // ICY lines are treated as HTTP/1.0, with the code directly after the
                // four-character prefix.
                codeStart = 4
                protocol = Protocol.HTTP_1_0
            } else {
                throw ProtocolException("Unexpected status line: $statusLine")
            }
            // Parse status code and optional message. Brackets indicate optionality.
            // status-code    = 3(DIGIT)
            // reason-phrase  = *(HTAB / SP / VCHAR / %x80-FF)
            // [SP message]
            if (statusLine.length < codeStart + 3) {
                throw ProtocolException("Unexpected status line: $statusLine")
            }

            var code: Int
            try {
                // For example, "HTTP/1.1 404 Not Found" takes code 404 from indexes 9 to 11 and,
                // after the space at index 12, the message "Not Found".
                code = statusLine.substring(codeStart, codeStart + 3).toInt()
            } catch (e: NumberFormatException) {
                throw ProtocolException("Unexpected status line: $statusLine")
            }

            val message: String
            // A code followed directly by anything but a space is rejected; a line that ends right
            // after the code, such as "ICY 200", gets an empty message.
            if (statusLine.length > codeStart + 3) {
                if (statusLine[codeStart + 3] != ' ') {
                    throw ProtocolException("Unexpected status line: $statusLine")
                }
                message = statusLine.substring(codeStart + 4)
            } else {
                message = ""
            }

            return StatusLine(protocol, code, message, 8)
        }

        @JvmStatic
        fun parseMediaTypeOrNull(contentType: String): MediaType? {
            // Only IllegalArgumentException becomes null, which covers both failure paths of
            // parseMediaType (the explicit throw and the require); other exceptions pass through.
            try {
                return parseMediaType(contentType)
            } catch (e: IllegalArgumentException) {
                return null
            }
        }

        @JvmStatic
        fun isSpanStartAt(text: CharSequence?, span: Any?, start: Int): Boolean =
            text is Spanned && text.getSpanStart(span) == start

        @JvmStatic
        fun applyTheme(themeType: ThemeType) {
            // The when is used as an expression, so it must cover every ThemeType; the chosen mode
            // is then applied app-wide through setDefaultNightMode.
            val mode = when (themeType) {
                ThemeType.LIGHT -> AppCompatDelegate.MODE_NIGHT_NO
                ThemeType.DARK -> AppCompatDelegate.MODE_NIGHT_YES
                ThemeType.SYSTEM -> AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
            }
            AppCompatDelegate.setDefaultNightMode(mode)
        }

        @JvmStatic
        fun showActionDialog(context: Context) {
            // The texts and the confirm icon are all set on the binding before the dialog is
            // shown.
            val binding = DialogMessageBinding.inflate(LayoutInflater.from(context))
            val title = context.getString(2132017564)
            binding.title.text = title
            val message = context.getString(2132017563)
            binding.message.text = message
            val confirmText = context.getString(2132017569)
            val confirmButton = binding.confirmButton
            confirmButton.text = confirmText
            val cancelText = context.getString(2132017365)
            val cancelButton = binding.cancelButton
            cancelButton.text = cancelText
            confirmButton.setIconResource(2131231140)
            val dialog = AppUtils.showDialog(context, binding, false)
            // The listeners are attached after showDialog returns, because the cancel action needs
            // the dialog instance it produced.
            confirmButton.setOnClickListener(ClickDispatcher(11, context))
            cancelButton.setOnClickListener(ClickAction(dialog, 5))
        }

        @JvmStatic
        suspend fun deleteCoursesExcept(
            dao: ConfigHolder,
            userId: String,
            courses: ArrayList<CourseEntity>
        ) {
            // First runs the DaoTask over the given courses, then deletes this user's rows whose
            // hashId is not among them.
            e2_2.u(DaoTask(1, dao, courses), dao.db, false, true)
            val courseHashIds = courses.map(CourseEntity::hashId)
            val builder = StringBuilder()
            // One placeholder is appended per hash id. userId and the ids are handed to
            // SqlStatementRunner separately rather than joined into the SQL text.
            builder.append("DELETE FROM courses WHERE userId = ? AND hashId NOT IN (")
            SqlBuilder.appendPlaceholders(courseHashIds.size, builder)
            val sql = builder.append(")").toString()
            e2_2.u(SqlStatementRunner(sql, userId, courseHashIds, 0), dao.db, false, true)
        }

        @JvmStatic
        fun String.canonicalizeHost(): String? {
            // Start by testing for IPv6 addresses. If it looks like one, it is one.
            if (contains(':')) {
                // A bracketed literal is parsed between its brackets; in either case a failed
                // parse returns null for the whole host.
                val inetAddress =
                    when {
                        // If the input is an encoded IPv6 address like "[::1]" then
                        // uses that as-is.
                        startsWith("[") && endsWith("]") -> parseIpv6Address(this, 1, length - 1)
                        else -> parseIpv6Address(this, 0, length)
                    } ?: return null
                val address = inetAddress.address
                // A 16-byte result is printed in compressed form: 2001:db8:0:0:0:0:0:1 becomes
                // "2001:db8::1".
                if (address.size == 16) {
                    // Find the longest run of zero groups, which is written as "::".
                    var longestRunOffset = -1
                    var longestRunLength = 0
                    var i = 0
                    // Scans one two-byte group at a time. A run needs at least 4 bytes, i.e. two
                    // zero groups, so a lone zero group is printed as 0. Among runs of equal
                    // length the first wins, because the comparison is strict.
                    while (i < address.size) {
                        val runStart = i
                        while (i < 16 && address[i].toInt() == 0 && address[i + 1].toInt() == 0) {
                            i += 2
                        }
                        val runLength = i - runStart
                        if (runLength > longestRunLength && runLength >= 4) {
                            longestRunOffset = runStart
                            longestRunLength = runLength
                        }
                        // Skips the non-zero group that ended the run, or steps past 16 when the
                        // run reached the end.
                        i += 2
                    }
                    val result = TextBuffer()
                    i = 0
                    while (i < address.size) {
                        // At the run's start one ':' is written, and the ':' that the next group
                        // writes completes "::". A run that reaches byte 16 needs a second ':'
                        // here since no group follows. For "::1", this branch writes ':' and the
                        // group at byte 14 adds ":1".
                        if (i == longestRunOffset) {
                            result.writeByte(':'.code)
                            i += longestRunLength
                            if (i == 16) {
                                result.writeByte(':'.code)
                            }
                        } else {
                            if (i > 0) {
                                result.writeByte(':'.code)
                            }
                            // Combines the two bytes into an unsigned 16-bit group; masking with
                            // 0xff keeps negative bytes from sign-extending.
                            val group = ((address[i].toInt() and 0xff) shl 8) or (address[i + 1].toInt() and 0xff)
                            result.writeHexadecimalUnsignedLong(group.toLong())
                            i += 2
                        }
                    }
                    return result.readUtf8()
                }
                if (address.size == 4) {
                    return inetAddress.hostAddress // An IPv4-mapped IPv6 address.
                }
                throw AssertionError("Invalid IPv6 address: '$this'")
            }
            // Other hosts go through IDN.toASCII, which throws IllegalArgumentException for input
            // it cannot convert; that exception is caught below and turned into null.
            try {
                // Lower-casing with Locale.US keeps the result independent of the device locale.
                val result = IDN.toASCII(this).lowercase(Locale.US)
                if (result.isEmpty()) return null

                // Confirm that the IDN ToASCII result doesn't contain any illegal characters.
                for (c in result) {
                    // Rejects control characters, anything at or above 0x7f, the space, and each
                    // of # % / : ? @ [ \ ].
                    if (c <= '\u001f' || c >= '\u007f' || " #%/:?@[\\]".indexOf(c) != -1) {
                        return null
                    }
                }
                return result
            } catch (e: IllegalArgumentException) {
                return null
            }
        }

        /** Converts an sRGB component to linear light. */
        @JvmStatic
        fun srgbToLinear(c: Float): Float {
            // Piecewise sRGB curve, with a linear segment up to 0.04045 and a 2.4 power above it:
            // 0.5 becomes about 0.214.
            return if (c <= 0.04045f) c / 12.92f else ((c + 0.055f) / 1.055f).pow(2.4f)
        }

        @JvmStatic
        fun DevicePlatform.toPlatform(): MessageRole = when (this) {
            // Each DevicePlatform maps to the MessageRole of the same name; the when is
            // exhaustive, so a new platform needs a branch here.
            DevicePlatform.Android -> MessageRole.ANDROID
            DevicePlatform.Web -> MessageRole.WEB
            DevicePlatform.Windows -> MessageRole.WINDOWS
            DevicePlatform.Unknown -> MessageRole.UNKNOWN
        }

        /** Converts a linear light component back to sRGB. */
        @JvmStatic
        fun linearToSrgb(c: Float): Float {
            // Inverse of srgbToLinear, with the matching break point at 0.0031308: 0.214 returns
            // about 0.5.
            return if (c <= 0.0031308f) {
                c * 12.92f
            } else {
                (c.toDouble().pow((1.0f / 2.4f).toDouble()) * 1.055f - 0.055f).toFloat()
            }
        }

        @JvmStatic
        fun unescape(
            pattern: CharSequence,
            output: FormattedTextBuilder,
            position: Int,
            provider: SymbolProvider,
            field: NumberFormatField
        ): Int {
            // length sums what each insert call returns, so each token lands at position + length,
            // right after the previous one, and the total is returned.
            var length = 0
            var tag = 0L
            while (tag hasNextToken pattern) {
                tag = tag nextToken pattern
                val typeOrCodePoint = tag.typeCode
                // A run of more than five currency signs has no symbol, so it is written as U+FFFD
                // in the currency field.
                length += if (typeOrCodePoint == CurrencyOverflowSign) {
                    output.insertCodePoint(position + length, 0xFFFD, NumberFormatField.CURRENCY)
                } else if (typeOrCodePoint < 0) {
                    // Symbol tokens are replaced by the provider's string for their type and
                    // tagged with the field getFieldForType gives; literal code points keep the
                    // caller's field.
                    output.insert(provider.getSymbol(typeOrCodePoint), getFieldForType(typeOrCodePoint), position + length)
                } else {
                    output.insertCodePoint(position + length, typeOrCodePoint, field)
                }
            }
            return length
        }

        @JvmStatic
        fun checkElementIndex(index: Int, size: Int) {
            // Valid indexes return at once, and the message is built only on failure. A negative
            // index uses the "must not be negative" template. A non-negative index with a negative
            // size throws IllegalArgumentException instead of IndexOutOfBoundsException.
            if (index >= 0 && index < size) {
                return
            }
            val message: String
            if (index >= 0) {
                if (size < 0) {
                    throw IllegalArgumentException("negative size: $size")
                }
                message = TextFormat.lenientFormat("%s (%s) must be less than size (%s)", "index", index, size)
            } else {
                message = TextFormat.lenientFormat("%s (%s) must not be negative", "index", index)
            }
            throw IndexOutOfBoundsException(message)
        }

        @JvmStatic
        fun unescapedCount(pattern: CharSequence, lengthOrCount: Boolean, provider: SymbolProvider): Int {
            // Counts what unescape would insert, without inserting anything: true counts UTF-16
            // chars and false counts code points, so a literal outside the BMP adds 2 or 1.
            var tag = 0L
            var length = 0
            while (tag hasNextToken pattern) {
                tag = tag nextToken pattern
                val typeOrCodePoint = tag.typeCode
                if (typeOrCodePoint == CurrencyOverflowSign) {
                    // The overflow token is written as the single-char U+FFFD by unescape, so it
                    // adds 1 in either mode and is skipped before getSymbol is asked for it.
                    length++
                    continue
                }
                length += if (typeOrCodePoint < 0) {
                    val symbol = provider.getSymbol(typeOrCodePoint)
                    if (lengthOrCount) symbol.length else Character.codePointCount(symbol, 0, symbol.length)
                } else {
                    if (lengthOrCount) Character.charCount(typeOrCodePoint) else 1
                }
            }
            return length
        }

        /** Sets [span] on the range, removing equal-range spans of the same class first. */
        @JvmStatic
        fun replaceSpan(builder: SpannableStringBuilder, span: Any, start: Int, end: Int) {
            // Only spans of the same class with exactly this start, end and
            // SPAN_EXCLUSIVE_EXCLUSIVE flags are removed; overlapping or differently flagged spans
            // stay, so repeated calls do not stack identical spans.
            for (existing in builder.getSpans(start, end, span.javaClass)) {
                if (builder.getSpanStart(existing) == start &&
                    builder.getSpanEnd(existing) == end &&
                    builder.getSpanFlags(existing) == Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                ) {
                    builder.removeSpan(existing)
                }
            }
            builder.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        @JvmStatic
        suspend fun awaitClose(
            scope: ChannelScope<*>,
            block: () -> Unit
        ) {
            // Compares by identity with the current coroutine's Job, so only the producer
            // coroutine itself, whose Job is the scope, may call this.
            if (coroutineContext[Job] !== scope) {
                throw IllegalStateException("awaitClose() can only be invoked from the producer context")
            }
            try {
                // Registers a ResumeOnClose holding the continuation through invokeOnClose, then
                // suspends until that continuation is resumed or cancelled. A scope that is not a
                // ChannelProducer fails the cast with ClassCastException.
                suspendCancellableCoroutine<Unit> { cont ->
                    (scope as ChannelProducer<*>).invokeOnClose(ResumeOnClose(cont, 0))
                }
            } finally {
                // block runs whether the wait ends normally, by cancellation or by an exception.
                block()
            }
        }

        @JvmStatic
        fun Int.blendRawColor(ratio: Float, other: Int): Int {
            // Interpolates each ARGB channel directly in sRGB space, with ratio 0 giving this
            // colour and 1 giving other. Results are truncated, so black and white at 0.5 give 127
            // per channel; blendColorsSrgb blends in linear light instead.
            val invRatio = 1f - ratio

            val a0 = Color.alpha(this).toFloat()
            val a1 = Color.alpha(other).toFloat()
            val alpha = a0 * invRatio + a1 * ratio

            val r0 = Color.red(this).toFloat()
            val r1 = Color.red(other).toFloat()
            val red = r0 * invRatio + r1 * ratio

            val g0 = Color.green(this).toFloat()
            val g1 = Color.green(other).toFloat()
            val green = g0 * invRatio + g1 * ratio

            val b0 = Color.blue(this).toFloat()
            val b1 = Color.blue(other).toFloat()
            val blue = b0 * invRatio + b1 * ratio

            return Color.argb(alpha.toInt(), red.toInt(), green.toInt(), blue.toInt())
        }

        @JvmStatic
        fun checkPositionIndexes(start: Int, end: Int, size: Int) {
            // Valid when 0 <= start <= end <= size. Start 2 and end 1 with size 5 is reported as
            // end less than start. A bad start index is reported before the end index is looked
            // at.
            if (start < 0 || end < start || end > size) {
                throw IndexOutOfBoundsException(
                    if (start >= 0 && start <= size) {
                        if (end >= 0 && end <= size) {
                            TextFormat.lenientFormat("end index (%s) must not be less than start index (%s)", end, start)
                        } else {
                            badPositionIndex("end index", end, size)
                        }
                    } else {
                        badPositionIndex("start index", start, size)
                    }
                )
            }
        }

        @JvmStatic
        fun findColumnIndex(stmt: SqlStatement, name: String): Int {
            // Lookups go in order: the exact name, the name wrapped in backticks, then, on SDK 25
            // or lower, a suffix match for columns reported with a table prefix.
            var index = columnIndexOf(stmt, name)
            if (index < 0) {
                index = columnIndexOf(stmt, "`$name`")
                if (index < 0) {
                    index = -1
                    // Older platforms may report columns prefixed with their table name.
                    if (Build.VERSION.SDK_INT <= 25 && name.length != 0) {
                        val columnCount = stmt.columnCount()
                        val suffix = ".$name"
                        val quotedSuffix = ".$name`"
                        for (i in 0 until columnCount) {
                            val columnName = stmt.columnName(i)
                            // The +2 requires at least one character before the dot. Name "userId"
                            // matches "courses.userId" or "`courses.userId`", and the first
                            // matching column wins.
                            if (columnName.length >= name.length + 2 &&
                                (columnName.endsWith(suffix) || columnName[0] == '`' && columnName.endsWith(quotedSuffix))
                            ) {
                                index = i
                                break
                            }
                        }
                    }
                }
            }
            return index
        }

        @JvmStatic
        fun columnIndexOf(stmt: SqlStatement, name: String): Int {
            // Case-sensitive exact comparison where the first match wins; -1 when no column has
            // the name.
            val columnCount = stmt.columnCount()
            for (i in 0 until columnCount) {
                if (name == stmt.columnName(i)) {
                    return i
                }
            }
            return -1
        }

        @JvmStatic
        fun containsOnlyCodePointsIn(pattern: String?, allowed: CodePointCategory): Boolean {
            // A null pattern passes. Only literal code points are checked; symbol tokens, whose
            // types are negative, never are.
            if (pattern == null) {
                return true
            }
            var tag = 0L
            while (tag hasNextToken pattern) {
                tag = tag nextToken pattern
                val typeOrCodePoint = tag.typeCode
                if (typeOrCodePoint >= 0 && !allowed.contains(typeOrCodePoint)) {
                    return false
                }
            }
            return true
        }

        @JvmStatic
        fun containsType(type: Int, pattern: CharSequence?): Boolean {
            // True at the first token whose typeCode equals type; since literals report their code
            // point, a non-negative type matches that literal character.
            if (pattern != null && pattern.length != 0) {
                var tag = 0L
                while (tag hasNextToken pattern) {
                    tag = tag nextToken pattern
                    if (tag.typeCode == type) {
                        return true
                    }
                }
            }
            return false
        }

        @JvmStatic
        fun Double.convertDuration(
            sourceUnit: DurationUnit,
            targetUnit: DurationUnit
        ): Double {
            // ratio is the number of target units in one source unit. When convert gives 0, as a
            // truncating conversion to a coarser unit does, the reverse ratio is used as a
            // divisor. So 2.5 seconds to milliseconds multiplies by 1000 to give 2500, and 2500
            // milliseconds to seconds divides by 1000 to give 2.5.
            val ratio = targetUnit.timeUnit.convert(1L, sourceUnit.timeUnit)
            if (ratio > 0L) {
                return this * ratio
            }
            return this / sourceUnit.timeUnit.convert(1L, targetUnit.timeUnit)
        }

        @JvmStatic
        fun convertTime(value: Long, sourceUnit: DurationUnit, targetUnit: DurationUnit): Long =
            targetUnit.timeUnit.convert(value, sourceUnit.timeUnit)

        @JvmStatic
        fun checkToIndex(toIndex: Int, size: Int) {
            // Only the upper bound is checked: toIndex equal to size passes, and so do negative
            // values.
            if (toIndex > size) {
                throw IndexOutOfBoundsException("toIndex ($toIndex) is greater than size ($size).")
            }
        }

        @JvmStatic
        fun copyToClipboard(context: Context, text: String, message: String?) {
            val cm = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            // Replaces the whole primary clip with a plain-text clip labelled "copied_text"; the
            // toast then shows the caller's message.
            cm.setPrimaryClip(ClipData.newPlainText("copied_text", text))
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
        }

        @JvmStatic
        fun registerDocumentLauncher(
            caller: ResultCaller,
            persistable: Boolean,
            onResult: (Any?) -> Unit
        ): ResultLauncher {
            // persistable selects PersistableDocumentsContract; otherwise the plain
            // DocumentContract is used.
            val contract: DocumentContract =
                if (persistable) PersistableDocumentsContract(2) else DocumentContract(2)
            // The context is the activity itself or the fragment's requireContext(); any other
            // ResultCaller is rejected before anything is registered.
            val context: Context = if (caller is HostActivity) {
                caller
            } else {
                if (caller !is HostFragment) {
                    throw IllegalStateException("Caller must be an Activity or a Fragment")
                }
                caller.requireContext()
            }
            return caller.registerForActivityResult(UriResultCallback(persistable, context, onResult, 0), contract)
        }

        @JvmStatic
        fun createLabel(context: Context, labelType: LabelType, mirrored: Boolean): Label? {
            // Dispatches on ordinal, so reordering LabelType's constants changes which label gets
            // built. Ordinals 0, 3 and 6 or more give null, and ordinals 4 and 5 differ only in
            // SliceLabel's boolean argument.
            return when (labelType.ordinal) {
                1 -> IconLabel(context, 16)
                2 -> ValueLabel(context, mirrored)
                4 -> SliceLabel(context, false, mirrored)
                5 -> SliceLabel(context, true, mirrored)
                else -> null
            }
        }

        @JvmStatic
        fun registerGrantedDocumentLauncher(
            fragment: BaseBindingFragment,
            persistable: Boolean,
            onResult: (Any?) -> Unit
        ): ResultLauncher {
            // Same pattern as registerDocumentLauncher but for a fragment only; persistable
            // selects GrantedDocumentsContract.
            val contract: DocumentContract =
                if (persistable) GrantedDocumentsContract(1) else DocumentContract(1)
            val context = fragment.requireContext()
            return fragment.registerForActivityResult(UriResultCallback(persistable, context, onResult, 1), contract)
        }

        @JvmStatic
        fun currentThreadId(): Long = Thread.currentThread().id

        @JvmStatic
        fun badPositionIndex(description: String, index: Int, size: Int): String {
            // A negative index is reported before size is checked; a non-negative index with a
            // negative size throws IllegalArgumentException instead of returning a message.
            if (index < 0) {
                return TextFormat.lenientFormat("%s (%s) must not be negative", description, index)
            }
            if (size < 0) {
                throw IllegalArgumentException("negative size: $size")
            }
            return TextFormat.lenientFormat("%s (%s) must not be greater than size (%s)", description, index, size)
        }

        @JvmStatic
        fun parseIpv6Address(input: String, pos: Int, limit: Int): InetAddress? {
            // Fills 16 bytes left to right, with b the next byte to write. compress records where
            // "::" occurred; afterwards the bytes after it are shifted to the end and the gap is
            // zero-filled.
            val address = ByteArray(16)
            var b = 0
            var compress = -1
            var groupOffset = -1
            var i = pos
            while (i < limit) {
                // More input after 16 bytes means too many groups.
                if (b == 16) return null

                // The "::" is counted as one zero group at once (b += 2), and compress marks where
                // the tail to be shifted starts.
                if (i + 2 <= limit && input.startsWith("::", i)) {
                    // Only one "::" is allowed.
                    if (compress != -1) return null
                    i += 2
                    b += 2
                    compress = b
                    if (i == limit) break
                } else if (b != 0) {
                    if (input.startsWith(":", i)) {
                        i++
                    } else if (input.startsWith(".", i)) {
                        // An embedded IPv4 address replaces the group that was just read.
                        val ipv4Start = b - 2
                        var ipv4Index = ipv4Start
                        var p = groupOffset
                        while (p < limit) {
                            if (ipv4Index == 16) return null
                            if (ipv4Index != ipv4Start) {
                                if (input[p] != '.') return null
                                p++
                            }
                            var octet = 0
                            val octetStart = p
                            while (p < limit) {
                                val c = input[p]
                                if (c < '0' || c > '9') break
                                // Leading zeros are not allowed.
                                if (octet == 0 && octetStart != p) return null
                                octet = octet * 10 + (c - '0')
                                // Each octet must be within 0 to 255 and have at least one digit.
                                if (octet > 255) return null
                                p++
                            }
                            if (p - octetStart == 0) return null
                            address[ipv4Index++] = octet.toByte()
                        }
                        // Exactly four octets are required; any other count leaves ipv4Index
                        // different from b + 2 or runs into byte 16.
                        if (ipv4Index != b + 2) return null
                        // The octet loop only exits by reaching limit, so the IPv4 part always
                        // ends the input.
                        b += 2
                        break
                    } else {
                        return null
                    }
                }

                var value = 0
                groupOffset = i
                while (i < limit) {
                    // Each group takes one to four hex digits, anything else rejects the input:
                    // "db8" gives 0x0db8, stored as bytes 0x0d and 0xb8.
                    val hexDigit = NetUtils.parseHexDigit(input[i])
                    if (hexDigit == -1) break
                    value = (value shl 4) + hexDigit
                    i++
                }
                val groupLength = i - groupOffset
                if (groupLength == 0 || groupLength > 4) return null

                address[b++] = ((value ushr 8) and 0xff).toByte()
                address[b++] = (value and 0xff).toByte()
            }

            // Fewer than 16 bytes are valid only with a "::". For "1::2", bytes 0-1 hold 0x0001
            // and compress is 4; the tail 0x0002 at bytes 4-5 moves to bytes 14-15, and bytes 4-13
            // are zeroed.
            if (b != 16) {
                if (compress == -1) return null
                val tailLength = b - compress
                System.arraycopy(address, compress, address, 16 - tailLength, tailLength)
                Arrays.fill(address, compress, 16 - b + compress, 0.toByte())
            }
            // Java's getByAddress returns an IPv4-mapped 16-byte value as a 4-byte address, which
            // canonicalizeHost handles separately.
            return InetAddress.getByAddress(address)
        }

        @JvmStatic
        fun dpToPx(context: Context, value: Float): Int {
            // Same as dpToPxSystem but with this context's display metrics; the fraction is
            // truncated, not rounded.
            return TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                value,
                context.resources.displayMetrics
            ).toInt()
        }

        @JvmStatic
        fun estimateLength(pattern: String?): Int {
            if (pattern == null) {
                return 0
            }
            // Counts one per printed code point, treating quotes as syntax: '' stands for one
            // literal quote, and each symbol counts as 1. "a'b''c'" counts a, b, the escaped quote
            // and c, giving 4.
            var offset = 0
            var state = 0
            var length = 0
            while (offset < pattern.length) {
                val codePoint = Character.codePointAt(pattern, offset)
                when (state) {
                    0 -> if (codePoint == '\''.code) {
                        state = 1
                    } else {
                        length++
                    }

                    1 -> {
                        length++
                        state = if (codePoint == '\''.code) 0 else 2
                    }

                    2 -> if (codePoint == '\''.code) {
                        state = 3
                    } else {
                        length++
                    }

                    3 -> {
                        length++
                        if (codePoint == '\''.code) {
                            state = 2
                        }
                    }

                    else -> throw AssertionError()
                }
                offset += Character.charCount(codePoint)
            }
            // Ending inside an open quote (state 1 or 2) throws, as nextToken does for an
            // unterminated quote.
            if (state == 1 || state == 2) {
                throw IllegalArgumentException("Unterminated quote: \"$pattern\"")
            }
            return length
        }

        /**
         * Blend two colours, interpolating the colour channels in linear light.
         *
         * @param value between 0 and 1f
         */
        @JvmStatic
        fun blendColorsSrgb(color1: Int, value: Float, color2: Int): Int {
            // Equal colours, or values at or beyond 0 or 1, return an input unchanged, so both
            // ends are exact.
            if (color1 == color2) return color1
            if (value <= 0f) return color1
            if (value >= 1f) return color2

            // Channels are unpacked by shifting and masking and then scaled to 0..1; the mask
            // keeps colours with the top bit set from giving a negative alpha.
            val a0 = ((color1 shr 24) and 0xFF).toFloat() / 255f
            val r0 = ((color1 shr 16) and 0xFF).toFloat() / 255f
            val g0 = ((color1 shr 8) and 0xFF).toFloat() / 255f
            val b0 = (color1 and 0xFF).toFloat() / 255f

            val a1 = ((color2 shr 24) and 0xFF).toFloat() / 255f
            val r1 = ((color2 shr 16) and 0xFF).toFloat() / 255f
            val g1 = ((color2 shr 8) and 0xFF).toFloat() / 255f
            val b1 = (color2 and 0xFF).toFloat() / 255f

            // Linear values.
            val lr0 = srgbToLinear(r0)
            val lg0 = srgbToLinear(g0)
            val lb0 = srgbToLinear(b0)
            val lr1 = srgbToLinear(r1)
            val lg1 = srgbToLinear(g1)
            val lb1 = srgbToLinear(b1)

            // Alpha is interpolated as stored; only the colour channels go through linear light.
            val a = Interpolation.lerp(a1, a0, value, a0)
            val r = Interpolation.lerp(lr1, lr0, value, lr0)
            val g = Interpolation.lerp(lg1, lg0, value, lg0)
            val b = Interpolation.lerp(lb1, lb0, value, lb0)

            // Convert the blended channels back to sRGB.
            val blended = (Math.round(a * 255f) shl 24) or
                (Math.round(linearToSrgb(r) * 255f) shl 16) or
                (Math.round(linearToSrgb(g) * 255f) shl 8) or
                Math.round(linearToSrgb(b) * 255f)
            // Each channel is rounded back to 0..255 before packing. For black and white, a linear
            // value of 0.5 converts back to about 0.735, or 188, brighter than the 127 that
            // blendRawColor gives.
            return blended
        }
    }
}
