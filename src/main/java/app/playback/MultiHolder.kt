/*
 * Holds three untyped slots whose meaning depends on which constructor ran, with tag recording the
 * role. Methods cast the slots to the types their role's constructor stored, so calling a method
 * on a holder built for another role throws ClassCastException or reads unrelated data. The roles
 * include a bottom-sheet menu, a time-indexed cue list, RecyclerView child bookkeeping that hides
 * some children, a lookahead line reader, extractor sniffing, codec tracking for a loudness
 * controller, a socket server, image-header probing and cached DRM managers. Some roles keep state
 * across calls: hasNextLine fills tertiary before nextLine takes it, prepareExtractor keeps its
 * chosen extractor, and drmManagerFor keeps the last config with its manager.
 */
package app.playback

import B5.m_2
import D0.h_2
import D0.p_2
import E8.e_2
import G3.y_2
import H0.B_2
import I0.f_2
import I0.w_2
import K5.J_2
import K5.M_2
import K5.P_2
import K5.Y_2
import K5.s_2
import K5.z0_2
import M0.o_2
import M4.D_2
import M4.P1_2
import M4.W_2
import M4.c0_2
import M4.u0
import Na.l_2
import P0.r0_2
import Q4.j
import V1.S_2
import V1.q0_2
import X0.H_2
import X0.k_2
import X0.n_2
import X0.q_2
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.media.LoudnessCodecController
import android.media.MediaCodec
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.util.TypedValue
import android.view.Choreographer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.z_2
import androidx.recyclerview.widget.RecyclerView
import binding.MenuSheetBinding
import com.bumptech.glide.load.ImageHeaderParser
import com.google.android.gms.internal.measurement.B1_2
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import api.DownloadService
import java.io.BufferedReader
import java.io.ByteArrayOutputStream
import java.io.EOFException
import java.io.IOException
import java.net.InetAddress
import java.net.ServerSocket
import java.net.Socket
import java.util.ArrayDeque
import java.util.Arrays
import java.util.Collections
import java.util.NoSuchElementException
import java.util.Objects
import java.util.concurrent.atomic.AtomicLong
import k5.g_2
import app.playback.a_2
import sheet.ButtonSheetEntry
import sheet.CustomSheetEntry
import sheet.SheetEntry
import u1.d_2
import ub.O
import ui.ButtonStyles
import y0.A_2
import y0.I_2
import y0.L_2
import y0.r_2

// One holder shared by several roles; tag selects which role the slots below belong to.
class MultiHolder : a_2, d_2, y_2, r2.a_2, c0_2, g_2 {
    /**
     * Only getRoot and toString read this to decide how to cast. Every other method casts the
     * slots without checking it, so the caller must pair each method with the matching
     * constructor.
     */
    @JvmField var tag: Int = 0
    /**
     * The type varies per role. It is the unmodifiable cue list, the RecyclerView callback, the
     * BufferedReader, the backend name, the tracked codec set or the lock object, depending on the
     * constructor.
     */
    @JvmField var primary: Any? = null
    /**
     * Examples: the pairwise start/end LongArray in the cue role, the per-offset hidden flags in
     * the RecyclerView role, the queued lines in the reader role, and the last seen DRM config in
     * drmManagerFor.
     */
    @JvmField var secondary: Any? = null
    /**
     * Usually holds the derived or mutable piece: sorted cue times, the list of hidden views, the
     * lookahead line, the accept thread, the loudness controller or the cached DRM manager.
     */
    @JvmField var tertiary: Any? = null

    companion object {
        @JvmField var instance: MultiHolder? = null

        @JvmStatic
        fun requireLegacyApi() {
            // Throws an Error rather than an Exception, so a catch of Exception around the call
            // does not stop it.
            if (Build.VERSION.SDK_INT >= 29) {
                throw UnsupportedClassVersionError("This function can only be used for API Level < 29.")
            }
        }

        /**
         * Looks up the icon first and the button second, and records the id being looked up in
         * missingId so the thrown message names the view that is absent. The root must be a
         * LinearLayout or the cast throws. On success the tag is 18, so getRoot returns that
         * LinearLayout, with the icon in secondary and the button in tertiary.
         */
        @JvmStatic
        fun bind(view: View): MultiHolder {
            var missingId = 2131363887
            val icon = rb.c0_2.h(2131363887, view) as ImageView?
            if (icon != null) {
                val layout = view as LinearLayout
                val button = rb.c0_2.h(2131363889, view) as MaterialButton?
                if (button != null) {
                    return MultiHolder(layout, icon, button, 18)
                }
                // The icon was found but the button was not, so the error reports the button's
                // resource instead.
                missingId = 2131363889
            }
            val resourceName = view.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }

        /**
         * Builds a session manager from config. The license URI and config.f go to a callback
         * built over a fresh data source factory, every request header in config.c is copied into
         * that callback's map, and each track type is passed through c_2.m as the test type == 2
         * || type == 1. The offline key set id, if present, is copied into the manager last.
         */
        @JvmStatic
        fun createDrmManager(config: A_2): f_2 {
            val dataSourceFactory = p_2(0)
            val noLicense: ByteArray? = null
            val licenseUri = config.b
            val callback = w_2(licenseUri?.toString(), config.f, dataSourceFactory)
            val headers: P_2 = config.c
            // The header view is built once by d() and written back to headers.u, so later calls
            // reuse the cached view.
            var headerView: Y_2? = headers.u
            if (headerView == null) {
                headerView = headers.d()
                headers.u = headerView
            }
            val iterator = headerView!!.h_4()
            while (iterator.hasNext()) {
                val entry = iterator.next() as Map.Entry<*, *>
                val key = entry.key as String
                val value = entry.value as String
                // Each put locks the callback's map itself, matching any other code that
                // synchronizes on that same map.
                synchronized(callback.x as HashMap<*, *>) {
                    (callback.x as HashMap<Any?, Any?>).put(key, value)
                }
            }
            val policy = D_2(4)
            val uuid = config.a!!
            val multiSession = config.d
            val playClearSamples = config.e
            val trackTypes = B1_2.Y(config.g)
            for (type in trackTypes) {
                com.bumptech.glide.c_2.m(type == 2 || type == 1)
            }
            // The manager receives a clone, so it does not share the array returned for config.g.
            val clearTrackTypes = trackTypes.clone()
            val manager = f_2(uuid, callback, HashMap(), multiSession, clearTrackTypes, playClearSamples, policy)
            val keySetId = config.h
            // Copying keeps the manager from holding config.h's own array. A null key set id
            // leaves v null.
            val offlineLicense = if (keySetId != null) Arrays.copyOf(keySetId, keySetId.size) else noLicense
            com.bumptech.glide.c_2.w(manager.m.isEmpty())
            manager.v = offlineLicense
            return manager
        }
    }

    /**
     * Leaves all three slots null; only tag is stored.
     */
    constructor(tag: Int, flag: Boolean) {
        this.tag = tag
    }

    /**
     * Generic form used by bind with tag 18. getRoot expects primary to be a MaterialCardView for
     * tags 9 and 21, and a FrameLayout for any other tag except 18.
     */
    constructor(first: Any?, second: Any?, third: Any?, tag: Int) {
        this.tag = tag
        primary = first
        secondary = second
        tertiary = third
    }

    /**
     * Tag 16 role: f later forwards each result to client.y together with the stored url and
     * pending list. A null client throws here, at construction, rather than when the callback
     * fires.
     */
    constructor(client: P1_2?, url: String?, pending: ArrayList<*>?) {
        tag = 16
        primary = url
        secondary = pending
        Objects.requireNonNull(client)
        tertiary = client
    }

    /**
     * Tag 15 role: tertiary starts at -1, so the first logInvocation call always sends. Secondary
     * is the client built with the "measurement:api" options.
     */
    constructor(context: Context, service: u0) {
        tag = 15
        tertiary = AtomicLong(-1L)
        val options = v4.n_2("measurement:api")
        secondary = x4.c_2(context, x4.c_2.i, options, t4.b_2.b)
        primary = service
    }

    /**
     * Tag 8 role used by fetchHeader. All three arguments are kept as given and reused on every
     * fetch.
     */
    constructor(url: String, downloadService: DownloadService, headers: HashMap<*, *>) {
        tag = 8
        primary = url
        secondary = downloadService
        tertiary = headers
    }

    /**
     * Tag 22 role: postLifecycleEvent posts through the main-looper handler in secondary, and
     * tertiary holds the runnable most recently posted.
     */
    constructor(owner: z_2) {
        tag = 22
        primary = androidx.lifecycle.y_2(owner)
        secondary = Handler(Looper.getMainLooper())
    }

    // Bottom sheet listing custom rows and buttons under a title.
    constructor(context: Context, title: String, entries: List<SheetEntry>, onSelect: (SheetEntry) -> Unit) {
        tag = 3
        val view = LayoutInflater.from(context).inflate(2131558457, null, false)
        // Both the container and the title view must exist. Whichever lookup fails first gives the
        // id named in the NullPointerException thrown at the end.
        var missingId = 2131362018
        val container = rb.c0_2.h(2131362018, view) as LinearLayout?
        if (container != null) {
            missingId = 2131362019
            val titleView = rb.c0_2.h(2131362019, view) as TextView?
            if (titleView != null) {
                primary = MenuSheetBinding(view as LinearLayout, container, titleView)
                // The dialog in secondary only receives the binding's root after every entry has
                // been added below.
                secondary = Y4.f_2(context)
                tertiary = container
                titleView.text = title
                // The theme's selectableItemBackground is resolved once. Each button then gets its
                // own mutated copy, so pressed state is not shared between buttons. If the
                // attribute does not resolve, buttons get no foreground.
                val value = TypedValue()
                val background: Drawable? =
                    if (context.theme.resolveAttribute(android.R.attr.selectableItemBackground, value, true)) {
                        context.getDrawable(value.resourceId)
                    } else {
                        null
                    }
                for (entry in entries) {
                    // Custom entries inflate their own layout into the container, run their bind
                    // block before the click listener is attached, and use mode 0 of e_2 for
                    // clicks.
                    if (entry is CustomSheetEntry) {
                        val inflater = LayoutInflater.from(context)
                        val itemView = inflater.inflate(entry.layoutRes, tertiary as LinearLayout, false)
                        val bind = entry.bind
                        bind(itemView)
                        itemView.setOnClickListener(e_2(onSelect, entry, this, 0))
                        (tertiary as LinearLayout).addView(itemView)
                        continue
                    }
                    // Only CustomSheetEntry and ButtonSheetEntry are handled; any other SheetEntry
                    // subtype throws.
                    if (entry !is ButtonSheetEntry) {
                        throw NoWhenBranchMatchedException()
                    }
                    val button = MaterialButton(context)
                    button.text = context.getString(entry.titleRes)
                    button.layoutParams = LinearLayout.LayoutParams(-1, -2)
                    ButtonStyles.applyColorRes(2131100656, button)
                    button.foreground = background?.constantState?.newDrawable()?.mutate()
                    button.gravity = 8388627
                    button.textAlignment = 5
                    val padding = context.resources.getDimensionPixelSize(2131166704)
                    button.setPadding(padding, 0, padding, 0)
                    val iconRes = entry.iconRes
                    if (iconRes != null) {
                        button.icon = context.getDrawable(iconRes.toInt())
                    }
                    button.typeface = K.k_2.a(context, 2131296259)
                    button.setTextSize(0, context.resources.getDimensionPixelSize(2131166724).toFloat())
                    // Text color falls back to the default resource when textColorRes is null.
                    // Icon tint prefers iconTintRes, then textColorRes, then the same default.
                    // Example: textColorRes set and iconTintRes null tints the icon with the text
                    // color; both null gives the default for both.
                    val textColorRes = entry.textColorRes
                    var tintRes = 2131100434
                    val textColor = context.getColor(textColorRes ?: 2131100434)
                    val iconTintRes = entry.iconTintRes
                    if (iconTintRes != null) {
                        tintRes = iconTintRes
                    } else if (textColorRes != null) {
                        tintRes = textColorRes
                    }
                    val tint = context.getColor(tintRes)
                    button.setTextColor(textColor)
                    button.iconTint = ColorStateList.valueOf(tint)
                    button.iconPadding = context.resources.getDimensionPixelSize(2131166707)
                    button.iconSize = context.resources.getDimensionPixelSize(2131166047)
                    // Button rows use mode 1 of e_2, while custom rows use mode 0.
                    button.setOnClickListener(e_2(onSelect, entry, this, 1))
                    (tertiary as LinearLayout).addView(button)
                }
                (secondary as Y4.f_2).setContentView((primary as MenuSheetBinding).root)
                (secondary as Y4.f_2).h().M(3)
                return
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    // Cue list with start/end times stored pairwise, plus a sorted copy of all times.
    constructor(cueInfos: ArrayList<*>) {
        tag = 1
        primary = Collections.unmodifiableList(ArrayList(cueInfos))
        // Cue i owns slots 2i (start) and 2i+1 (end). For example, three cues give six entries,
        // and cue 1's end sits at index 3.
        secondary = LongArray(cueInfos.size * 2)
        var i = 0
        while (i < cueInfos.size) {
            val info = cueInfos[i] as D1.c_2
            val slot = i * 2
            val times = secondary as LongArray
            times[slot] = info.b
            times[slot + 1] = info.c
            i++
        }
        val times = secondary as LongArray
        // b, g and o read this sorted copy, so every start and every end counts as an event time,
        // and duplicate times are kept.
        val sorted = Arrays.copyOf(times, times.size)
        tertiary = sorted
        Arrays.sort(sorted)
    }

    /**
     * Tag 19 builds, for each item, a U2.n_2 entry from the item's b.v list and the f() result of
     * its c, both kept in step with items by index. Any other tag treats items as caption formats
     * and leaves one null output slot per format for createTracks to fill.
     */
    constructor(tag: Int, items: List<*>) {
        this.tag = tag
        when (tag) {
            19 -> {
                tertiary = items
                primary = ArrayList<Any?>(items.size)
                secondary = ArrayList<Any?>(items.size)
                for (i in 0 until items.size) {
                    val matchers = primary as ArrayList<Any?>
                    val source = (items[i] as Y2.f_2).b
                    matchers.add(U2.n_2(source.v as List<*>))
                    val values = (items[i] as Y2.f_2).c
                    (secondary as ArrayList<Any?>).add(values.f())
                }
            }
            else -> {
                primary = items
                secondary = arrayOfNulls<H_2>(items.size)
                tertiary = B0.c_2(C5.l_2(1, this))
            }
        }
    }

    /**
     * Tag 20 role. Secondary keeps per-offset hidden flags through its w, y, t and v calls, and
     * tertiary lists the views currently hidden. childCount subtracts that list's size.
     */
    constructor(callback: o_2) {
        tag = 20
        primary = callback
        secondary = W_2()
        tertiary = ArrayList<View>()
    }

    /**
     * Tag 14 starts with an empty set that removeCodec and setAudioSession cast primary to. Every
     * other tag only gets a fresh Any in primary, an object usable as a lock such as the one
     * drmManagerFor synchronizes on.
     */
    constructor(tag: Int) {
        this.tag = tag
        when (tag) {
            14 -> {
                val defaultConfigurator = M0.h_2.u
                primary = HashSet<Any?>()
                secondary = defaultConfigurator
            }
            else -> primary = Any()
        }
    }

    constructor(factory: q_2) {
        tag = 17
        primary = factory
    }

    /**
     * The three tag 7 forms keep either bytes in primary or a URI in secondary, with the config in
     * tertiary. The third form copies both from source.
     */
    constructor(data: ByteArray?, config: P5.A_2?) {
        tag = 7
        primary = data
        secondary = null
        tertiary = config
    }

    constructor(uri: Uri?, config: P5.A_2?) {
        tag = 7
        primary = null
        secondary = uri
        tertiary = config
    }

    constructor(source: L_2, config: P5.A_2?) {
        tag = 7
        primary = source.k
        secondary = source.m
        tertiary = config
    }

    /**
     * The head node is a sentinel. toString starts at head.next, so the head's own value is never
     * printed; tertiary starts at the same node.
     */
    constructor(className: String) {
        tag = 11
        val head = ValueNode(22, false)
        secondary = head
        tertiary = head
        primary = className
    }

    /**
     * Tag 5 role. The parsers and array pool are null-checked before they are stored, and primary
     * wraps buffer so that e, k and n all read the same stream.
     */
    constructor(buffer: T3.j, parsers: ArrayList<*>, arrayPool: A3.g_2) {
        tag = 5
        T3.f_2.c(arrayPool, "Argument must not be null")
        secondary = arrayPool
        T3.f_2.c(parsers, "Argument must not be null")
        tertiary = parsers
        primary = com.bumptech.glide.load.data.h_2(buffer, arrayPool)
    }

    constructor(callback: o_2, marker: Char) {
        tag = 27
        primary = callback
        secondary = Choreographer.getInstance()
        tertiary = j0.a_2(this)
    }

    /**
     * a, d, h, j and q read the button in tertiary. Primary is consulted for sizes of -1, and
     * secondary for 0 or -2.
     */
    constructor(button: ExtendedFloatingActionButton, size: T4.c_2, fallback: l_2) {
        tag = 28
        tertiary = button
        primary = size
        secondary = fallback
    }

    /**
     * The stream-event callback is registered on track.a during construction, and it is delivered
     * through the handler kept in primary.
     */
    constructor(track: B_2) {
        tag = 6
        tertiary = track
        val handler = B0.W_2.p(null) as Handler
        primary = handler
        val callback = H0.A_2(this)
        secondary = callback
        track.a.registerStreamEventCallback(F0.G_2(1, handler), callback)
    }

    constructor(loader: F0.g_2, key: G0.n_2) {
        tag = 4
        tertiary = loader
        primary = HashMap<Any?, Any?>()
        secondary = key
    }

    /**
     * Tag 12 role: tertiary is the one-line lookahead shared by hasNextLine and nextLine.
     */
    constructor(pending: ArrayDeque<*>, reader: BufferedReader) {
        tag = 12
        secondary = pending
        primary = reader
    }

    /**
     * Only acts while the connection's a flag is set and its socket is still open. A null
     * connection or a closed socket makes this a no-op.
     */
    override fun A() {
        val connection = primary as m_2?
        if (connection != null && connection.a && !(connection.c as Socket).isClosed) {
            connection.i(true, false)
        }
    }

    /**
     * Returns -1 until prepareExtractor has created the input.
     */
    fun inputPosition(): Long {
        val input = tertiary as k_2?
        return if (input != null) input.x else -1L
    }

    /**
     * Suspends for the fetch with the stored URL and headers, then looks up name on the response.
     * The cast to O throws if the service returns another type.
     */
    suspend fun fetchHeader(name: String): Any? {
        val url = primary as String
        val headers = tertiary as HashMap<String, String>
        val response = (secondary as DownloadService).fetch(url, headers)
        return (response as O).a.z.a(name)
    }

    // Maps an index that skips hidden children to the index among all children.
    fun offsetFor(index: Int): Int {
        // Negative indexes map to -1 without touching the children.
        if (index < 0) {
            return -1
        }
        val childCount = ((primary as o_2).v as RecyclerView).childCount
        var step: Int
        var offset = index
        // Each pass moves offset ahead by how far index still exceeds offset minus
        // secondary.t(offset). Once the step is 0, entries that v marks are skipped. Example:
        // index 2 with t(2)=1 gives step 2-(2-1)=1 and offset 3; then t(3)=1 gives step 0, and
        // offset 3 is returned unless v(3) is true.
        while (offset < childCount) {
            val bucket = secondary as W_2
            step = index - (offset - bucket.t(offset))
            if (step == 0) {
                while (bucket.v(offset)) {
                    offset++
                }
                return offset
            }
            offset += step
        }
        // Returned when index lies beyond the children present.
        return -1
    }

    /**
     * No hidden-child mapping is applied here: index is a raw child position.
     */
    fun unfilteredChildAt(index: Int): View? {
        return ((primary as o_2).v as RecyclerView).getChildAt(index)
    }

    fun unfilteredChildCount(): Int {
        return ((primary as o_2).v as RecyclerView).childCount
    }

    // Loads the next non-blank trimmed line into tertiary, queued lines first.
    @Throws(IOException::class)
    fun hasNextLine(): Boolean {
        // A line already loaded but not yet taken by nextLine is kept, and no further line is
        // read.
        if ((tertiary as String?) != null) {
            return true
        }
        val pending = secondary as ArrayDeque<*>
        // Queued lines are returned exactly as stored, without the trimming or blank-skipping
        // applied to lines read from the reader.
        if (!pending.isEmpty()) {
            val queued = pending.poll() as String
            tertiary = queued
            return true
        }
        var line: String
        do {
            val raw = (primary as BufferedReader).readLine()
            tertiary = raw
            // End of input leaves tertiary null and returns false, so nextLine then throws.
            if (raw == null) {
                return false
            }
            line = raw.trim()
            tertiary = line
        } while (line.isEmpty())
        return true
    }

    /**
     * The view is recorded as hidden even when it has no holder. Otherwise its current
     * accessibility importance is saved into holder.p, with a pending holder.q taking precedence
     * over the view's own value, so unhideView can restore it. When recyclerView.Q() is true, the
     * change is deferred: 4 goes into holder.q and the holder is queued in O0. Otherwise the value
     * is set on the view immediately.
     */
    fun hideView(view: View) {
        (tertiary as ArrayList<Any?>).add(view)
        val callback = primary as o_2
        val holder: q0_2? = RecyclerView.N(view)
        if (holder != null) {
            val pendingState = holder.q
            val itemView = holder.a
            if (pendingState != -1) {
                holder.p = pendingState
            } else {
                holder.p = itemView.importantForAccessibility
            }
            val recyclerView = callback.v as RecyclerView
            if (recyclerView.Q()) {
                holder.q = 4
                recyclerView.O0.add(holder)
            } else {
                itemView.importantForAccessibility = 4
            }
        }
    }

    /**
     * Every call wraps the reader in a new input at position, but once an extractor has been
     * chosen it is reused and sniffing is skipped. A single candidate is taken without sniffing.
     * With several, they are tried in order until one's e accepts the input. The chosen
     * extractor's f receives output only on the call that chooses it.
     */
    @Throws(r0_2::class)
    fun prepareExtractor(
        reader: h_2,
        uri: Uri,
        responseHeaders: Map<String, List<String>>,
        position: Long,
        length: Long,
        output: P0.W_2
    ) {
        val input = k_2(reader, position, length)
        tertiary = input
        if ((secondary as n_2?) != null) {
            return
        }
        val extractors = (primary as q_2).m(uri, responseHeaders)
        val sniffFailures: J_2 = M_2.k(extractors.size)
        if (extractors.size != 1) {
            for (extractor in extractors) {
                try {
                    if (extractor.e(input)) {
                        secondary = extractor
                        break
                    }
                    // Each rejection records that extractor's d() result for the error message. An
                    // extractor that hit EOFException adds nothing.
                    sniffFailures.g(extractor.d())
                } catch (e: EOFException) {
                    // Input ended while sniffing; try the next extractor.
                } finally {
                    // Runs for every candidate tried. It checks that either an extractor was
                    // chosen or the input's x is back at position, then clears input.z before the
                    // next candidate.
                    com.bumptech.glide.c_2.w((secondary as n_2?) != null || input.x == position)
                    input.z = 0
                }
            }
            // No candidate accepted. The message joins all candidates' names with ", ", and the
            // exception carries the collected rejections.
            if ((secondary as n_2?) == null) {
                val joiner = C0.a_2(", ")
                val extractorList: z0_2 = M_2.m(extractors)
                val names = s_2.v(Ka.a_2(4), extractorList).iterator()
                val builder = StringBuilder()
                joiner.d(builder, names)
                val message = "None of the available extractors (" + builder.toString() + ") could read the stream."
                val failures: z0_2 = sniffFailures.i()
                throw r0_2(message, failures)
            }
        } else {
            secondary = extractors[0]
        }
        (secondary as n_2).f(output)
    }

    /**
     * Takes the line loaded by hasNextLine and clears the lookahead so the next call reads
     * further. At end of input it throws NoSuchElementException instead of returning null.
     */
    @Throws(IOException::class)
    fun nextLine(): String? {
        if (!hasNextLine()) {
            throw NoSuchElementException()
        }
        val line = tertiary as String?
        tertiary = null
        return line
    }

    /**
     * A runnable still held from the previous call is run synchronously first, so the earlier
     * event is dispatched before the new one is queued. The new runnable goes to the front of the
     * main queue.
     */
    fun postLifecycleEvent(event: androidx.lifecycle.o_2) {
        val pending = tertiary as V4.b_2?
        pending?.run()
        val runnable = V4.b_2(primary as androidx.lifecycle.y_2, event)
        tertiary = runnable
        (secondary as Handler).postAtFrontOfQueue(runnable)
    }

    /**
     * Removes the key's entry and decrements the matching holder's d while holding the holder's
     * lock. A key never registered makes remove return null, and the non-null cast then throws.
     */
    fun release(key: T0.a_2) {
        val entry = (primary as HashMap<Any?, Any?>).remove(key) as G0.n_2
        val holder = (tertiary as F0.g_2).p.get(entry) as F0.f_2?
        if (holder != null) {
            synchronized(holder) {
                holder.d--
            }
        }
    }

    /**
     * Only codecs still in the set are passed to the controller. The controller stays null until
     * setAudioSession runs.
     */
    fun removeCodec(codec: MediaCodec) {
        if ((primary as HashSet<Any?>).remove(codec)) {
            val controller = tertiary as LoudnessCodecController?
            controller?.removeMediaCodec(codec)
        }
    }

    /**
     * Closes any previous controller before creating one for the new session, then re-registers
     * every tracked codec. Codecs the new controller rejects are dropped from the set, so
     * removeCodec skips them later.
     */
    fun setAudioSession(sessionId: Int) {
        val previous = tertiary as LoudnessCodecController?
        if (previous != null) {
            previous.close()
            tertiary = null
        }
        val controller = C2.d_2.a(sessionId, M0.g_2(this))
        tertiary = controller
        val iterator = (primary as HashSet<Any?>).iterator()
        while (iterator.hasNext()) {
            if (!controller.addMediaCodec(iterator.next() as MediaCodec)) {
                iterator.remove()
            }
        }
    }

    /**
     * Null is rejected immediately, so build only has to check that a name was set.
     */
    fun setBackendName(name: String?) {
        if (name == null) {
            throw NullPointerException("Null backendName")
        }
        primary = name
    }

    /**
     * Does nothing unless the view was hidden through hideView. It restores the importance saved
     * in holder.p, deferred through holder.q and O0 when recyclerView.Q() is true, then resets p
     * to 0.
     */
    fun unhideView(view: View) {
        if ((tertiary as ArrayList<Any?>).remove(view)) {
            val callback = primary as o_2
            val holder: q0_2? = RecyclerView.N(view)
            if (holder != null) {
                val previousState = holder.p
                val recyclerView = callback.v as RecyclerView
                if (recyclerView.Q()) {
                    holder.q = previousState
                    recyclerView.O0.add(holder)
                } else {
                    holder.a.importantForAccessibility = previousState
                }
                holder.p = 0
            }
        }
    }

    // Sends at most one invocation report per 30 minutes.
    @Synchronized
    fun logInvocation(statusCode: Int, detail: Int, startMillis: Long, endMillis: Long) {
        // Throws if the service's E is null, before any timing check.
        Objects.requireNonNull((primary as u0).E)
        val now = SystemClock.elapsedRealtime()
        val lastLogged = tertiary as AtomicLong
        // Example: last logged at 1,000,000 ms, a call at 2,500,000 ms (1,500,000 later) is
        // skipped, while one at 2,900,000 ms (1,900,000 later) is sent.
        if (lastLogged.get() == -1L || now - lastLogged.get() > 1800000L) {
            val client = secondary as x4.c_2
            val invocations = Arrays.asList(v4.i_2(36301, statusCode, 0, startMillis, endMillis, null, null, 0, detail))
            val task: Q4.p_2 = client.a(v4.m_2(0, invocations))
            // lastLogged is not updated in this method. The current time goes to the listener
            // registered on the task instead.
            val listener = W_2(this, now)
            task.b(j.a, listener)
        }
    }

    /**
     * A stored -1 defers to primary's a(). Any other non-zero value except -2 is returned
     * directly. Zero or -2 fall back to the measured height of the view in secondary.v.
     */
    override fun a(): Int {
        val height = (tertiary as ExtendedFloatingActionButton).e0
        if (height == -1) {
            return (primary as T4.c_2).a()
        }
        if (height != 0 && height != -2) {
            return height
        }
        return ((secondary as l_2).v as ExtendedFloatingActionButton).measuredHeight
    }

    /**
     * Searches the sorted event times. An index at or past the end of the array becomes -1.
     */
    override fun b(timeUs: Long): Int {
        val times = tertiary as LongArray
        val index = B0.W_2.b(times, timeUs, false)
        return if (index >= times.size) -1 else index
    }

    /**
     * A negative index appends after all children; otherwise index goes through offsetFor so
     * hidden children are skipped. The hidden flag is inserted before the view is added. The
     * adapter's p is called when both the adapter and a holder exist, and then the listeners in W
     * are called, last registered first.
     */
    fun addView(view: View, index: Int, hidden: Boolean) {
        val recyclerView = (primary as o_2).v as RecyclerView
        val offset = if (index < 0) {
            recyclerView.childCount
        } else {
            offsetFor(index)
        }
        (secondary as W_2).w(offset, hidden)
        if (hidden) {
            hideView(view)
        }
        recyclerView.addView(view, offset)
        val holder: q0_2? = RecyclerView.N(view)
        val adapter: S_2? = recyclerView.G
        if (adapter != null && holder != null) {
            adapter.p(holder)
        }
        val listeners = recyclerView.W
        if (listeners != null) {
            for (i in listeners.size - 1 downTo 0) {
                (recyclerView.W.get(i) as V1.c0_2).a(view)
            }
        }
    }

    override fun d(): Int {
        val width = (tertiary as ExtendedFloatingActionButton).d0
        if (width == -1) {
            return (primary as T4.c_2).d()
        }
        if (width != 0 && width != -2) {
            return width
        }
        return (secondary as l_2).d()
    }

    override fun e(options: BitmapFactory.Options): Bitmap? {
        val stream = (primary as com.bumptech.glide.load.data.h_2).v as G3.A_2
        stream.reset()
        return BitmapFactory.decodeStream(stream, null, options)
    }

    /**
     * The url and headers given here are ignored; the stored url and pending list are reported
     * instead, with true as the first flag.
     */
    override fun f(url: String?, status: Int, error: IOException?, body: ByteArray?, headers: Map<String, List<String>>?) {
        val pending = secondary as ArrayList<*>
        (tertiary as P1_2).y(true, status, error, body, primary as String, pending)
    }

    /**
     * Returns the index-th sorted event time. The index must lie in 0 until o().
     */
    override fun g(index: Int): Long {
        com.bumptech.glide.c_2.m(index >= 0)
        val times = tertiary as LongArray
        com.bumptech.glide.c_2.m(index < times.size)
        return times[index]
    }

    /**
     * Tags 9 and 21 are cast to a card, 18 to the LinearLayout from bind, and every other tag to a
     * FrameLayout, so a mismatched primary throws.
     */
    override fun getRoot(): View {
        return when (tag) {
            9 -> primary as MaterialCardView
            18 -> primary as LinearLayout
            21 -> primary as MaterialCardView
            else -> primary as FrameLayout
        }
    }

    override fun h(): Int {
        return (tertiary as ExtendedFloatingActionButton).U_3
    }

    /**
     * Under the stream's lock, sets w to the current length of its buffer u.
     */
    override fun i() {
        val stream = (primary as com.bumptech.glide.load.data.h_2).v as G3.A_2
        synchronized(stream) {
            stream.w = stream.u.size
        }
    }

    override fun j(): Int {
        return (tertiary as ExtendedFloatingActionButton).T
    }

    /**
     * Rewinds the shared stream with reset() before each probe, so every probe reads from the same
     * marked position.
     */
    @Throws(IOException::class)
    override fun k(): Int {
        val stream = (primary as com.bumptech.glide.load.data.h_2).v as G3.A_2
        stream.reset()
        return rb.c0_2.r(tertiary as ArrayList<*>, stream, secondary as A3.g_2)
    }

    // Opens the server socket ("*" binds all interfaces) and starts the daemon accept thread.
    @Throws(IOException::class)
    override fun l(options: pb.c_2, data: M4.l_2) {
        // Without an address, getByName(null) yields the loopback address. "*" passes null, so the
        // socket binds all interfaces.
        val values = options.a
        val address = values.get("address") as String?
        val bindAddress: InetAddress? = if ("*" != address) InetAddress.getByName(address) else null
        val port = values.get("port") as String?
        secondary = ServerSocket(if (port == null) 6300 else Integer.parseInt(port), 1, bindAddress)
        val thread = Thread(Q4.l_2(14, this, data))
        tertiary = thread
        // As a daemon, the thread does not keep the process alive. shutdown closes the socket
        // before joining this thread.
        thread.name = MultiHolder::class.java.name
        (tertiary as Thread).isDaemon = true
        (tertiary as Thread).start()
    }

    // Cues active at timeUs; cues without a line position are stacked from the bottom in order.
    override fun m(timeUs: Long): List<A0.b_2> {
        val cues = ArrayList<A0.b_2>()
        val unpositioned = ArrayList<D1.c_2>()
        var i = 0
        var index = 0
        while (true) {
            val infos = primary as List<*>
            if (index >= infos.size) {
                break
            }
            var slot = index * 2
            val times = secondary as LongArray
            // A cue is active when start <= timeUs < end. For example, a cue spanning 1000 to 2000
            // shows at 1000 and at 1999, but not at 2000.
            if (times[slot] <= timeUs) {
                slot++
                if (timeUs < times[slot]) {
                    val info = infos[index] as D1.c_2
                    val cue = info.a
                    if (cue.e == -3.4028235E38f) {
                        unpositioned.add(info)
                    } else {
                        cues.add(cue)
                    }
                }
            }
            index++
        }
        // After sorting with D1.d_2(1), the i-th unpositioned cue gets line -1-i with line type 1.
        // The first gets -1 and the second -2, after every positioned cue in the result.
        Collections.sort(unpositioned, D1.d_2(1))
        while (i < unpositioned.size) {
            val builder = unpositioned[i].a.a()
            builder.e = (-1 - i).toFloat()
            builder.f = 1
            cues.add(builder.a())
            i++
        }
        return cues
    }

    @Throws(IOException::class)
    override fun n(): ImageHeaderParser.ImageType {
        val stream = (primary as com.bumptech.glide.load.data.h_2).v as G3.A_2
        stream.reset()
        return rb.c0_2.s(tertiary as ArrayList<*>, stream, secondary as A3.g_2)
    }

    /**
     * Counts every start and end, so it is twice the number of cues.
     */
    override fun o(): Int {
        return (tertiary as LongArray).size
    }

    /**
     * A holder that is neither detached (l) nor q() is rejected. Attaching clears bit 0x100, the
     * same 256 bit that detachView sets. With no holder, it throws only when RecyclerView.U0 is
     * set.
     */
    fun attachView(view: View, index: Int, params: ViewGroup.LayoutParams?, hidden: Boolean) {
        val recyclerView = (primary as o_2).v as RecyclerView
        val offset = if (index < 0) {
            recyclerView.childCount
        } else {
            offsetFor(index)
        }
        (secondary as W_2).w(offset, hidden)
        if (hidden) {
            hideView(view)
        }
        val holder: q0_2? = RecyclerView.N(view)
        if (holder != null) {
            if (!holder.l() && !holder.q()) {
                throw IllegalArgumentException(T1.c_2.k(recyclerView,
                        StringBuilder("Called attach on a child which is not detached: ").append(holder)))
            }
            if (RecyclerView.V0) {
                holder.toString()
            }
            holder.j_2 = holder.j_2 and 0x100.inv()
        } else if (RecyclerView.U0) {
            throw IllegalArgumentException(T1.c_2.k(recyclerView,
                    StringBuilder("No ViewHolder found for child: ").append(view).append(", index: ")
                    .append(offset)))
        }
        RecyclerView.a(recyclerView, view, offset, params)
    }

    /**
     * A stored 0 becomes -2, the layout params' wrap-content value. Other values, including -1,
     * pass through unchanged.
     */
    override fun q(): ViewGroup.LayoutParams {
        val button = tertiary as ExtendedFloatingActionButton
        val width = button.d0
        val height = button.e0
        return ViewGroup.LayoutParams(if (width == 0) -2 else width, if (height != 0) height else -2)
    }

    /**
     * Collects every missing property before throwing. With neither set, the message is "Missing
     * required properties: backendName priority". The byte array in secondary may be null.
     */
    fun build(): e4.i_2 {
        var missing = if ((primary as String?) == null) {
            " backendName"
        } else {
            ""
        }
        if ((tertiary as b4.d_2?) == null) {
            missing = missing + " priority"
        }
        if (missing.isNotEmpty()) {
            throw IllegalStateException("Missing required properties:" + missing)
        }
        return e4.i_2(primary as String, secondary as ByteArray?, tertiary as b4.d_2)
    }

    /**
     * Closes the socket first, then calls c() on any current connection while holding the socket's
     * lock, and finally waits for the thread. If l() never ran, the casts of null slots throw.
     */
    override fun shutdown() {
        (secondary as ServerSocket).close()
        synchronized(secondary as ServerSocket) {
            val connection = primary as m_2?
            connection?.c()
        }
        (tertiary as Thread).join()
    }

    override fun toString(): String {
        when (tag) {
            // Prints className{v1, v2} starting at the node after head. An array value is wrapped
            // and deep-printed, then the wrapper's brackets are cut off, so an IntArray of 1 and 2
            // prints as [1, 2].
            11 -> {
                val builder = StringBuilder(32)
                builder.append(primary as String?)
                builder.append('{')
                var node = (secondary as ValueNode).next as ValueNode?
                var separator = ""
                while (node != null) {
                    val value = node.value
                    builder.append(separator)
                    if (value != null && value.javaClass.isArray) {
                        val text = Arrays.deepToString(arrayOf<Any?>(value))
                        builder.append(text, 1, text.length - 1)
                    } else {
                        builder.append(value)
                    }
                    node = node.next as ValueNode?
                    separator = ", "
                }
                return builder.append('}').toString()
            }
            13 -> {
                val builder = StringBuilder("NavDeepLinkRequest{")
                val uri = primary as Uri?
                if (uri != null) {
                    builder.append(" uri=")
                    builder.append(uri.toString())
                }
                val action = secondary as String?
                if (action != null) {
                    builder.append(" action=")
                    builder.append(action)
                }
                val mimeType = tertiary as String?
                if (mimeType != null) {
                    builder.append(" mimetype=")
                    builder.append(mimeType)
                }
                return builder.append(" }").toString()
            }
            // Shows the hidden-flag state and how many views are currently hidden.
            20 -> return (secondary as W_2).toString() + ", hidden list:" + (tertiary as ArrayList<*>).size
            else -> return super.toString()
        }
    }

    // Creates one closed-caption track output per configured format.
    fun createTracks(output: X0.p_2, idGenerator: C6.i_2) {
        var i = 0
        while (true) {
            val outputs = secondary as Array<H_2?>
            if (i >= outputs.size) {
                return
            }
            // a() and c() run on the generator before each output is taken from d with type 3.
            idGenerator.a()
            idGenerator.c()
            val trackOutput = output.m(idGenerator.d, 3)
            val format = (primary as List<*>)[i] as y0.s_2
            val mimeType = format.n
            // Only CEA-608 and CEA-708 MIME types pass. The check gets a formatted message naming
            // the MIME type that was rejected.
            com.bumptech.glide.c_2.o("application/cea-608" == mimeType || "application/cea-708" == mimeType,
                    "Invalid closed caption MIME type provided: %s", mimeType)
            var id = format.a
            // A format without an id takes the generator's f after another c().
            if (id == null) {
                idGenerator.c()
                id = idGenerator.f as String
            }
            val builder = r_2()
            builder.a = id
            builder.l = y0.O.m("video/mp2t")
            builder.m = y0.O.m(mimeType)
            builder.e = format.e
            builder.d = format.d
            builder.J = format.K
            builder.p = format.q
            B0.f_2.A(builder, trackOutput)
            outputs[i] = trackOutput
            i++
        }
    }

    /**
     * Maps index past hidden children, removes its flag entry with y, then marks the holder with
     * bit 256. A holder that is already detached and not q() throws. With no child at that offset,
     * it throws only when U0 is set; otherwise the removal runs.
     */
    fun detachView(index: Int) {
        val offset = offsetFor(index)
        (secondary as W_2).y(offset)
        val recyclerView = (primary as o_2).v as RecyclerView
        val child = recyclerView.getChildAt(offset)
        if (child != null) {
            val holder: q0_2? = RecyclerView.N(child)
            if (holder != null) {
                if (holder.l() && !holder.q()) {
                    throw IllegalArgumentException(T1.c_2.k(recyclerView,
                            StringBuilder("called detach on an already detached child ").append(holder)))
                }
                if (RecyclerView.V0) {
                    holder.toString()
                }
                holder.a(256)
            }
        } else if (RecyclerView.U0) {
            throw IllegalArgumentException(T1.c_2.k(recyclerView, StringBuilder("No view at offset ").append(offset)))
        }
        RecyclerView.b(recyclerView, offset)
    }

    @Throws(IOException::class)
    fun encode(value: Any, stream: ByteArrayOutputStream) {
        val valueEncoders = secondary as HashMap<*, *>
        val objectEncoders = primary as HashMap<*, *>
        val fallbackEncoder = tertiary as d6.a_2
        val context = e6.f_2(stream, objectEncoders, valueEncoders, fallbackEncoder)
        val encoder = objectEncoders[value.javaClass] as b6.d_2?
        if (encoder == null) {
            val message = "No encoder for " + value.javaClass.toString()
            throw b6.b_2(message)
        }
        encoder.a(value, context)
    }

    // Reuses the cached manager while the DRM configuration is unchanged.
    fun drmManagerFor(item: I_2): I0.o_2 {
        // item.b must be non-null or !! throws. A missing DRM config returns I0.o_2.a without
        // locking.
        val localConfiguration = item.b!!
        val config: A_2? = localConfiguration.c
        if (config == null) {
            return I0.o_2.a
        }
        // The check uses equals, so an equal but separate config reuses the cached manager.
        // Locking primary keeps the check and the rebuild together when threads call at once.
        val manager = synchronized(primary!!) {
            if (config != (secondary as A_2?)) {
                secondary = config
                tertiary = createDrmManager(config)
            }
            tertiary as f_2
        }
        return manager
    }

    /**
     * index counts only visible children and is mapped through offsetFor. A result of -1 goes
     * straight to getChildAt.
     */
    fun childAt(index: Int): View? {
        val offset = offsetFor(index)
        return ((primary as o_2).v as RecyclerView).getChildAt(offset)
    }

    /**
     * Visible children are the total minus those in the hidden list.
     */
    fun childCount(): Int {
        return ((primary as o_2).v as RecyclerView).childCount - (tertiary as ArrayList<*>).size
    }
}
