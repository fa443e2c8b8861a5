/*
 * Groups independent static helpers in a companion object behind an abstract class whose
 * subclasses supply text-boundary and window-style hooks. The helpers cover several areas: tinting
 * and clickability for TextInputLayout icon buttons; Parcelable copies made through Parcel round
 * trips; probing image orientation or type with a list of parsers over a rewindable stream or
 * buffer; turning a TLS session into a SessionHandshake; assembling view model factories from
 * injected entry points; and formatting ISO date strings as relative text, Gregorian dates or
 * Jalali dates depending on language. The only mutable shared state is hierarchyApiAvailable,
 * which can only go from true to false, so no helper depends on another having been called first.
 */
package app.viewutil

import U6.f_2
import X.e_2
import activity.WindowStyle
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Parcel
import android.os.Parcelable
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.EdgeEffect
import android.widget.ImageView.ScaleType
import androidx.lifecycle.e0_2
import calendar.JalaliDate
import callbacks.ChunkConsumer
import com.bumptech.glide.load.ImageHeaderParser.ImageType
import com.google.android.gms.internal.measurement.B1_2
import com.google.android.gms.internal.measurement.I1_2
import com.google.android.material.internal.CheckableImageButton
import com.google.android.material.textfield.TextInputLayout
import component.ComponentBuilder
import d.l_2
import dateformat.JalaliDateFormatter
import di.ActivityEntryPointImpl
import di.FragmentEntryPointImpl
import edge.EdgeEffectLegacy
import entrypoints.ActivityComponentEntryPoint
import entrypoints.ScopedComponentEntryPoint
import futures.CancellableFuture
import futures.CancellableFutureBuilder
import futures.CancellableFutureHolder
import futures.CancellableFutureResult
import i.k_2
import inject.Dependency
import java.io.IOException
import java.io.InputStream
import java.nio.Buffer
import java.nio.ByteBuffer
import java.security.cert.Certificate
import java.text.CharacterIterator
import java.time.Duration
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.ArrayList
import java.util.Arrays
import java.util.Date
import java.util.Locale
import java.util.Objects
import javax.net.ssl.SSLPeerUnverifiedException
import javax.net.ssl.SSLSession
import lists.ListUtils
import p0.A_2
import parser.ContentableTypeParser
import pool.BytePool
import app.inject.SettingsProviderFunction
import app.result.SnackKind
import stream.ImageStreamWrapper
import util.collections.d_2
import app.coroutine.InvalidStateException
import time.LocalTime
import tls.CipherSpec
import tls.SessionHandshake
import transition.LayoutTransitionCompat
import versions.VersionParser
import viewmodel.ViewModelKeySet

abstract class ViewFinder {
    abstract fun findBoundaries(text: CharacterIterator, start: Int, offsets: IntArray, lengths: IntArray, limit: Int, counts: IntArray): Int

    open fun adjustWindow(window: Window) {}

    abstract fun applyStyles(
        primaryStyle: WindowStyle,
        secondaryStyle: WindowStyle,
        window: Window,
        view: View,
        primaryDark: Boolean,
        secondaryDark: Boolean
    )

    companion object {
        const val FLAG_GROUP = 0
        const val FLAG_MASK = 0
        const val FLAG_NONE = 0
        const val FLAG_LEGACY = 0
        const val FLAG_ENABLED = 0
        const val FLAG_HIDDEN = 0

        // Shared by every caller. It starts true and is set to false for good the first time the
        // pre-Q layout suppression call throws NoSuchMethodError; nothing sets it back.
        @JvmField
        var hierarchyApiAvailable = true

        // wrapTitle, wrapLabel and wrapName each only construct a SettingsProviderFunction from
        // the given name, so they give the same result for the same input.
        @JvmStatic
        fun wrapTitle(name: String): SettingsProviderFunction {
            return SettingsProviderFunction(name)
        }

        @JvmStatic
        fun wrapLabel(name: String): SettingsProviderFunction {
            return SettingsProviderFunction(name)
        }

        @JvmStatic
        fun wrapName(name: String): SettingsProviderFunction {
            return SettingsProviderFunction(name)
        }

        @JvmStatic
        fun findViewByIdRecursive(id: Int, view: View): View? {
            if (view is ViewGroup) {
                val group: ViewGroup = view
                val count = group.childCount

                for (i in 0 until count) {
                    val child = group.getChildAt(i)
                    val result = child.findViewById<View>(id)
                    if (result != null) return result
                }
            }

            return null
        }

        @JvmStatic
        fun setLayoutTransitionsEnabled(viewGroup: ViewGroup, enabled: Boolean) {
            // On Q and later the call is made directly. On older releases it is tried only while
            // hierarchyApiAvailable is true. A NoSuchMethodError switches that flag off, so later
            // calls do nothing instead of throwing again.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                LayoutTransitionCompat.suppressLayout(viewGroup, enabled)
            } else if (hierarchyApiAvailable) {
                try {
                    LayoutTransitionCompat.suppressLayout(viewGroup, enabled)
                } catch (e: NoSuchMethodError) {
                    hierarchyApiAvailable = false
                }
            }
        }

        @JvmStatic
        fun buildAndRun(builder: CancellableFutureBuilder): CancellableFutureHolder {
            val completer: CancellableFuture = CancellableFuture()
            completer.cancellation = CancellableFutureResult()
            val holder: CancellableFutureHolder = CancellableFutureHolder(completer)
            completer.holder = holder
            completer.tag = builder.javaClass
            try {
                val result: Any? = builder.attach(completer)
                if (result != null) {
                    completer.tag = result
                }
            } catch (e: Exception) {
                holder.delegate.fail(e)
            }
            return holder
        }

        @JvmStatic
        fun applyIconTintIfStateful(
            textInputLayout: TextInputLayout,
            iconButton: CheckableImageButton,
            iconColorStateList: ColorStateList?
        ) {
            val icon = iconButton.drawable
            // Acts only when the drawable is non-null and the color list is stateful; otherwise
            // the icon is left untouched. The merged state array holds the layout's drawable state
            // first, followed by the button's, and the color chosen for that combined state falls
            // back to the list's default color.
            if (iconButton.drawable != null && iconColorStateList != null && iconColorStateList.isStateful) {
                val inputLayoutState = textInputLayout.drawableState
                val iconState = iconButton.drawableState
                val merged = Arrays.copyOf(inputLayoutState, inputLayoutState.size + iconState.size)
                System.arraycopy(
                    iconState,
                    0,
                    merged,
                    inputLayoutState.size,
                    iconState.size
                )
                val color = iconColorStateList.getColorForState(merged, iconColorStateList.defaultColor)
                // mutate gives the icon its own state, so the single-color tint does not carry
                // over to other drawables sharing the same constant state.
                val tinted = icon!!.mutate()
                tinted.setTintList(ColorStateList.valueOf(color))
                iconButton.setImageDrawable(tinted)
            }
        }

        @JvmStatic
        fun updateClickableState(
            iconButton: CheckableImageButton,
            longClickListener: View.OnLongClickListener?
        ) {
            // The button is focusable when either kind of listener exists. It is clickable and
            // pressable only if click listeners are already set on it, and long-clickable only if
            // longClickListener is non-null. With neither, it is marked not important for
            // accessibility.
            val hasOnClickListeners = iconButton.hasOnClickListeners()
            val hasOnLongClickListeners = longClickListener != null
            iconButton.isFocusable = hasOnClickListeners || hasOnLongClickListeners
            iconButton.isClickable = hasOnClickListeners
            iconButton.isPressable = hasOnClickListeners
            iconButton.isLongClickable = hasOnLongClickListeners
            iconButton.importantForAccessibility = if (!hasOnClickListeners && !hasOnLongClickListeners) {
                View.IMPORTANT_FOR_ACCESSIBILITY_NO
            } else {
                View.IMPORTANT_FOR_ACCESSIBILITY_YES
            }
        }

        @JvmStatic
        fun applyIconTint(
            textInputLayout: TextInputLayout,
            iconButton: CheckableImageButton,
            iconColorStateList: ColorStateList?,
            iconPorterDuffMode: PorterDuff.Mode?
        ) {
            var icon: Drawable? = iconButton.drawable
            // Unlike applyIconTintIfStateful, this tints whenever a drawable exists. A stateful
            // list is reduced to the one color for the merged layout-plus-button state. A
            // non-stateful list is applied as it is, and a null list clears the tint.
            if (icon != null) {
                icon = icon!!.mutate()
                if (iconColorStateList != null && iconColorStateList.isStateful) {
                    val inputLayoutState = textInputLayout.drawableState
                    val iconState = iconButton.drawableState
                    val merged = Arrays.copyOf(inputLayoutState, inputLayoutState.size + iconState.size)
                    System.arraycopy(
                        iconState,
                        0,
                        merged,
                        inputLayoutState.size,
                        iconState.size
                    )
                    val color = iconColorStateList.getColorForState(merged, iconColorStateList.defaultColor)
                    icon!!.setTintList(ColorStateList.valueOf(color))
                } else {
                    icon!!.setTintList(iconColorStateList)
                }
                // The tint mode changes only when one is given; a null mode keeps the drawable's
                // current mode.
                if (iconPorterDuffMode != null) {
                    icon!!.setTintMode(iconPorterDuffMode)
                }
            }
            // setImageDrawable runs only when mutate returned a different object, so the button
            // ends up holding the tinted instance without a redundant reset when the instance is
            // the same.
            if (iconButton.drawable !== icon) {
                iconButton.setImageDrawable(icon)
            }
        }

        @JvmStatic
        fun checkNotNullFromProvides(value: Any?) {
            if (value == null) {
                throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
            }
        }

        @JvmStatic
        fun copyParcelable(source: Parcelable?, creator: Parcelable.Creator<*>): Parcelable? {
            if (source == null) {
                return null
            } else {
                val parcel = Parcel.obtain()
                try {
                    source.writeToParcel(parcel, 0)
                    parcel.setDataPosition(0)
                    return creator.createFromParcel(parcel) as Parcelable?
                } finally {
                    parcel.recycle()
                }
            }
        }

        @JvmStatic
        fun copyParcelableList(source: List<*>?, creator: Parcelable.Creator<*>): ArrayList<Parcelable?>? {
            if (source == null) {
                return null
            } else {
                val copy = ArrayList<Parcelable?>()
                for (i in 0..source.size - 1) {
                    copy.add(copyParcelable(source.get(i) as Parcelable?, creator))
                }
                return copy
            }
        }

        @JvmStatic
        fun toScaleType(scaleTypeOrdinal: Int): ScaleType {
            when (scaleTypeOrdinal) {
                0 -> return ScaleType.FIT_XY
                1 -> return ScaleType.FIT_START
                2 -> return ScaleType.FIT_CENTER
                3 -> return ScaleType.FIT_END
                4 -> return ScaleType.CENTER
                5 -> return ScaleType.CENTER_CROP
                6 -> return ScaleType.CENTER_INSIDE
                else -> return ScaleType.CENTER
            }
        }

        @JvmStatic
        fun checkDependency(dependency: Dependency?) {
            Objects.requireNonNull(dependency)
        }

        // Alternates the characters of both strings; the first may be at most one character longer.
        @JvmStatic
        fun interleave(first: String, second: String): String {
            // Example: "abc" and "de" give "adbec", while "ab" and "abc" give a difference of -1
            // and throw.
            val difference = first.length - second.length
            if (difference < 0 || difference > 1) {
                throw IllegalArgumentException("Invalid input received")
            }
            val builder = StringBuilder(first.length + second.length)
            for (i in 0 until first.length) {
                builder.append(first[i])
                if (second.length > i) {
                    builder.append(second[i])
                }
            }
            return builder.toString()
        }

        // Hands the entries of the map to the consumer in chunks of at most 999.
        @JvmStatic
        fun batchEntries(map: d_2<*, *>, consumer: ChunkConsumer) {
            // Index i runs from 0 until map.w, putting the pair f(i) and j(i) into batch. The same
            // batch object is passed on every call and cleared right after consume returns, so a
            // consumer that keeps the reference sees it emptied. Example: 2000 entries give chunks
            // of 999, 999 and 2, and an empty map never calls consume.
            val batch = d_2<Any?, Any?>(999)
            val size: Int = map.w
            var i = 0
            var batchSize: Int = 0
            while (i < size) {
                batch.put(map.f(i), map.j(i))
                i++
                if (++batchSize == 999) {
                    consumer.consume(batch)
                    batch.clear()
                    batchSize = 0
                }
            }
            if (batchSize > 0) {
                consumer.consume(batch)
            }
        }

        @JvmStatic
        fun onPullDistance(edgeEffect: EdgeEffect, distance: Float, displacement: Float): Float {
            // From S on, the pull goes to e_2.c and its return value is passed back. Before S, the
            // legacy onPull is called and distance is returned unchanged.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                return e_2.c(edgeEffect, distance, displacement)
            }
            EdgeEffectLegacy.onPull(edgeEffect, distance, displacement)
            return distance
        }

        @JvmStatic
        fun getEdgeEffectDistance(edgeEffect: EdgeEffect): Float {
            // Below S this always returns 0, whatever the effect's state.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                return e_2.b(edgeEffect)
            }
            return 0.0f
        }

        @JvmStatic
        @Throws(IOException::class)
        fun getOrientation(parsers: ArrayList<*>, inputStream: InputStream?, byteArrayPool: BytePool): Int {
            // A null stream gives -1. A stream without mark support is wrapped in
            // ImageStreamWrapper so that mark and reset can rewind it. The mark's read limit is
            // 5242880 bytes (5 × 1024 × 1024), the most a parser may read while the later reset
            // can still be relied on.
            if (inputStream == null) {
                return -1
            } else {
                var theInputStream: InputStream = inputStream
                if (!theInputStream.markSupported()) {
                    theInputStream = ImageStreamWrapper(theInputStream, byteArrayPool)
                }
                theInputStream.mark(5242880)
                // Parsers are tried in list order, each starting from the marked position. reset
                // runs in finally, so the next parser, or the caller after an exception, sees the
                // stream rewound. The first result other than -1 wins, so earlier parsers take
                // priority.
                for (parser in parsers) {
                    val orientation: Int
                    try {
                        orientation = (parser as ContentableTypeParser).readOrientation(theInputStream, byteArrayPool)
                    } finally {
                        theInputStream.reset()
                    }
                    if (orientation != -1) {
                        return orientation
                    }
                }
                return -1
            }
        }

        @JvmStatic
        @Throws(IOException::class)
        fun getImageType(parsers: ArrayList<*>, inputStream: InputStream?, byteArrayPool: BytePool): ImageType {
            // Uses the same probing scheme as getOrientation, with ImageType.UNKNOWN in place of
            // -1 for a null stream, a parser with no answer, or no parser matching.
            if (inputStream == null) {
                return ImageType.UNKNOWN
            } else {
                var theInputStream: InputStream = inputStream
                if (!theInputStream.markSupported()) {
                    theInputStream = ImageStreamWrapper(theInputStream, byteArrayPool)
                }
                theInputStream.mark(5242880)
                for (parser in parsers) {
                    val type: ImageType
                    try {
                        type = (parser as ContentableTypeParser).readType(theInputStream)
                    } finally {
                        theInputStream.reset()
                    }
                    if (type != ImageType.UNKNOWN) {
                        return type
                    }
                }
                return ImageType.UNKNOWN
            }
        }

        @JvmStatic
        @Throws(IOException::class)
        fun getImageTypeFromBuffer(parsers: ArrayList<*>, byteBuffer: ByteBuffer?): ImageType {
            // Each parser reads the shared buffer, and its position is set to 0 in finally before
            // the next one runs; the first type other than UNKNOWN wins. The position is left at 0
            // on return, whatever it was when the buffer was passed in.
            if (byteBuffer == null) {
                return ImageType.UNKNOWN
            } else {
                for (parser in parsers) {
                    val type: ImageType
                    try {
                        type = (parser as ContentableTypeParser).readBufferType(byteBuffer)
                    } finally {
                        (byteBuffer as Buffer).position(0)
                    }
                    if (type != ImageType.UNKNOWN) {
                        return type
                    }
                }
                return ImageType.UNKNOWN
            }
        }

        @JvmStatic
        @Throws(IOException::class)
        fun getHandshake(session: SSLSession): SessionHandshake {
            // A null cipher suite or protocol throws IllegalStateException through checkNotNull.
            // The two null-cipher suite names and a protocol of NONE throw IOException. Either
            // way, a session with no negotiated cipher is refused before CipherSpec.forName or
            // VersionParser.parse sees it.
            val cipherSuite = checkNotNull(session.cipherSuite) { "cipherSuite == null" }
            if (cipherSuite == "TLS_NULL_WITH_NULL_NULL" || cipherSuite == "SSL_NULL_WITH_NULL_NULL") {
                throw IOException("cipherSuite == $cipherSuite")
            }
            val cipherSpec = CipherSpec.forName(cipherSuite)
            val protocol = checkNotNull(session.protocol) { "tlsVersion == null" }
            if ("NONE" == protocol) {
                throw IOException("tlsVersion == NONE")
            }
            val tlsVersion = VersionParser.parse(protocol)
            // Peer certificates become an empty list when the peer is unverified or when the array
            // is null. The list is computed once here, and the lambda passed to SessionHandshake
            // only returns it.
            val peerCertificates: List<Certificate> = try {
                session.peerCertificates?.let { ListUtils.immutableListOf(*it) } ?: emptyList()
            } catch (e: SSLPeerUnverifiedException) {
                emptyList()
            }
            val localCertificates: List<Certificate> =
                session.localCertificates?.let { ListUtils.immutableListOf(*it) } ?: emptyList()
            return SessionHandshake(tlsVersion, cipherSpec, localCertificates) { peerCertificates }
        }

        @JvmStatic
        fun createViewModelFromActivity(
            activity: l_2,
            factory: e0_2
        ): f_2 {
            // The entry point obtained for the activity is cast to ActivityEntryPointImpl. f_2 is
            // then built from the v field of its viewModelFactories() result as the key set, the
            // given factory, and the w_3 field as the component builder. Any other implementation
            // fails the cast with ClassCastException.
            val factories = (B1_2.v(
                ActivityComponentEntryPoint::class.java,
                activity
            ) as ActivityEntryPointImpl).viewModelFactories()
            return f_2(
                factories.v as ViewModelKeySet,
                factory,
                factories.w_3 as ComponentBuilder
            )
        }

        @JvmStatic
        fun createViewModelFromFragment(
            fragment: A_2,
            factory: e0_2
        ): f_2 {
            // Works like createViewModelFromActivity, except that the fragment's entry point is
            // cast to FragmentEntryPointImpl and the factories come from its parent's
            // internalFactories().
            val factories = (B1_2.v(
                ScopedComponentEntryPoint::class.java,
                fragment
            ) as FragmentEntryPointImpl).parent.internalFactories()
            return f_2(
                factories.v as ViewModelKeySet,
                factory,
                factories.w_3 as ComponentBuilder
            )
        }

        @JvmStatic
        fun parseTime(timeString: String?): LocalTime? {
            // Parses an ISO zoned date-time, shifts it to the device's default zone and keeps only
            // the hour and minute. For example, 10:30 at offset +00:00 read on a device at +03:30
            // yields 14:00. Any failure, a null string included, prints the stack trace and
            // returns null.
            return try {
                val zonedTime = ZonedDateTime.parse(timeString)
                val systemZonedTime = zonedTime.withZoneSameInstant(ZoneId.systemDefault())
                LocalTime(
                    systemZonedTime.hour,
                    systemZonedTime.minute
                )
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }

        @JvmStatic
        fun formatIsoDate(context: Context?, isoDateString: String, timeFormWanted: I1_2?): String {
            // The requested form picks the output: FOURTH gives relative text, FIRST the date
            // alone, SECOND the date with time, and THIRD HH:mm in the device zone. Any other
            // value throws inside the try. That exception, like a parse failure, is caught, so the
            // caller gets isoDateString back unchanged.
            return try {
                val z = ZonedDateTime.parse(isoDateString)
                when {
                    timeFormWanted == SnackKind.FOURTH -> formatRelativeTime(z)
                    timeFormWanted == SnackKind.FIRST -> formatDateTime(z, false)
                    timeFormWanted == SnackKind.THIRD -> z.withZoneSameInstant(ZoneId.systemDefault())
                        .format(DateTimeFormatter.ofPattern("HH:mm"))
                    timeFormWanted == SnackKind.SECOND -> formatDateTime(z, true)
                    else -> throw InvalidStateException(0)
                }
            } catch (e: Exception) {
                isoDateString
            }
        }

        @JvmStatic
        fun formatRelativeTime(creationDate: ZonedDateTime): String {
            // The duration runs from creationDate to now. Persian text is used when the first
            // entry of k_2.b() has language "fa", or, when that list is empty, when the default
            // locale does.
            val duration: Duration = Duration.between(creationDate, ZonedDateTime.now())
            val locales = k_2.b()
            val language: String? = if (!locales.isEmpty()) {
                locales.get(0)?.language
            } else {
                Locale.getDefault().language
            }
            val isPersian: Boolean = language == "fa"

            // Units are checked from largest to smallest using whole-number division, so a year
            // counts as 365 days and a month as 30. For example, 45 days gives 1 month, 20 days
            // gives 2 weeks, and 3 days 2 hours gives 3 days. Spans of 365 days or more return the
            // full date with time. A creationDate in the future makes every count negative, so the
            // result is the just-now text.
            if (duration.toDays() / 365 > 0) {
                return formatDateTime(creationDate, true)
            }
            val months: Long = duration.toDays() / 30
            if (months > 0) {
                return if (isPersian) "$months ماه پیش" else "$months months ago"
            }
            val weeks: Long = duration.toDays() / 7
            if (weeks > 0) {
                return if (isPersian) "$weeks هفته پیش" else "$weeks weeks ago"
            }
            val days: Long = duration.toDays()
            if (days > 0) {
                return if (isPersian) "$days روز پیش" else "$days days ago"
            }
            val hours: Long = duration.toHours()
            if (hours > 0) {
                return if (isPersian) "$hours ساعت پیش" else "$hours hours ago"
            }
            val minutes: Long = duration.toMinutes()
            if (minutes > 0) {
                return if (isPersian) "$minutes دقیقه پیش" else "$minutes minutes ago"
            }
            return if (isPersian) "همین الان" else "Just now"
        }

        @JvmStatic
        fun formatDateTime(dateTime: ZonedDateTime, displayTime: Boolean): String {
            val locales = k_2.b()
            val language: String? = if (!locales.isEmpty()) {
                locales.get(0)?.language
            } else {
                Locale.getDefault().language
            }
            val isPersian: Boolean = language == "fa"
            // The non-Persian branch formats in the device's default zone as dd/MM/yyyy, adding "
            // - HH:mm" when displayTime is set; the Persian branch builds a JalaliDate from the
            // instant.
            return if (isPersian) {
                val jalaliDate = JalaliDate(Date.from(dateTime.toInstant()))
                val formatter = if (displayTime) JalaliDateFormatter("Y/m/d - H:i") else JalaliDateFormatter("Y/m/d")
                // A two-digit year is kept as it is; a three-digit year keeps only its third
                // digit, and otherwise digits three and four are kept, so 1402 gives "02".
                val shortYear = if (jalaliDate.year.toString().length == 2) jalaliDate.year.toString() else if (jalaliDate.year.toString().length == 3) jalaliDate.year.toString()
                    .substring(2, 3) else jalaliDate.year.toString().substring(2, 4)
                val amPm = if (jalaliDate.hour < 12) "ق.ظ" else "ب.ظ"
                val weekdayName = jalaliDate.weekdayNames[JalaliDate.dayOfWeek(jalaliDate)]
                val dayOfMonth = jalaliDate.day.toString()
                val year = jalaliDate.yearText()
                val fullYear = jalaliDate.year.toString()
                val hourWithLeadingZero = JalaliDateFormatter.padTwoDigits(jalaliDate.hour.toString())
                val minuteWithLeadingZero = JalaliDateFormatter.padTwoDigits(jalaliDate.minute.toString())
                val secondWithLeadingZero = JalaliDateFormatter.padTwoDigits(jalaliDate.second.toString())
                val dayWithLeadingZero = JalaliDateFormatter.padTwoDigits(jalaliDate.day.toString())
                val rawDay = jalaliDate.dayNumber().toString()
                val rawMonth = jalaliDate.month.toString()
                val monthWithLeadingZero = JalaliDateFormatter.padTwoDigits(jalaliDate.month.toString())
                // Month 12 has 29 days outside leap years and 30 in them; months 1 to 6 have 31
                // days and months 7 to 11 have 30.
                val daysInMonth = if (jalaliDate.month == 12 && !JalaliDate.isLeapYear(jalaliDate.year)) {
                    "29"
                } else if (jalaliDate.month <= 6) {
                    "31"
                } else {
                    "30"
                }
                // This repeats the dayOfWeek value used to index the weekday arrays. Below,
                // dayOfYear adds the lengths of all earlier months to the day, so month 8, day 10
                // gives 6 × 31 + 30 + 10 = 226.
                val weekdayIndex = JalaliDate.dayOfWeek(jalaliDate).toString()
                // The first six months have 31 days, the rest 30.
                val dayOfYear = java.lang.String.valueOf(
                    (1 until jalaliDate.month).map { month -> if (month <= 6) 31 else 30 }
                        .sum() + jalaliDate.day
                )
                val amPmMidnight = if (jalaliDate.hour < 12) "قبل از ظهر" else "بعد از ظهر"
                val leapYear = if (JalaliDate.isLeapYear(jalaliDate.year)) "1" else "0"
                // The array is positional: entry i replaces formatter.keys[i], so its order must
                // match the keys. The keys may number at most these 24 entries, or indexing
                // throws.
                val replacementValues = arrayOf<String>(
                    amPm,
                    weekdayName,
                    dayOfMonth,
                    year,
                    fullYear,
                    hourWithLeadingZero,
                    minuteWithLeadingZero,
                    secondWithLeadingZero,
                    dayWithLeadingZero,
                    rawDay,
                    rawMonth,
                    monthWithLeadingZero,
                    daysInMonth,
                    weekdayIndex,
                    shortYear,
                    dayOfYear,
                    amPmMidnight,
                    leapYear,
                    jalaliDate.monthName(),
                    jalaliDate.seasonName(),
                    jalaliDate.yearName(),
                    jalaliDate.monthShortName(),
                    jalaliDate.weekdayShortNames[JalaliDate.dayOfWeek(jalaliDate)],
                    jalaliDate.weekdayLetters[JalaliDate.dayOfWeek(jalaliDate)]
                )

                // Each format key is replaced by the value at the same position.
                var formats = formatter.pattern as String
                val keys = formatter.keys as Array<String>
                // Replacements run one after another over the whole string, so every occurrence of
                // a key is replaced, and text inserted for an earlier key is also scanned by later
                // keys.
                for (i in keys.indices) {
                    formats = formats.replace(keys[i], replacementValues[i])
                }

                formats
            } else {
                dateTime.withZoneSameInstant(ZoneId.systemDefault()).format(
                    DateTimeFormatter.ofPattern(
                        if (displayTime) "dd/MM/yyyy - HH:mm" else "dd/MM/yyyy"
                    )
                )
            }
        }
    }
}
