/*
 * A general-purpose helper whose kind picks its behaviour and whose source holds the object that
 * behaviour works on. The constructors set both fields. Each method casts source to the type it
 * expects, so a method called on a helper with a different source throws ClassCastException. The
 * companion holds view-binding inflaters, a schema check for the downloads table and the naming
 * rule for network cache files. The instance methods use that rule to find and write files in the
 * cache directory they keep. Other methods read bytes from an InputStream source or forward calls
 * to the object held in source.
 */
package app.storage

import B0.P_2
import B0.f_2
import C6.S_2
import C6.q0_2
import C6.r0_2
import C6.y0_2
import D3.B_2
import D3.G_2
import D3.H_2
import D3.g_2
import D3.v_2
import F0.F_2
import G3.m_2
import G3.n_2
import H0.M_2
import H0.p_2
import I1.O
import J5.k_2
import J5.u_2
import K5.l0_2
import W1.N_2
import android.content.ContentResolver
import android.content.Context
import android.content.res.AssetFileDescriptor
import android.content.res.AssetManager
import android.content.res.Resources
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.work.impl.WorkDatabase
import b2.q_2
import b2.t_2
import com.bumptech.glide.load.data.e_2
import com.bumptech.glide.load.data.j
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.lang.ref.WeakReference
import java.lang.reflect.InvocationTargetException
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.HashMap
import java.util.HashSet
import app.remote.G2_2
import app.remote.N2_2
import app.remote.W2_2
import app.remote.d3_2
import app.remote.h_2
import app.remote.o_2
import rb.c0_2
import s6.K0_2

/**
 * source is var because the Context and kind-only constructors pass null first and fill it in
 * their bodies.
 */
class CacheHelper(val kind: Int, var source: Any?) : r2.a_2,
    q0_2,
    v_2,
    D3.a_2,
    G_2,
    n_2,
    J5.v_2,
    l0_2 {
    companion object {
        /**
         * Each required view is looked up in the inflated root, and a missing one throws
         * NullPointerException naming its resource. The views are only checked and not kept, so
         * the helper holds just the root.
         */
        @JvmStatic
        fun inflateRadioBinding(inflater: LayoutInflater): CacheHelper {
            // The layout is inflated with no parent and not attached, so the caller decides where
            // the root goes.
            val root = inflater.inflate(2131558471, null, false)
            val radioLabelUseOnce = c0_2.h(2131362874, root) as RadioButton?
            if (radioLabelUseOnce == null) {
                val resourceName = root.resources.getResourceName(2131362874)
                throw NullPointerException("Missing required view with ID: ".plus(resourceName))
            }
            val radioGroupWhetherUseOnce = c0_2.h(2131362875, root) as RadioGroup?
            if (radioGroupWhetherUseOnce == null) {
                val resourceName = root.resources.getResourceName(2131362875)
                throw NullPointerException("Missing required view with ID: ".plus(resourceName))
            }
            val radioLabelDoNotUseOnce = c0_2.h(2131362876, root) as RadioButton?
            if (radioLabelDoNotUseOnce == null) {
                val resourceName = root.resources.getResourceName(2131362876)
                throw NullPointerException("Missing required view with ID: ".plus(resourceName))
            }
            val radioOptionDoNotUseOnce = c0_2.h(2131362879, root) as RadioButton?
            if (radioOptionDoNotUseOnce == null) {
                val resourceName = root.resources.getResourceName(2131362879)
                throw NullPointerException("Missing required view with ID: ".plus(resourceName))
            } else {
                // Kind 2 makes getRoot take its LinearLayout branch.
                return CacheHelper(2, root as LinearLayout)
            }
        }
        /**
         * Builds the expected description of the downloads table and compares it with the table
         * found in the database. A match returns N_2(true, null, 1), and a mismatch returns false
         * with a message that shows both descriptions.
         */
        @JvmStatic
        fun validateDownloadsTable(database: h2.c_2): N_2 {
            // The capacity of 17 matches the 17 columns added below. id is the only column built
            // with 1 as its first argument.
            val hashMap = HashMap<String, q_2>(17)
            hashMap.put("url", q_2(0, 1, "url", "TEXT", null, true))
            hashMap.put("path", q_2(0, 1, "path", "TEXT", null, true))
            hashMap.put("fileName", q_2(0, 1, "fileName", "TEXT", null, true))
            hashMap.put("tag", q_2(0, 1, "tag", "TEXT", null, true))
            hashMap.put("id", q_2(1, 1, "id", "INTEGER", null, true))
            hashMap.put("headersJson", q_2(0, 1, "headersJson", "TEXT", null, true))
            hashMap.put("timeQueued", q_2(0, 1, "timeQueued", "INTEGER", null, true))
            hashMap.put("status", q_2(0, 1, "status", "TEXT", null, true))
            hashMap.put("totalBytes", q_2(0, 1, "totalBytes", "INTEGER", null, true))
            hashMap.put("downloadedBytes", q_2(0, 1, "downloadedBytes", "INTEGER", null, true))
            hashMap.put("speedInBytePerMs", q_2(0, 1, "speedInBytePerMs", "REAL", null, true))
            hashMap.put("uuid", q_2(0, 1, "uuid", "TEXT", null, true))
            hashMap.put("lastModified", q_2(0, 1, "lastModified", "INTEGER", null, true))
            hashMap.put("eTag", q_2(0, 1, "eTag", "TEXT", null, true))
            hashMap.put("userAction", q_2(0, 1, "userAction", "TEXT", null, true))
            hashMap.put("metaData", q_2(0, 1, "metaData", "TEXT", null, true))
            hashMap.put("failureReason", q_2(0, 1, "failureReason", "TEXT", null, true))
            // Both extra sets are empty, so the expected description is made up of the columns
            // alone.
            val hashSet = HashSet<Any>(0)
            val hashSet2 = HashSet<Any>(0)
            val expected = t_2("downloads", hashMap, hashSet, hashSet2)
            val found = R5.b_2.b0(i2.a_2(database), "downloads")
            // The comparison uses equals, so a single differing column detail makes the check
            // fail.
            return if (!expected.equals(found)) {
                val stringBuilder = StringBuilder()
                stringBuilder.append("downloads(com.ketch.internal.database.DownloadEntity).\n Expected:\n")
                stringBuilder.append(expected)
                stringBuilder.append("\n Found:\n")
                stringBuilder.append(found)
                N_2(false, stringBuilder.toString(), 1)
            } else {
                N_2(true, null, 1)
            }
        }
        /**
         * Checks five required views the same way as the radio binding, and returns kind 5, which
         * makes getRoot take its FrameLayout branch.
         */
        @JvmStatic
        fun inflateButtonBinding(layoutInflater: LayoutInflater): CacheHelper {
            val constraintLayout = layoutInflater.inflate(2131558481, null, false)
            val cancelButton = c0_2.h(2131362046, constraintLayout) as MaterialButton?
            if (cancelButton == null) {
                val resourceName = constraintLayout.resources.getResourceName(2131362046)
                throw NullPointerException("Missing required view with ID: ".plus(resourceName))
            }
            val okButton = c0_2.h(2131362047, constraintLayout) as MaterialButton?
            if (okButton == null) {
                val resourceName = constraintLayout.resources.getResourceName(2131362047)
                throw NullPointerException("Missing required view with ID: ".plus(resourceName))
            }
            val socketTypeUseOnce = c0_2.h(2131362048, constraintLayout) as TextView?
            if (socketTypeUseOnce == null) {
                val resourceName = constraintLayout.resources.getResourceName(2131362048)
                throw NullPointerException("Missing required view with ID: ".plus(resourceName))
            }
            val editText = c0_2.h(2131362049, constraintLayout) as TextInputEditText?
            if (editText == null) {
                val resourceName = constraintLayout.resources.getResourceName(2131362049)
                throw NullPointerException("Missing required view with ID: ".plus(resourceName))
            }
            val textfieldOverride = c0_2.h(2131362050, constraintLayout) as TextInputLayout?
            if (textfieldOverride == null) {
                val resourceName = constraintLayout.resources.getResourceName(2131362050)
                throw NullPointerException("Missing required view with ID: ".plus(resourceName))
            } else {
                return CacheHelper(5, constraintLayout as FrameLayout)
            }
        }

        /**
         * Turns a cache key into a file name that holds the key, the format's extension and a
         * ".temp" prefix on the extension when isTemp is set.
         */
        @JvmStatic
        fun cacheFileName(s: String, format: ArchiveFormat, isTemp: Boolean): String {
            var extension = format.extension
            if (isTemp) {
                extension = ".temp".plus(extension)
            }
            var r = Regex("\\W+").replace(s, "")
            // The key may use 242 characters minus the extension's length. A temp name loses five
            // more for ".temp".
            val i = 242 - extension.length
            // names that are too long are replaced by their MD5 hex digest
            if (r.length > i) {
                // A key over the limit becomes the 32-character hex form of its 16-byte MD5
                // digest. For example, a 300-character key with a 5-character extension is over
                // the limit of 237 and is replaced by its digest.
                r = try {
                    val messageDigest = MessageDigest.getInstance("MD5")
                    val digest = messageDigest.digest(r.toByteArray())
                    StringBuilder().also { builder ->
                        for (b in digest) {
                            builder.append(String.format("%02x", b))
                        }
                    }.toString()
                } catch (e: NoSuchAlgorithmException) {
                    // If MD5 is unavailable, the key is cut to exactly the limit instead.
                    r.substring(0, i)
                }
            }
            return f_2.v("lottie_cache_", r, extension)
        }


    }

    /**
     * Skips up to byteCount bytes and returns how many were really skipped. For example, asking
     * for 10 from a stream with 4 bytes left returns 4, and a negative count returns 0 without
     * touching the stream.
     */
    override fun a(byteCount: Long): Long {
        if (byteCount < 0) {
            return 0L
        }
        var remaining = byteCount
        while (remaining > 0) {
            val inputStream = this.source as InputStream
            val skipped = inputStream.skip(remaining)
            if (skipped > 0) {
                remaining -= skipped
            } else {
                if (inputStream.read() == -1) {
                    break
                }
                remaining--
            }
        }
        return byteCount - remaining
    }

    override fun c(manager: AssetManager, path: String): e_2 {
        return j(manager, path, 0)
    }

    override fun d(uri: Uri): e_2 {
        return com.bumptech.glide.load.data.a_2(source as ContentResolver, uri, 0)
    }

    /**
     * Returns one byte as 0..255 and throws m_2 at end of stream.
     */
    override fun e(): Short {
        val read = (this.source as InputStream).read()
        if (read == -1) {
            throw m_2()
        }
        return read.toShort()
    }

    override fun f(
        value: Any?,
        number: Double
    ): String {
        val item = value as y0_2
        return (source as r0_2).w.u.b(item)
    }

    /**
     * The first byte read is the high byte, so the bytes 0x01 then 0x02 give 258.
     */
    override fun g(): Int = e().toInt() shl 8 or e().toInt()

    /**
     * Kind 2 is the only kind that takes the LinearLayout branch; every other kind casts source to
     * FrameLayout.
     */
    override fun getRoot(): View {
        return when(kind){
            2 -> source as LinearLayout
            else -> source as FrameLayout
        }
    }

    /**
     * Reads into buffer from offset 0 until length bytes arrive or the stream ends, and returns
     * the count read. For example, a length of 8 with only 3 bytes left returns 3. m_2 is thrown
     * only when the stream ends before any byte is read, and a length of 0 returns 0 without
     * reading.
     */
    override fun h(
        length: Int,
        buffer: ByteArray
    ): Int {
        var total = 0
        var count = 0
        while (total < length) {
            val inputStream = source as InputStream
            count = inputStream.read(buffer, total, length - total)
            if (count == -1) {
                break
            }
            total += count
        }
        if (total == 0 && count == -1) {
            throw m_2()
        }
        return total
    }

    override fun i(
        splitter: S_2,
        sequence: CharSequence
    ): Iterator<*> = u_2(this, splitter, sequence, 0)

    /**
     * first is ignored; second goes to the k_2 held in source.
     */
    override fun m(
        first: Any?,
        second: Any?
    ): Any? {
        return (source as k_2).apply_2(second)
    }

    /**
     * The error is logged first. It reaches the dispatcher only when the dispatcher has a handler,
     * and otherwise nothing further happens.
     */
    public fun reportSinkError(e: Exception) {
        B0.a_2.d("Audio sink error", e)
        val eventDispatcher = (source as M_2).c1
        val handler = eventDispatcher.a
        if (handler != null) {
            handler.post(p_2(eventDispatcher, e, 8))
        }
    }

    /**
     * Looks for the key's file as JSON, then ZIP, then GZIP, and returns the first that exists or
     * null. Only names without the ".temp" prefix are tried, so a file written by writeCacheFile
     * is not matched under its temp name.
     */
    public fun findCachedFile(s: String): File? {
        var file = File(getNetworkCacheDir(), cacheFileName(s, ArchiveFormat.JSON, false))
        if (file.exists()) {
            return file
        } else {
            file = File(getNetworkCacheDir(), cacheFileName(s, ArchiveFormat.ZIP, false))
            if (file.exists()) {
                return file
            } else {
                file = File(getNetworkCacheDir(), cacheFileName(s, ArchiveFormat.GZIP, false))
                return if (file.exists()) {
                    file
                } else {
                    return null
                }
            }
        }
    }

    /**
     * A plain file at the directory's path is deleted so that the directory can be created in its
     * place.
     */
    fun getNetworkCacheDir(): File {
        val v = source as A2.u_2
        val file = File(v.u.cacheDir, "lottie_network_cache")
        if (file.isFile) {
            file.delete()
        }
        if (!file.exists()) {
            file.mkdirs()
        }
        return file
    }

    /**
     * Copies the stream in 1024-byte chunks to the key's temp-named file and returns that file.
     * use closes both streams, including the caller's input, even when a read or write throws.
     */
    @Throws(IOException::class)
    fun writeCacheFile(s: String, inputStream: InputStream, format: ArchiveFormat): File {
        val fileName = cacheFileName(s, format, true)
        val file = File(getNetworkCacheDir(), fileName)
        inputStream.use { input ->
            FileOutputStream(file).use { output ->
                val buffer = ByteArray(1024)
                while (true) {
                    val read = input.read(buffer)
                    if (read == -1) {
                        break
                    }
                    output.write(buffer, 0, read)
                }
                output.flush()
            }
        }
        return file
    }

    /**
     * Kind 6 reads from an AssetManager source. Kind 7 reads from a Resources source through a
     * Uri-to-AssetFileDescriptor loader taken from factory. Any other kind wraps this helper in
     * H_2.
     */
    override fun u(factory: B_2): D3.u_2 {
        return when(kind){
            6 -> {
                val v = source as AssetManager
                D3.b_2(0, v, this)
            }
            7 -> {
                val delegate = factory.a(Uri::class.java, AssetFileDescriptor::class.java)
                val v = source as Resources
                D3.b_2(v, delegate)
            }
            else -> H_2(this)
        }
    }

    /**
     * The flag only picks this overload and is otherwise ignored.
     */
    constructor(kind: Int, flag: Boolean) : this(kind, null)

    /**
     * Each provider is passed through I5.m_2.a before the next one uses it, and the last result
     * becomes source.
     */
    constructor(context: Context) : this(19, null) {
        val contextSource = g_2(context)
        val baseProvider = I5.m_2.a(G5.b_2.b)
        val configSource = g6.e_2(contextSource)
        val storeProvider = I5.m_2.a(qb.b_2(contextSource, baseProvider, configSource))
        val wrappedProvider = I5.m_2.a(q6.c_2(19, storeProvider))
        source = I5.m_2.a(O(15, storeProvider, wrappedProvider))
    }

    constructor(repository: h_2) : this(15, repository)

    constructor(repository: N2_2) : this(12, repository)

    constructor(repository: W2_2) : this(14, repository)

    constructor(repository: G2_2) : this(13, repository)

    constructor(workDatabase: WorkDatabase) : this(24, workDatabase)

    constructor(repository: d3_2) : this(10, repository)

    constructor(repository: o_2) : this(11, repository)

    /**
     * Kind 3 gets a K0_2, and kind 26 gets a SparseArray. Any other kind gets a Handler on the
     * main looper.
     */
    constructor(kind: Int) : this(kind, null) {
        when (kind) {
            3 -> source = K0_2()
            26 -> source = SparseArray<Any>()
            else -> {
                // asynchronous handler on the main looper
                val mainLooper = Looper.getMainLooper()
                val handler: Handler
                if (Build.VERSION.SDK_INT >= 28) {
                    handler = C2.g_2.a(mainLooper)
                } else {
                    // Below API 28 the hidden Handler(Looper, Callback, boolean) constructor is
                    // called through reflection with async set to true. If reflection cannot reach
                    // it, a plain Handler on the main looper is used instead.
                    handler = try {
                        Handler::class.java
                            .getDeclaredConstructor(Looper::class.java, Handler.Callback::class.java, Boolean::class.javaPrimitiveType)
                            .newInstance(mainLooper, null, true)
                    } catch (e: IllegalAccessException) {
                        Handler(mainLooper)
                    } catch (e: InstantiationException) {
                        Handler(mainLooper)
                    } catch (e: NoSuchMethodException) {
                        Handler(mainLooper)
                    } catch (e: InvocationTargetException) {
                        // An exception thrown inside the constructor is rethrown as itself when it
                        // is a RuntimeException or an Error, and is wrapped in a RuntimeException
                        // otherwise.
                        val cause = e.cause
                        if (cause is RuntimeException) {
                            throw cause
                        }
                        if (cause is Error) {
                            throw cause
                        }
                        throw RuntimeException(cause)
                    }
                }
                source = handler
            }
        }
    }

    /**
     * Registers a device-id change listener that calls back into this helper, with an executor
     * built from a handler that host creates.
     */
    constructor(host: F0.H_2, context: Context) : this(16, host) {
        WeakReference(context)
        val deviceIdListener = F_2(this)
        val handler: P_2 = host.v.a(host.u, null)
        context.registerDeviceIdChangeListener(F0.G_2(0, handler), deviceIdListener)
    }

}
