/*
 * Acts as one callback object for several unrelated roles, chosen by the runtime type of target
 * and, in places, by kind. Each method casts target to the type it needs. The roles are reading
 * Matroska/WebM elements into an extractor's state and current track entry, finishing HTTP calls
 * through a future or a continuation, and handling navigation item selection and rail window
 * insets. Other roles are packing boolean flags onto a data stream and delegating lookups to an
 * array of per-category objects. The constructors fill target for these roles. For the extractor,
 * the track-entry element creates extractor.y, and the per-track setters then write into it.
 */
package app.dispatch2

import B7.k_2
import K1.B_2
import K1.E_2
import K1.x_2
import K1.z_2
import Q4.d_2
import Q4.f_2
import Q4.p_2
import U.n0_2
import V.o_2
import X0.s_2
import android.view.MenuItem
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import c8.q_2
import com.google.android.gms.internal.measurement.B1_2
import com.google.android.gms.internal.measurement.z1_2
import com.google.android.material.navigation.NavigationBarView
import com.google.android.material.navigationrail.NavigationRailView
import java.io.DataOutputStream
import java.io.IOException
import java.io.OutputStream
import java.util.Arrays
import java.util.Objects
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CountDownLatch
import m5.C_2
import m5.F_2
import m5.G_2
import n.j
import n.l_2
import app.ui.adapter2.S_2
import p1.e_2
import p3.h_2
import s6.M0_2
import ub.O
import ub.g_2
import ub.n_2
import y0.P_2

/**
 * A method works only when target holds the type it casts to; any other type makes the cast throw
 * ClassCastException.
 */
open class MultiHandler : c_2, S_2, h_2, j, F_2, d_2, s6.d_2, g_2, o_2, v6.a_2, f_2 {
    @JvmField
    val kind: Int

    @JvmField
    var target: Any? = null

    /**
     * Stores both values as given, with no check that target suits kind.
     */
    constructor(
        kind: Int,
        target: Any?,
    ) {
        this.kind = kind
        this.target = target
    }

    @Throws(P_2::class)
    fun setStringElement(
        id: Int,
        value: String?,
    ) {
        val extractor = target as p1.f_2
        when (id) {
            134 -> {
                // Every per-track case calls extractor.h(id) before writing to extractor.y, the
                // entry created by startMasterElement id 174.
                extractor.h(id)
                extractor.y.c = value
            }
            17026 -> {
                // Only "webm" and "matroska" pass; any other value, including null, fails both
                // comparisons and throws P_2.
                if ("webm" != value && "matroska" != value) {
                    throw P_2.a(null, "DocType $value not supported")
                }
                // startMasterElement copies this flag into the a field of each track entry it
                // creates.
                extractor.w = value == "webm"
            }
            21358 -> {
                extractor.h(id)
                extractor.y.b = value
            }
            2274716 -> {
                extractor.h(id)
                extractor.y.Z = value
            }
        }
    }

    // Index 5 is the slot of M0_2.ZERO.
    override fun isFlagSet(flag: Int): Boolean = (target as Array<F0.h_2>)[5].a(flag)

    /**
     * Forwards obj unchanged to q_2.a.
     */
    override fun accept(obj: Any?) {
        (target as q_2).a(obj)
    }

    /**
     * Ignores the state; nothing is stored.
     */
    override fun onEvent(state: Int) {
    }

    /**
     * Reads the same slot 5 object as isFlagSet.
     */
    override fun isActive(): Boolean = (target as Array<F0.h_2>)[5].d()

    /**
     * The next index comes from the view passed in, but the page change goes to the pager held in
     * target's y field, and only when its L flag is set. For example, current item 2 calls c(3,
     * true). The method returns true whether or not the page changed.
     */
    override fun advancePage(view: View): Boolean {
        val next = (view as ViewPager2).currentItem + 1
        val pager = (target as J8.b_2).y as ViewPager2
        if (pager.L) {
            pager.c(next, true)
        }
        return true
    }

    /**
     * Writes each record as a byte 17, then the long a, the UTF string b, and the flag count
     * through output.a. The flags follow, packed eight per byte with the lowest bit first. For
     * example, [true, false, true] gives count 3 and one byte 0b101 = 5, and ten flags give two
     * bytes.
     */
    override fun writeFlags(entry: a_2) {
        val output = target as ob.b_2
        // Only entries with at least one set flag are written.
        if (entry.c.any { it }) {
            try {
                output.writeByte(17)
                output.writeLong(entry.a)
                output.writeUTF(entry.b)
                val flags = entry.c
                output.a(flags.size)
                var bitIndex = 0
                var buffer = 0
                for (flag in flags) {
                    // The flag at position i sets bit i mod 8 of the byte being built.
                    if (flag) buffer = buffer or (1 shl bitIndex)
                    if (++bitIndex == 8) {
                        output.writeByte(buffer)
                        bitIndex = 0
                        buffer = 0
                    }
                }
                // Flushes a final partial byte with its unused high bits zero; when the count is a
                // multiple of 8, no extra byte is written.
                if (bitIndex > 0) {
                    output.writeByte(buffer)
                }
            } catch (e: IOException) {
                // An IOException reaches the caller as an unchecked RuntimeException.
                throw RuntimeException(e)
            }
        }
    }

    /**
     * Adds inset values to padding in place and applies them. Each of the rail's C, D and E flags
     * is a nullable Boolean that falls back to fitsSystemWindows when null. padding.w is never
     * changed, and each call adds to the values already held in padding. The insets are returned
     * unchanged.
     */
    override fun applyWindowInsets(
        view: View,
        windowInsets: n0_2,
        padding: G_2,
    ): n0_2 {
        val insets = windowInsets.a.f(7)
        val rail = target as NavigationRailView
        if (rail.C ?: rail.fitsSystemWindows) {
            padding.v += insets.b
        }
        if (rail.D ?: rail.fitsSystemWindows) {
            padding.x += insets.d
        }
        if (rail.E ?: rail.fitsSystemWindows) {
            // The u padding takes insets.c when C_2.q(view) is true and insets.a otherwise.
            padding.u += if (C_2.q(view)) insets.c else insets.a
        }
        view.setPaddingRelative(padding.u, padding.v, padding.w, padding.x)
        return windowInsets
    }

    /**
     * Ignores the value.
     */
    override fun onIntEvent(value: Int) {
    }

    /**
     * Always reports true, whatever the state.
     */
    override fun hasBody(): Boolean = true

    /**
     * Kind 12 completes the future exceptionally. Any other kind wraps e through B1_2.q and
     * resumes the continuation with that failure value.
     */
    override fun onFailure(
        call: ub.d_2,
        e: Throwable,
    ) {
        when (kind) {
            12 -> (target as ub.h_2).completeExceptionally(e)
            else -> {
                val failure: k_2 = B1_2.q(e)
                (target as a8.k_2).resumeWith(failure)
            }
        }
    }

    override fun isLoaded(): Boolean = (target as Array<F0.h_2>)[5].j()

    override fun isVisible(): Boolean = (target as Array<F0.h_2>)[5].v

    override fun isLoaded2(): Boolean = (target as Array<F0.h_2>)[5].l()

    /**
     * Reads slot 0, unlike the flag getters above, which read slot 5.
     */
    override fun getLabel(index: Int): String = (target as Array<F0.h_2>)[0].m(index)

    /**
     * Returns false right away when the bar has no listener. Otherwise it builds navigation
     * options and navigates to the item's id.
     */
    override fun onNavigationItemSelected(
        menu: l_2,
        item: MenuItem,
    ): Boolean {
        val listener = (target as NavigationBarView).y
        var handled = false
        if (listener != null) {
            val navController = (listener as C5.l_2).v as B_2
            val controllerImpl = navController.b
            // The !! requires a current destination that has a parent; without one, this throws
            // NullPointerException.
            val currentDestination: x_2 = controllerImpl.f()!!
            val parent: z_2 = currentDestination.w!!
            val enterAnim: Int
            val exitAnim: Int
            val popEnterAnim: Int
            val popExitAnim: Int
            // K1.a_2 destinations use a separate set of transition resources.
            if (parent.h(item.itemId) is K1.a_2) {
                enterAnim = 2130772031
                exitAnim = 2130772032
                popEnterAnim = 2130772033
                popExitAnim = 2130772034
            } else {
                enterAnim = 2130837546
                exitAnim = 2130837547
                popEnterAnim = 2130837548
                popExitAnim = 2130837549
            }
            val startDestinationId: Int
            val inPrimaryCategory: Boolean
            // The result depends on bits 0x30000 of item.order. When both bits are clear, the
            // graph's start destination id is used and the flag is true. For example, order 5
            // masks to 0, while order 0x10000 gives -1 and false.
            if ((item.order and 0x30000) == 0) {
                startDestinationId = com.bumptech.glide.c_2.A(controllerImpl.g()).v.a
                inPrimaryCategory = true
            } else {
                startDestinationId = -1
                inPrimaryCategory = false
            }
            // Passes two trues, the start destination id, false, the flag from above and the four
            // animation resources, in that order.
            val options = E_2(
                true, true,
                startDestinationId,
                false,
                inPrimaryCategory,
                enterAnim,
                exitAnim,
                popEnterAnim,
                popExitAnim,
            )
            // An IllegalArgumentException from navigating is caught here and does not reach the
            // caller.
            try {
                navController.c(item.itemId, null, options)
                val destination = controllerImpl.f()
                if (destination != null && z1_2.W(item.itemId, destination)) {
                    return handled
                }
            } catch (e: IllegalArgumentException) {
                android.support.v4.media.session.b_2.o(B3.c_2(navController.a, 8), item.itemId)
                Objects.toString(controllerImpl.f())
            }
            handled = true
        }
        return handled
    }

    /**
     * The low 8 bits of key pick the array slot, and the whole key is passed on; for example, key
     * 0x0105 uses slot 5.
     */
    override fun charAt(
        key: Int,
        index: Int,
    ): Char = (target as Array<F0.h_2>)[key and 0xFF].o(key, index)

    /**
     * Each call lowers the latch by one; threads waiting on it are released once it reaches zero.
     */
    override fun onDone(task: p_2) {
        (target as CountDownLatch).countDown()
    }

    /**
     * Ignores the menu.
     */
    override fun onStart(menu: l_2) {
    }

    /**
     * Kind 12 completes the future with the whole response. Otherwise, when response.a.h() is
     * true, the continuation resumes with response.b. When it is false, the continuation resumes
     * with a failure wrapping n_2(response).
     */
    override fun onResponse(
        call: ub.d_2,
        response: O,
    ) {
        when (kind) {
            12 -> (target as ub.h_2).complete(response)
            else -> {
                val successful = response.a.h()
                val continuation = target as a8.k_2
                if (successful) {
                    continuation.resumeWith(response.b)
                } else {
                    continuation.resumeWith(B1_2.q(n_2(response)))
                }
            }
        }
    }

    override fun isWide(): Boolean = (target as Array<F0.h_2>)[5].w

    /**
     * Picks the slot from the low 8 bits of key, as charAt does.
     */
    override fun getValue(key: Int): Int = (target as Array<F0.h_2>)[key and 0xFF].t(key)

    override fun onFloatEvent(
        index: Int,
        value: Float,
    ) {
    }

    /**
     * Delegates to s6.f_2.c().
     */
    override fun getDuration(): Double = (target as s6.f_2).c()

    @Throws(P_2::class)
    fun readBlock(
        id: Int,
        contentSize: Int,
        input: X0.k_2,
    ) {
        val extractor = target as p1.f_2
        val tracks = extractor.c
        when (id) {
            161, 163 -> {
                val scratch = extractor.i
                if (extractor.O_2 == 0) {
                    // Start of a block: read the track number.
                    val varintReader = extractor.b
                    // U is the track number looked up below, and V, the varint reader's count, is
                    // later subtracted from contentSize as bytes already used.
                    extractor.U = varintReader.c(input, false, true, 8).toInt()
                    extractor.V = varintReader.c
                    extractor.Q = -9223372036854775807L
                    extractor.O_2 = 1
                    scratch.M(0)
                }
                val track = tracks.get(extractor.U) as e_2?
                if (track == null) {
                    // Unknown track: skip the rest of the block.
                    input.t(contentSize - extractor.V, false)
                    // Resets the step so the next block starts by reading a track number again.
                    extractor.O_2 = 0
                    return
                }
                // Throws NullPointerException when the track's a0 is null.
                Objects.requireNonNull(track.a0)
                if (extractor.O_2 == 1) {
                    // Read the block header and the lacing mode.
                    extractor.l(input, 3)
                    // Lacing comes from bits 1 and 2 of the third header byte: 0x02 gives 1, 0x04
                    // gives 2, and 0x06 gives 3.
                    val lacing = (scratch.a[2].toInt() and 6) shr 1
                    if (lacing == 0) {
                        // Without lacing there is one sample of contentSize minus V minus the 3
                        // header bytes; for example, contentSize 100 with V 1 gives 96.
                        extractor.S = 1
                        val current = extractor.T
                        val sizes = if (current == null) {
                            IntArray(1)
                        } else if (current.size < 1) {
                            // An existing size array is reused when it is long enough; otherwise
                            // it grows to the larger of double its length and the count needed.
                            IntArray(Math.max(current.size * 2, 1))
                        } else {
                            current
                        }
                        extractor.T = sizes
                        sizes[0] = contentSize - extractor.V - 3
                    } else {
                        extractor.l(input, 4)
                        // The fourth byte stores the sample count minus one, so counts run from 1
                        // to 256.
                        val sampleCount = (scratch.a[3].toInt() and 0xFF) + 1
                        extractor.S = sampleCount
                        val current = extractor.T
                        val sizes = if (current == null) {
                            IntArray(sampleCount)
                        } else if (current.size < sampleCount) {
                            // For example, an array of length 4 and 10 samples gives a new array
                            // of length max(8, 10) = 10.
                            IntArray(Math.max(current.size * 2, sampleCount))
                        } else {
                            current
                        }
                        extractor.T = sizes
                        var headerSize = 4
                        if (lacing == 2) {
                            // All samples share the same size.
                            val frameSize = contentSize - extractor.V - 4
                            val count = extractor.S
                            // Integer division drops any remainder; for example, contentSize 101,
                            // V 1 and 4 samples give 96 / 4 = 24 each.
                            Arrays.fill(sizes, 0, count, frameSize / count)
                        } else if (lacing == 1) {
                            // Each size is a sum of bytes; a byte of 255 continues the sum.
                            var totalSamplesSize = 0
                            var sampleIndex = 0
                            // Only the first S - 1 sizes are read; the last one gets the bytes
                            // that remain.
                            var lastIndex = extractor.S - 1
                            while (sampleIndex < lastIndex) {
                                extractor.T[sampleIndex] = 0
                                while (true) {
                                    val next = headerSize + 1
                                    extractor.l(input, next)
                                    val byteValue = scratch.a[headerSize].toInt() and 0xFF
                                    extractor.T[sampleIndex] += byteValue
                                    val sampleSize = extractor.T[sampleIndex]
                                    // headerSize grows by one per lace byte; for example, bytes
                                    // 255 then 10 make a sample of 265 and use two header bytes.
                                    headerSize = next
                                    if (byteValue != 255) {
                                        totalSamplesSize += sampleSize
                                        sampleIndex++
                                        break
                                    }
                                }
                                lastIndex = extractor.S - 1
                            }
                            // The last sample gets contentSize minus V, minus the header bytes
                            // read, minus the sizes so far.
                            extractor.T[lastIndex] = contentSize - extractor.V - headerSize - totalSamplesSize
                        } else {
                            if (lacing != 3) {
                                throw P_2.a(null, "Unexpected lacing value: $lacing")
                            }
                            // EBML lacing: the first size is a varint, the others signed differences.
                            var totalSamplesSize = 0
                            var sampleIndex = 0
                            var lastIndex = extractor.S - 1
                            while (sampleIndex < lastIndex) {
                                extractor.T[sampleIndex] = 0
                                var readPosition = headerSize + 1
                                extractor.l(input, readPosition)
                                // A first byte of zero has no marker bit, so its length cannot be
                                // found.
                                if (scratch.a[headerSize].toInt() == 0) {
                                    throw P_2.a(null, "No valid varint length mask found")
                                }
                                var maskIndex = 0
                                var size = 0L
                                while (true) {
                                    if (maskIndex >= 8) {
                                        headerSize = readPosition
                                        break
                                    }
                                    // maskIndex counts the leading zero bits before the marker, so
                                    // the number takes maskIndex + 1 bytes; for example, 0x40
                                    // gives maskIndex 1 and a two-byte number.
                                    val lengthMask = 1 shl (7 - maskIndex)
                                    if ((scratch.a[headerSize].toInt() and lengthMask) == 0) {
                                        maskIndex++
                                        continue
                                    }
                                    val end = readPosition + maskIndex
                                    extractor.l(input, end)
                                    // Clears the marker bit and then appends each following byte
                                    // big-endian.
                                    size = (scratch.a[headerSize].toInt() and 0xFF and lengthMask.inv()).toLong()
                                    while (readPosition < end) {
                                        size = (size shl 8) or (scratch.a[readPosition].toLong() and 0xFF)
                                        readPosition++
                                    }
                                    if (sampleIndex > 0) {
                                        // After the first sample, the value is a signed difference
                                        // biased by 2^(7·length − 1) − 1. For example, the
                                        // one-byte 0xBF gives 63 − 63 = 0, and 0x80 gives −63.
                                        size -= (1L shl (maskIndex * 7 + 6)) - 1L
                                    }
                                    headerSize = end
                                    break
                                }
                                // Checks the range before the narrowing toInt below.
                                if (size < Int.MIN_VALUE || size > Int.MAX_VALUE) {
                                    throw P_2.a(null, "EBML lacing sample size out of range.")
                                }
                                var sampleSize = size.toInt()
                                val laceSizes = extractor.T
                                if (sampleIndex != 0) {
                                    // A difference is added to the previous sample's size to get
                                    // this sample's size.
                                    sampleSize += laceSizes[sampleIndex - 1]
                                }
                                laceSizes[sampleIndex] = sampleSize
                                totalSamplesSize += sampleSize
                                sampleIndex++
                                lastIndex = extractor.S - 1
                            }
                            extractor.T[lastIndex] = contentSize - extractor.V - headerSize - totalSamplesSize
                        }
                    }
                    val data = scratch.a
                    // The timecode is a signed 16-bit big-endian value, because data[0] is
                    // sign-extended before the shift; for example, bytes 0xFF 0xFE give -2. It is
                    // converted by extractor.n and added to the cluster time M.
                    val timecode = (data[1].toInt() and 0xFF) or (data[0].toInt() shl 8)
                    val clusterTime = extractor.M
                    extractor.P = extractor.n(timecode.toLong()) + clusterTime
                    // W is 1 when track.e is 1, or when the id is 163 and the top bit of header
                    // byte 2 is set; otherwise it is 0.
                    extractor.W =
                        if (track.e != 1 && (id != 163 || (scratch.a[2].toInt() and 0x80) != 128)) 0 else 1
                    extractor.O_2 = 2
                    extractor.R = 0
                }
                // For id 163, each sample is read through extractor.o and passed to extractor.i
                // with a time of P + R * track.f / 1000. For example, R 2 and f 20000 add 40. The
                // step then returns to 0.
                if (id == 163) {
                    while (extractor.R < extractor.S) {
                        val sampleSize = extractor.o(input, track, extractor.T[extractor.R], false)
                        val blockTime = extractor.P
                        extractor.i(
                            track,
                            extractor.R * track.f / 1000 + blockTime,
                            extractor.W,
                            sampleSize,
                            0,
                        )
                        extractor.R++
                    }
                    extractor.O_2 = 0
                    return
                }
                // For id 161, only each lace size is replaced by what extractor.o returns, and O_2
                // stays at 2, which the id 165 branch checks.
                while (extractor.R < extractor.S) {
                    val index = extractor.R
                    val sizes = extractor.T
                    sizes[index] = extractor.o(input, track, sizes[index], true)
                    extractor.R++
                }
            }
            // Acts only while a block read by id 161 is still at step 2; otherwise the data is
            // neither read nor skipped here.
            165 -> if (extractor.O_2 == 2) {
                val track = tracks.get(extractor.U) as e_2?
                if (extractor.X == 4 && "V_VP9" == track!!.c) {
                    val supplemental = extractor.p
                    supplemental.M(contentSize)
                    input.a(supplemental.a, 0, contentSize, false)
                } else {
                    input.t(contentSize, false)
                }
            }
            16877 -> {
                extractor.h(id)
                val track = extractor.y
                val codec = track.h
                // Keeps the bytes only for the two codec values in track.h, which is set by
                // setIntegerElement id 16871; otherwise they are skipped.
                if (codec != 1685485123 && codec != 1685480259) {
                    input.t(contentSize, false)
                } else {
                    val data = ByteArray(contentSize)
                    track.P = data
                    input.a(data, 0, contentSize, false)
                }
            }
            16981 -> {
                extractor.h(id)
                val data = ByteArray(contentSize)
                extractor.y.j = data
                input.a(data, 0, contentSize, false)
            }
            18402 -> {
                // The bytes are read before extractor.h(id) runs, and then wrapped in X0.G_2(1, 0,
                // 0, keyId).
                val keyId = ByteArray(contentSize)
                input.a(keyId, 0, contentSize, false)
                extractor.h(id)
                extractor.y.k = X0.G_2(1, 0, 0, keyId)
            }
            21419 -> {
                val seekScratch = extractor.k
                // The value is right-aligned in 4 zeroed bytes and read as one number; for
                // example, 2 bytes 0x12 0x34 give 0x00001234.
                Arrays.fill(seekScratch.a, 0.toByte())
                input.a(seekScratch.a, 4 - contentSize, contentSize, false)
                seekScratch.P(0)
                extractor.A = seekScratch.E().toInt()
            }
            25506 -> {
                extractor.h(id)
                val data = ByteArray(contentSize)
                extractor.y.l = data
                input.a(data, 0, contentSize, false)
            }
            30322 -> {
                extractor.h(id)
                val data = ByteArray(contentSize)
                extractor.y.x = data
                input.a(data, 0, contentSize, false)
            }
            else -> throw P_2.a(null, "Unexpected id: $id")
        }
    }

    @Throws(P_2::class)
    fun setFloatElement(
        id: Int,
        value: Double,
    ) {
        val extractor = target as p1.f_2
        when (id) {
            181 -> {
                extractor.h(id)
                extractor.y.S = value.toInt()
            }
            17545 -> extractor.u = value.toLong()
            21969 -> {
                extractor.h(id)
                extractor.y.F = value.toFloat()
            }
            21970 -> {
                extractor.h(id)
                extractor.y.G = value.toFloat()
            }
            21971 -> {
                extractor.h(id)
                extractor.y.H = value.toFloat()
            }
            21972 -> {
                extractor.h(id)
                extractor.y.I = value.toFloat()
            }
            21973 -> {
                extractor.h(id)
                extractor.y.J = value.toFloat()
            }
            21974 -> {
                extractor.h(id)
                extractor.y.K = value.toFloat()
            }
            21975 -> {
                extractor.h(id)
                extractor.y.L = value.toFloat()
            }
            21976 -> {
                extractor.h(id)
                extractor.y.M = value.toFloat()
            }
            21977 -> {
                extractor.h(id)
                extractor.y.N = value.toFloat()
            }
            21978 -> {
                extractor.h(id)
                extractor.y.O = value.toFloat()
            }
            30323 -> {
                extractor.h(id)
                extractor.y.u = value.toFloat()
            }
            30324 -> {
                extractor.h(id)
                extractor.y.v = value.toFloat()
            }
            30325 -> {
                extractor.h(id)
                extractor.y.w = value.toFloat()
            }
        }
    }

    @Throws(P_2::class)
    fun setIntegerElement(
        id: Int,
        value: Long,
    ) {
        val extractor = target as p1.f_2
        when (id) {
            240 -> if (!extractor.z) {
                extractor.g(id)
                // Keeps only the first value until startMasterElement id 183 resets H, and G for
                // id 241, to -1.
                if (extractor.H == -1L) {
                    extractor.H = value
                }
            }
            241 -> if (!extractor.z) {
                extractor.g(id)
                if (extractor.G == -1L) {
                    extractor.G = value
                }
            }
            20529 -> if (value != 0L) {
                throw P_2.a(null, "ContentEncodingOrder $value not supported")
            }
            20530 -> if (value != 1L) {
                throw P_2.a(null, "ContentEncodingScope $value not supported")
            }
            131 -> {
                val type = value.toInt()
                extractor.h(id)
                // Maps 1 to 2, 2 to 1, 17 to 3 and 33 to 5; any other value becomes -1.
                extractor.y.e = when (type) {
                    1 -> 2
                    2 -> 1
                    17 -> 3
                    33 -> 5
                    else -> -1
                }
            }
            136 -> {
                extractor.h(id)
                extractor.y.Y = value == 1L
            }
            155 -> extractor.Q = extractor.n(value)
            159 -> {
                extractor.h(id)
                extractor.y.Q = value.toInt()
            }
            176 -> {
                extractor.h(id)
                extractor.y.n = value.toInt()
            }
            179 -> if (!extractor.z) {
                extractor.g(id)
                extractor.E = extractor.n(value)
            }
            186 -> {
                extractor.h(id)
                extractor.y.o = value.toInt()
            }
            215 -> {
                extractor.h(id)
                extractor.y.d = value.toInt()
            }
            // readBlock adds this M to every block's converted timecode.
            231 -> extractor.M = extractor.n(value)
            238 -> extractor.X = value.toInt()
            247 -> if (!extractor.z) {
                extractor.g(id)
                extractor.F = value.toInt()
            }
            // Y and Z are both reset by startMasterElement id 160.
            251 -> extractor.Y = true
            16871 -> {
                extractor.h(id)
                extractor.y.h = value.toInt()
            }
            16980 -> if (value != 3L) {
                throw P_2.a(null, "ContentCompAlgo $value not supported")
            }
            17029 -> if (value < 1L || value > 2L) {
                throw P_2.a(null, "DocTypeReadVersion $value not supported")
            }
            17143 -> if (value != 1L) {
                throw P_2.a(null, "EBMLReadVersion $value not supported")
            }
            18401 -> if (value != 5L) {
                throw P_2.a(null, "ContentEncAlgo $value not supported")
            }
            18408 -> if (value != 1L) {
                throw P_2.a(null, "AESSettingsCipherMode $value not supported")
            }
            // B is offset by the segment start stored by startMasterElement id 408125543; for
            // example, start 100 and value 50 give 150.
            21420 -> extractor.B = value + extractor.s
            21432 -> {
                val mode = value.toInt()
                extractor.h(id)
                // Modes other than 0, 1, 3 and 15 leave y.y unchanged.
                when (mode) {
                    0 -> extractor.y.y = 0
                    1 -> extractor.y.y = 2
                    3 -> extractor.y.y = 1
                    15 -> extractor.y.y = 3
                }
            }
            21680 -> {
                extractor.h(id)
                extractor.y.q = value.toInt()
            }
            21682 -> {
                extractor.h(id)
                extractor.y.s = value.toInt()
            }
            21690 -> {
                extractor.h(id)
                extractor.y.r = value.toInt()
            }
            21930 -> {
                extractor.h(id)
                extractor.y.X = value == 1L
            }
            21938 -> {
                extractor.h(id)
                val track = extractor.y
                track.z = true
                track.p = value.toInt()
            }
            21998 -> {
                extractor.h(id)
                extractor.y.g = value.toInt()
            }
            22186 -> {
                extractor.h(id)
                extractor.y.T = value
            }
            22203 -> {
                extractor.h(id)
                extractor.y.U = value
            }
            25188 -> {
                extractor.h(id)
                extractor.y.R = value.toInt()
            }
            30114 -> extractor.Z = value
            30321 -> {
                extractor.h(id)
                // Values outside 0 to 3 leave y.t unchanged.
                when (value.toInt()) {
                    0 -> extractor.y.t = 0
                    1 -> extractor.y.t = 1
                    2 -> extractor.y.t = 2
                    3 -> extractor.y.t = 3
                }
            }
            2352003 -> {
                extractor.h(id)
                extractor.y.f = value.toInt()
            }
            2807729 -> extractor.t = value
            21945 -> {
                extractor.h(id)
                // 1 and 2 are swapped, and other values leave y.C unchanged.
                when (value.toInt()) {
                    1 -> extractor.y.C = 2
                    2 -> extractor.y.C = 1
                }
            }
            21946 -> {
                extractor.h(id)
                val transfer = y0.j.g(value.toInt())
                // A mapping result of -1 leaves y.B unchanged.
                if (transfer != -1) {
                    extractor.y.B = transfer
                }
            }
            21947 -> {
                extractor.h(id)
                // y.z is set even when the mapping below returns -1.
                extractor.y.z = true
                val colorRange = y0.j.f(value.toInt())
                if (colorRange != -1) {
                    extractor.y.A = colorRange
                }
            }
            21948 -> {
                extractor.h(id)
                extractor.y.D = value.toInt()
            }
            21949 -> {
                extractor.h(id)
                extractor.y.E = value.toInt()
            }
            else -> {
            }
        }
    }

    @Throws(P_2::class)
    fun startMasterElement(
        id: Int,
        start: Long,
        size: Long,
    ) {
        val extractor = target as p1.f_2
        Objects.requireNonNull(extractor.j0)
        when (id) {
            160 -> {
                extractor.Y = false
                extractor.Z = 0L
            }
            174 -> {
                // New track entry with its default values.
                val track = e_2()
                track.n = -1
                track.o = -1
                track.p = -1
                track.q = -1
                track.r = -1
                track.s = 0
                track.t = -1
                track.u = 0.0F
                track.v = 0.0F
                track.w = 0.0F
                track.x = null
                track.y = -1
                track.z = false
                track.A = -1
                track.B = -1
                track.C = -1
                track.D = 1000
                track.E = 200
                track.F = -1.0F
                track.G = -1.0F
                track.H = -1.0F
                track.I = -1.0F
                track.J = -1.0F
                track.K = -1.0F
                track.L = -1.0F
                track.M = -1.0F
                track.N = -1.0F
                track.O = -1.0F
                track.Q = 1
                track.R = -1
                track.S = 8000
                track.T = 0L
                track.U = 0L
                track.W = false
                track.Y = true
                track.Z = "eng"
                extractor.y = track
                track.a = extractor.w
            }
            183 -> if (!extractor.z) {
                extractor.g(id)
                // This reset lets setIntegerElement ids 240 and 241 record a first value again.
                extractor.F = -1
                extractor.G = -1L
                extractor.H = -1L
            }
            187 -> if (!extractor.z) {
                extractor.g(id)
                extractor.E = -9223372036854775807L
            }
            19899 -> {
                extractor.A = -1
                extractor.B = -1L
            }
            20533 -> {
                extractor.h(id)
                extractor.y.i = true
            }
            21968 -> {
                extractor.h(id)
                extractor.y.z = true
            }
            408125543 -> {
                val segmentStart = extractor.s
                // A repeat of the same start is accepted; a different start throws P_2.
                if (segmentStart != -1L && segmentStart != start) {
                    throw P_2.a(null, "Multiple Segment elements not supported")
                }
                extractor.s = start
                extractor.r = size
            }
            475249515 -> if (!extractor.z) {
                extractor.D = true
            }
            524531317 -> if (!extractor.z) {
                // When d is set and K is not -1, only J is set. Otherwise j0.n receives s_2(v),
                // and z becomes true, after which the guarded cases here and in setIntegerElement
                // are ignored.
                if (extractor.d && extractor.K != -1L) {
                    extractor.J = true
                } else {
                    extractor.j0.n(s_2(extractor.v))
                    extractor.z = true
                }
            }
        }
    }

    constructor(
        patterns: C6.l_2,
        base: v6.g_2,
    ) {
        this.kind = 15
        target = arrayOfNulls<F0.h_2>(M0_2.E)
        val settings = v6.g_2()
        // The same settings object, seeded once from base, is passed to D4.f_2.v and F0.h_2 for
        // every category.
        settings.h(base)
        // One entry per category; a missing pattern falls back to "other", then to the default.
        for (category in M0_2.D as List<M0_2>) {
            val key = category.u
            var pattern = patterns.u.get(key) as String?
            if (pattern == null) {
                // When the key is "other" itself and it has no pattern, the default is used
                // directly.
                if (key != "other") {
                    pattern = patterns.u.get("other") as String?
                }
                if (pattern == null) {
                    pattern = C6.l_2.y
                }
            }
            D4.f_2.v(pattern, settings, 0)
            (target as Array<F0.h_2?>)[category.ordinal] = F0.h_2(settings)
        }
    }

    /**
     * Kind 10 leaves target null; any other kind gets an empty ConcurrentHashMap with initial
     * capacity 16.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            10 -> {}
            else -> {
                target = ConcurrentHashMap<Any, Any>(16)
            }
        }
    }

    @Throws(IOException::class)
    constructor(stream: OutputStream) {
        this.kind = 0
        val output: DataOutputStream = ob.b_2(stream)
        target = output
        // Stream header.
        output.writeByte(1)
        output.writeChar(49344)
        output.writeChar(4103)
    }
}
