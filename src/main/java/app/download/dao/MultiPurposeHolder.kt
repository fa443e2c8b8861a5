/*
 * Packs many unrelated roles into one class. The kind, fixed by a constructor, says which role an
 * instance plays, and the three untyped slots hold that role's collaborators. Each constructor
 * fills the slots for one role, and each method casts the slots to the types its role needs. A
 * method may therefore only be called on an instance built by the matching constructor; otherwise
 * a cast fails at run time. Roles include download database access, measurement upload callbacks,
 * reading image headers and bitmaps from a buffer or a file descriptor, media track output, a
 * plugin registry with cycle detection, emoji scanning, object pooling, event sending and
 * window-layout fan-out. A few methods branch on kind to choose between two slot layouts of the
 * same role.
 */
package app.download.dao

import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Typeface
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.location.LocationManager
import android.os.Bundle
import android.os.CancellationSignal
import android.os.ParcelFileDescriptor
import android.text.Editable
import android.text.Selection
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.media3.ui.PlayerControlView
import androidx.window.layout.A_2
import androidx.window.layout.t_2
import androidx.window.layout.u_2
import androidx.window.layout.v_2
import audio.AudioFormatInfo
import audio.AudioStage
import audio.PlaybackRateStage
import audiochain.SilenceTrimmer
import binding.HasRootView
import callback.ResultListener
import callbacks.AnimatorCallback
import callbacks.SampleCallback
import com.bumptech.glide.load.ImageHeaderParser
import com.bumptech.glide.load.data.ParcelFileDescriptorRewinder
import com.google.android.gms.internal.measurement.b_2
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.ketch.internal.database.DownloadDatabase_Impl
import coreplugins.CorePlugin
import courses.CourseContentFetch
import courses.CourseContentRepository
import courses.PreferencesRepository
import courses.ProfileRepository
import daynight.TwilightState
import decoding.DecodeOptions
import decoding.HeaderParser
import dispatch.IoScheduler
import emoji.EmojiCallback
import emoji.EmojiMetadata
import emoji.EmojiNode
import emoji.EmojiSpan
import emoji.GlyphChecker
import emoji.ProcessorState
import emojicallbacks.ExclusionCallback
import events.Encoding
import events.EventPriority
import events.LoggedEvent
import flowops.FlowOps
import flowsources.BlockFlow
import formats.FormatBuilder
import formats.MimeNames
import formats.TrackFormat
import functions.Producer
import geometry.Bounds
import gif.AnimatedDrawable
import hooks.HostCallback
import ids.TrackIds
import imaging.BitmapResource
import imaging.BufferedImageStream
import imaging.ImageSource
import lambdas.CourseContentMapper
import lazyvalue.ValueSource
import measure.Flags
import measure.MeasureRuntime
import measure.MeasureService
import measure.NetworkCallback
import measure.QueuedBatch
import measure.ServiceTask
import measure.SgtmUploader
import measure.Texts
import measure.Tuple
import measure.UploadCallback
import measure.UploadOutcome
import measure.UploadRow
import measure.UploadStatus
import mediacore.BitmapBytesTranscoder
import mediacore.MediaUtil
import mediacore.ParsableBytes
import mediacore.SampleClock
import mediacore.SampleReorderQueue
import mediacore.TrackFormats
import multipart.ContentKind
import navargs.FactoryMethods
import navargs.NavArguments
import paintcompat.PaintChecks
import payload.PayloadReader
import plugins.Plugin
import pooling.Factory
import pooling.Poolable
import pooling.Resetter
import pools.ArrayPool
import pools.BitmapPool
import recycle.ObjectPool
import reflection.ClassMapping
import res.ResourceHandle
import results.ResultHandler
import roomdb.BoundQuery
import roomdb.CoroutineRunner
import scheduling.EventScheduler
import screens.ScreenHost
import sending.EncodedBytes
import sending.SendContext
import sending.Sender
import streams.Stream
import support.EmojiRepository
import support.ProtoEncoding
import tasks.ScheduleTask
import textstyle.TextStyle
import tracks.ExtractorOutputs
import tracks.TrackOutput
import transcode.Transcoder
import transport.EventBuilder
import utilities.BufferUtils
import utilities.ByteBufferStream
import utilities.Checks
import viewhelpers.Helpers
import java.io.ByteArrayOutputStream
import java.io.FileInputStream
import java.io.IOException
import java.lang.reflect.Method
import java.nio.Buffer
import java.nio.ByteBuffer
import java.nio.charset.StandardCharsets
import java.util.Arrays
import java.util.Objects
import java.util.UUID
import java.util.WeakHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicReference
import java.util.concurrent.locks.ReentrantLock

/**
 * Multi-purpose holder: [kind] selects the role an instance plays, and [primary],
 * [secondary] and [tertiary] hold the state of that role.
 */
class MultiPurposeHolder : HasRootView, ResultListener, ImageSource, PayloadReader, ValueSource, Transcoder,
    UploadCallback, NetworkCallback {

    /**
     * Role selector, set once by a constructor; clone, decodeBitmap, readOrientation,
     * readImageType and getRoot branch on it.
     */
    @JvmField
    val kind: Int

    /**
     * First slot, typed by kind: for example the download database for kind 0, the list of all
     * plugins for kind 22, and the ArrayPool for kind 8.
     */
    @JvmField
    var primary: Any? = null

    /**
     * Second slot, typed by kind: for example the header parser list for kind 8, the ReentrantLock
     * for kind 23, and the EmojiRepository for kind 28.
     */
    @JvmField
    var secondary: Any? = null

    /**
     * Third slot. It may start null and be filled later: getValue caches parsed arguments here,
     * and init stores the created track output here.
     */
    @JvmField
    var tertiary: Any? = null

    /**
     * Stores the slots with the arguments in the order third, first, second, so callers must pass
     * them in that order.
     */
    constructor(kind: Int, third: Any?, first: Any?, second: Any?, unused: Boolean) {
        this.kind = kind
        tertiary = third
        primary = first
        secondary = second
    }

    private fun doNothing() {}

    private fun doNothingToo() {}

    /**
     * Wraps the entity in a write callable and runs it through CoroutineRunner.execute on the
     * database in primary, suspending until the runner returns. Only a kind-0 instance has the
     * database in primary.
     */
    suspend fun writeDownload(download: DownloadEntity): Any? {
        val callable = DownloadWriteCallable(this, download, 1)
        return CoroutineRunner.execute(primary as DownloadDatabase_Impl, true, callable)
    }

    /**
     * Turns an upload response into an outcome, reports that outcome to the service client, and
     * then wakes any thread waiting on the AtomicReference in secondary. Requires the uploader in
     * primary and the UploadRow in tertiary, and must run on the uploader's worker thread.
     */
    override fun onUploadResult(status: Int, error: IOException?, body: ByteArray?) {
        val uploader = primary as SgtmUploader
        uploader.checkOnWorkerThread()
        val row = tertiary as UploadRow
        val outcome: UploadOutcome
        // Only 200, 204 and 304 with no exception count as success. For example, 204 with a null
        // error gives SUCCESS, but 204 with an IOException takes the failure branch.
        if ((status == 200 || status == 204 || status == 304) && error == null) {
            val logger = (uploader.runtime as MeasureRuntime).logger
            MeasureRuntime.checkReady(logger)
            logger.verbose.logValue(row.rowId, "[sgtm] Upload succeeded for row_id")
            outcome = UploadOutcome.SUCCESS
        } else {
            val logger = (uploader.runtime as MeasureRuntime).logger
            MeasureRuntime.checkReady(logger)
            logger.error.logTriple("[sgtm] Upload failed for row_id. response, exception", row.rowId, status, error)
            // The flag value is split on commas without trimming, and the status must match one
            // entry exactly. For example, with "429,503" a status of 503 gives BACKOFF and a
            // status of 500 gives FAILURE; with "429, 503" a status of 503 does not match.
            outcome = if ((Flags.uploadBackoffCodes.get(null) as String).split(",").contains(status.toString())) {
                UploadOutcome.BACKOFF
            } else {
                UploadOutcome.FAILURE
            }
        }
        val statusRef = secondary as AtomicReference<Any?>
        val client = (uploader.runtime as MeasureRuntime).serviceClient()
        val rowId = row.rowId
        val code = outcome.code
        val timestamp = row.timestamp
        // The update carries the outcome code with the row id and row timestamp. The client must
        // be on its worker thread and connected before the task is queued to run on the service.
        val update = UploadStatus(code, rowId, timestamp)
        client.checkOnWorkerThread()
        client.checkConnected()
        val parcel = client.lastEventData(true)
        client.runOnService(ServiceTask(client, parcel, update, 7))
        val logger = (uploader.runtime as MeasureRuntime).logger
        MeasureRuntime.checkReady(logger)
        logger.verbose.logPair(rowId, outcome, "[sgtm] Updated status for row_id")
        // notifyAll must be called while holding the reference's monitor, or it throws
        // IllegalMonitorStateException. Setting the value inside the same block means a woken
        // waiter always sees this outcome.
        synchronized(statusRef) {
            statusRef.set(outcome)
            (statusRef as java.lang.Object).notifyAll()
        }
    }

    /**
     * Replaces the placeholder view in primary with the delivered view inside the parent held in
     * secondary, then shows the new view and hands it to the PlayerControlView in tertiary.
     */
    override fun onResult(value: Any?) {
        val view = value as View
        val placeholder = primary as View
        val layoutParams = placeholder.layoutParams
            ?: throw IllegalStateException("The media route button placeholder missing layout params.")
        view.id = 2131362803
        view.layoutParams = layoutParams
        val parent = secondary as ViewGroup
        // The index is read before removal. After removeView, adding at the same index puts the
        // new view exactly where the placeholder was, so sibling order is kept.
        val index = parent.indexOfChild(placeholder)
        parent.removeView(placeholder)
        parent.addView(view, index)
        view.visibility = 0
        (tertiary as PlayerControlView).u.h(view, true)
    }

    /**
     * Writes all remaining bytes of data as one sample to the track output in tertiary,
     * time-stamped from the SampleClock that init stored in secondary. init must therefore run
     * first.
     */
    override fun consume(data: ParsableBytes) {
        val sdkLevel = MediaUtil.sdkLevel
        val clock = secondary as SampleClock
        val timestampUs: Long = synchronized(clock) {
            val lastTimestampUs = clock.lastTimestampUs
            // When the clock has a last timestamp, the sample time is that timestamp plus the
            // offset; for example, 1000 and 500 give 1500. Otherwise the clock's current timestamp
            // is used. The two reads lock the clock separately.
            if (lastTimestampUs != -9223372036854775807L) lastTimestampUs + clock.offsetUs else clock.currentTimestampUs()
        }
        val offsetUs: Long = synchronized(clock) {
            clock.offsetUs
        }
        // If either value equals the sentinel, nothing is written and data is left unread.
        if (timestampUs != -9223372036854775807L && offsetUs != -9223372036854775807L) {
            val format = primary as TrackFormat
            // The format is rebuilt and announced to the output only when the offset has changed,
            // so primary always holds the format that was last sent to the track.
            if (offsetUs != format.subsampleOffsetUs) {
                val builder = format.buildUpon()
                builder.subsampleOffsetUs = offsetUs
                val updated = TrackFormat(builder)
                primary = updated
                (tertiary as TrackOutput).format(updated)
            }
            // The same size is passed to writeSampleData and sampleMetadata, so the metadata
            // covers exactly the bytes just written.
            val sampleSize = data.bytesLeft()
            (tertiary as TrackOutput).writeSampleData(sampleSize, data)
            (tertiary as TrackOutput).sampleMetadata(timestampUs, 1, sampleSize, 0, null)
        }
    }

    /**
     * Only kind 24 can be copied. The copy clones the entry in primary (and its constructor clones
     * that again into secondary), and each list item is cloned into the copy's list, so the copy
     * shares no b_2 object with the original.
     */
    @Throws(CloneNotSupportedException::class)
    fun clone(): Any {
        when (kind) {
            24 -> {
                val copy = MultiPurposeHolder((primary as b_2).clone())
                for (item in tertiary as ArrayList<b_2>) {
                    (copy.tertiary as ArrayList<b_2>).add(item.clone())
                }
                return copy
            }
            // The holder is not Cloneable, so other kinds cannot be copied.
            else -> throw CloneNotSupportedException(javaClass.name)
        }
    }

    /**
     * Keeps the clock for consume, advances the id generator and creates a track for the new id.
     * It then announces the format from primary on that track, which must happen before consume
     * writes any samples.
     */
    override fun init(clock: SampleClock, output: ExtractorOutputs, idGenerator: TrackIds) {
        secondary = clock
        idGenerator.advance()
        idGenerator.ensureGenerated()
        val track = output.track(idGenerator.trackId, 5)
        tertiary = track
        track.format(primary as TrackFormat)
    }

    /**
     * Kind 7 decodes from the ByteBuffer in primary after rewinding it. Every other kind decodes
     * from the file descriptor that the rewinder in tertiary resets, which is the kind-8 layout.
     * BitmapFactory returns null when it cannot decode.
     */
    override fun decodeBitmap(options: BitmapFactory.Options): Bitmap? {
        when (kind) {
            7 -> {
                val buffer = BufferUtils.rewound(primary as ByteBuffer)
                return BitmapFactory.decodeStream(ByteBufferStream(buffer), null, options)
            }
            else -> return BitmapFactory.decodeFileDescriptor(
                (tertiary as ParcelFileDescriptorRewinder).rewindAndGet().fileDescriptor,
                null,
                options
            )
        }
    }

    /**
     * Handles the result of uploading one queued batch for a kind-18 instance. On success the
     * batch is deleted; if the network is up and more batches wait for the same app, uploading
     * continues, otherwise the next run is scheduled. On failure the batch is marked for retry.
     * The finally block always clears the uploading flag and calls finishUpload, even when a step
     * throws.
     */
    override fun onNetworkResponse(source: String?, status: Int, error: IOException?, body: ByteArray?, headers: Map<*, *>?) {
        val service = tertiary as MeasureService
        service.scheduler().checkOnWorkerThread()
        service.checkInitialized()
        try {
            // A null body becomes an empty array, so the failure branch can still build a log
            // snippet.
            val bytes = body ?: ByteArray(0)
            val batchId = (secondary as QueuedBatch).id
            val appId = primary as String
            // Unlike onUploadResult, only 200 and 204 count as success here; 304 goes to the retry
            // branch.
            if ((status == 200 || status == 204) && error == null) {
                val store = service.store
                MeasureService.ensureInitialized(store)
                store.deleteQueuedBatch(batchId)
                service.logger().verbose.logPair(appId, status, "Successfully uploaded batch from upload queue. appId, status")
                val network = service.network
                MeasureService.ensureInitialized(network)
                if (network.isConnected()) {
                    val queue = service.store
                    MeasureService.ensureInitialized(queue)
                    // When more batches remain for this appId, upload continues directly instead
                    // of waiting for the scheduler.
                    if (queue.hasQueuedBatches(appId)) {
                        service.uploadQueued(appId)
                    } else {
                        service.scheduleNext()
                    }
                } else {
                    service.scheduleNext()
                }
            } else {
                // Without an exception, at most the first 32 characters of the body are logged;
                // for example, a 100-character error page is cut to 32. When an exception is
                // present, the exception is logged instead of the body.
                val text = String(bytes, StandardCharsets.UTF_8)
                val snippet = text.substring(0, Math.min(32, text.length))
                service.logger().warning.logTriple(
                    "Network upload failed. Will retry later. appId, status, error",
                    appId,
                    status,
                    if (error == null) snippet else error
                )
                val store = service.store
                MeasureService.ensureInitialized(store)
                store.markBatchRetry(batchId)
                service.scheduleNext()
            }
        } finally {
            service.uploading = false
            service.finishUpload()
        }
    }

    /**
     * A BitmapDrawable's bitmap is wrapped as a resource from the bitmap pool in primary and
     * converted by the bitmap transcoder in secondary. An AnimatedDrawable goes to the drawable
     * transcoder in tertiary. Any other drawable gives null.
     */
    override fun transform(resource: ResourceHandle<*>, options: DecodeOptions): ResourceHandle<*>? {
        val drawable = resource.get() as Drawable
        if (drawable is BitmapDrawable) {
            val bitmap = drawable.bitmap
            val bitmapResource = BitmapResource.obtain(primary as BitmapPool, bitmap)
            return (secondary as BitmapBytesTranscoder).transform(bitmapResource, options)
        }
        if (drawable is AnimatedDrawable) {
            return (tertiary as transcode.DrawableBytesTranscoder).transform(resource, options)
        }
        return null
    }

    /**
     * Every kind returns primary. Kinds 11 and 21 hold a MaterialCardView there and all other
     * kinds are cast to LinearLayout, so the instance must come from a binding constructor of the
     * matching kind.
     */
    override fun getRoot(): View {
        return when (kind) {
            2 -> primary as LinearLayout
            3 -> primary as LinearLayout
            11 -> primary as MaterialCardView
            21 -> primary as MaterialCardView
            else -> primary as LinearLayout
        }
    }

    /**
     * Parses navigation arguments lazily. The first call gets the Bundle from the producer in
     * secondary, calls the static fromBundle of the class in primary through reflection and caches
     * the result in tertiary, so later calls return the same object without reading the Bundle
     * again.
     */
    override fun getValue(): Any? {
        var args = tertiary as NavArguments?
        if (args == null) {
            val bundle = (secondary as Producer).invoke() as Bundle
            val cache = FactoryMethods.methodCache
            val argsClass = primary as kotlin.jvm.internal.d_2
            // Reflected methods are kept in a shared cache keyed by class, so each class is looked
            // up once across all instances.
            var method = cache.get(argsClass) as Method?
            if (method == null) {
                // Only the first entry of the shared signature array is used as the parameter
                // types, so a one-parameter fromBundle is looked up.
                method = ClassMapping.javaClassOf(argsClass).getMethod("fromBundle", *Arrays.copyOf(FactoryMethods.signature, 1))
                cache.put(argsClass, method)
            }
            // fromBundle is static, hence the null receiver.
            args = method!!.invoke(null, bundle) as NavArguments
            tertiary = args
        }
        return args
    }

    /**
     * Takes an item from the pool in tertiary, or creates one with the factory in primary when the
     * pool is empty. A Poolable item's recycled flag is cleared so that release can set it again.
     */
    fun acquire(): Any? {
        var item = (tertiary as ObjectPool).acquire()
        if (item == null) {
            item = (primary as Factory).create()
            if (Log.isLoggable("FactoryPools", 2)) {
                item!!.javaClass.toString()
            }
        }
        if (item is Poolable) {
            item.verifier().recycled = false
        }
        return item
    }

    override fun finishReading() {}

    /**
     * Stores the values and animator as a pair in the list in primary and attaches the shared
     * callback from tertiary. Only the kind-29 constructor sets both slots.
     */
    fun registerAnimation(values: IntArray?, animator: ValueAnimator) {
        val entry = Tuple(values, animator)
        animator.addListener(tertiary as AnimatorCallback)
        (primary as ArrayList<Tuple>).add(entry)
    }

    /**
     * Asks each header parser in list order and returns the first orientation other than -1, or -1
     * when no parser knows. Kind 7 reads from the rewound ByteBuffer; other kinds read from the
     * file descriptor.
     */
    @Throws(IOException::class)
    override fun readOrientation(): Int {
        when (kind) {
            7 -> {
                val buffer = BufferUtils.rewound(primary as ByteBuffer)
                val pool = tertiary as ArrayPool
                if (buffer != null) {
                    val parsers = secondary as ArrayList<HeaderParser>
                    val size = parsers.size
                    for (index in 0 until size) {
                        val parser = parsers[index]
                        // The buffer is reset to position 0 after each parser, even if the parser
                        // throws, so every parser reads from the start.
                        val orientation = try {
                            parser.orientationFromBuffer(buffer, pool)
                        } finally {
                            (buffer as Buffer).position(0)
                        }
                        if (orientation != -1) {
                            return orientation
                        }
                    }
                    return -1
                }
                // A null rewound buffer gives -1 without asking any parser.
                return -1
            }
            else -> {
                // Here the pool is in primary and the rewinder in tertiary, as the kind-8
                // constructor sets them. Kind 7 instead keeps the buffer in primary and the pool
                // in tertiary.
                val rewinder = tertiary as ParcelFileDescriptorRewinder
                val pool = primary as ArrayPool
                val parsers = secondary as ArrayList<HeaderParser>
                val size = parsers.size
                var index = 0
                while (true) {
                    if (index >= size) {
                        return -1
                    }
                    val parser = parsers[index]
                    var stream: BufferedImageStream? = null
                    val orientation = try {
                        // Each parser gets a new stream over the rewound descriptor. The finally
                        // block releases the stream and rewinds again, so the next parser and
                        // later calls start at offset 0.
                        stream = BufferedImageStream(FileInputStream(rewinder.rewindAndGet().fileDescriptor), pool)
                        parser.orientationFromStream(stream, pool)
                    } finally {
                        stream?.release()
                        rewinder.rewindAndGet()
                    }
                    if (orientation != -1) {
                        return orientation
                    }
                    index++
                }
            }
        }
    }

    /**
     * Hides the view in primary with visibility 8 (View.GONE), so it no longer takes layout space.
     */
    override fun onError(error: Throwable) {
        (primary as View).visibility = 8
    }

    /**
     * Walks the parsers the same way readOrientation does, but for the image type. Kind 7 passes
     * the rewound buffer to a helper; other kinds try each parser on a new stream and return the
     * first type other than UNKNOWN, or UNKNOWN when none matches.
     */
    @Throws(IOException::class)
    override fun readImageType(): ImageHeaderParser.ImageType {
        when (kind) {
            7 -> {
                val buffer = BufferUtils.rewound(primary as ByteBuffer)
                return Helpers.imageTypeOf(secondary as ArrayList<HeaderParser>, buffer)
            }
            else -> {
                val rewinder = tertiary as ParcelFileDescriptorRewinder
                val pool = primary as ArrayPool
                val parsers = secondary as ArrayList<HeaderParser>
                val size = parsers.size
                var index = 0
                while (true) {
                    if (index >= size) {
                        return ImageHeaderParser.ImageType.UNKNOWN
                    }
                    val parser = parsers[index]
                    var stream: BufferedImageStream? = null
                    val type = try {
                        stream = BufferedImageStream(FileInputStream(rewinder.rewindAndGet().fileDescriptor), pool)
                        parser.typeFromStream(stream)
                    } finally {
                        stream?.release()
                        rewinder.rewindAndGet()
                    }
                    if (type != ImageHeaderParser.ImageType.UNKNOWN) {
                        return type
                    }
                    index++
                }
            }
        }
    }

    /**
     * Adds a plugin to the ordered list in secondary at most once, after letting it configure
     * itself against this registry. The set in tertiary holds the plugins being configured right
     * now, so a chain of requirements that comes back to one of them throws. Adding a plugin that
     * is already in the list does nothing.
     */
    fun addPlugin(plugin: Plugin) {
        val added = secondary as ArrayList<Plugin>
        if (!added.contains(plugin)) {
            val visiting = tertiary as HashSet<Plugin>
            // For example, if A's configure requires B and B's configure requires A, then A is
            // still in the set when B asks for it, and the message lists the chain.
            if (visiting.contains(plugin)) {
                throw IllegalStateException("Cyclic dependency chain found: $visiting")
            }
            visiting.add(plugin)
            plugin.configure(this)
            visiting.remove(plugin)
            // Checked again after configure so the plugin is never listed twice.
            if (!added.contains(plugin)) {
                // Core plugins go first so that the others can rely on them.
                if (CorePlugin::class.java.isAssignableFrom(plugin.javaClass)) {
                    added.add(0, plugin)
                } else {
                    added.add(plugin)
                }
            }
        }
    }

    /**
     * The header below reads two ints and one byte, which is 9 bytes; a shorter payload is
     * ignored.
     */
    fun consumeUserData(timeUs: Long, data: ParsableBytes) {
        if (data.bytesLeft() < 9) {
            return
        }
        val startCode = data.readInt()
        val identifier = data.readInt()
        val typeCode = data.readUnsignedByte()
        // Only payloads whose three header values match these exact constants go to the reorder
        // queue in tertiary, with the header already consumed and the sample time attached.
        if (startCode == 434 && identifier == 1195456820 && typeCode == 3) {
            (tertiary as SampleReorderQueue).add(timeUs, data)
        }
    }

    /**
     * Creates one output track per format in primary and stores it at the same index in the array
     * in secondary. The published format copies the format's selection flags, language,
     * accessibility channel and initialization data, and fixes the container MIME type to
     * video/mp2t.
     */
    fun createTracks(output: ExtractorOutputs, idGenerator: TrackIds) {
        var index = 0
        while (true) {
            val outputs = secondary as Array<TrackOutput?>
            if (index >= outputs.size) {
                return
            }
            idGenerator.advance()
            idGenerator.ensureGenerated()
            val track = output.track(idGenerator.trackId, 3)
            val format = (primary as List<*>)[index] as TrackFormat
            val mimeType = format.sampleMimeType
            com.bumptech.glide.c_2.o(
                "application/cea-608" == mimeType || "application/cea-708" == mimeType,
                "Invalid closed caption MIME type provided: %s",
                mimeType
            )
            val builder = FormatBuilder()
            idGenerator.ensureGenerated()
            // The format id is read from the same generator after ensureGenerated, so the track id
            // and format id come from the same advance step.
            builder.id = idGenerator.formatId as String
            builder.containerMimeType = MimeNames.normalize("video/mp2t")
            builder.sampleMimeType = MimeNames.normalize(mimeType)
            builder.selectionFlags = format.selectionFlags
            builder.language = format.language
            builder.accessibilityChannel = format.accessibilityChannel
            builder.initializationData = format.initializationData
            TrackFormats.publish(builder, track)
            outputs[index] = track
            index++
        }
    }

    /**
     * Binds the id to the query's single placeholder and runs the query, with a new
     * CancellationSignal, through the runner on the database in primary.
     */
    suspend fun findDownload(id: Int): Any? {
        val query = BoundQuery.acquire(1, "SELECT * FROM downloads WHERE id = ?")
        query.bindLong(1, id.toLong())
        val signal = CancellationSignal()
        val callable = DownloadQueryCallable(this, query, 1)
        return CoroutineRunner.query(primary as DownloadDatabase_Impl, signal, callable)
    }

    /**
     * Returns the first added plugin that can be assigned to type. If none matches, it searches
     * all known plugins in primary and adds the first match through addPlugin, which configures it
     * and may pull in its own requirements. Throws when no known plugin matches.
     */
    fun requirePlugin(type: Class<*>): Plugin {
        var found: Plugin? = null
        for (plugin in secondary as ArrayList<Plugin>) {
            // Matching uses isAssignableFrom, so asking for a supertype returns the first subtype
            // in list order, where core plugins come first.
            if (type.isAssignableFrom(plugin.javaClass)) {
                found = plugin
                break
            }
        }
        if (found == null) {
            val all = primary as ArrayList<Plugin>
            var candidate: Plugin? = null
            for (plugin in all) {
                if (type.isAssignableFrom(plugin.javaClass)) {
                    candidate = plugin
                    break
                }
            }
            if (candidate == null) {
                throw IllegalStateException("Requested plugin is not added: " + type.name + ", plugins: " + all)
            }
            addPlugin(candidate)
            return candidate
        }
        return found
    }

    /**
     * Caches in metadata.flags whether the paint can draw the text range. The low two bits mean 0
     * unchecked, 1 no glyph and 2 glyph present, and bit 4 is kept. For example, flags 4 with a
     * drawable glyph become 6, and later calls return true without checking again.
     */
    fun hasGlyph(text: CharSequence, start: Int, end: Int, metadata: EmojiMetadata): Boolean {
        if ((metadata.flags and 3) == 0) {
            val checker = tertiary as GlyphChecker
            val table = metadata.metadataItem()
            val offset = table.offset(8)
            if (offset != 0) {
                (table.buffer as ByteBuffer).getShort(offset + table.position)
            }
            // Each thread reuses one StringBuilder to hold the range. It is cleared first because
            // it still holds the previous text.
            val holder = GlyphChecker.builderHolder as ThreadLocal<StringBuilder?>
            if (holder.get() == null) {
                holder.set(StringBuilder())
            }
            val builder = holder.get() as StringBuilder
            builder.setLength(0)
            var index = start
            while (index < end) {
                builder.append(text[index])
                index++
            }
            val paint = checker.paint
            val candidate = builder.toString()
            val paintLevel = PaintChecks.level
            // Paint.hasGlyph checks the whole string at once, so a sequence of several code points
            // is tested as one unit.
            val hasGlyph = paint.hasGlyph(candidate)
            val kept = metadata.flags and 4
            metadata.flags = if (hasGlyph) kept or 2 else kept or 1
        }
        return (metadata.flags and 3) == 2
    }

    /**
     * Builds a stream that fetches the content from the repository in primary, moves that work to
     * the IO dispatcher and maps each result with a CourseContentMapper bound to this holder.
     */
    fun getCourseContent(courseId: String, contentId: String): Stream {
        val repository = primary as CourseContentRepository
        val request = CourseContentFetch(repository, courseId, contentId, null)
        val source = BlockFlow(request)
        return FlowOps.transform(FlowOps.onDispatcher(source, IoScheduler.INSTANCE), CourseContentMapper(null, this, 2))
    }

    /**
     * Records the latest info per activity under the lock in secondary and forwards it only when
     * it differs from the last recorded value. The lock is released before any listener runs, so
     * listener code never holds it.
     */
    fun onWindowLayoutChanged(activity: Activity, info: A_2) {
        val lock = secondary as ReentrantLock
        lock.lock()
        val lastInfo = tertiary as WeakHashMap<Activity, A_2>
        try {
            // Equal info arriving again for the same activity returns early, so listeners see each
            // distinct value once.
            if (info == lastInfo[activity]) {
                return
            }
            // The WeakHashMap holds activities weakly, so recording them does not keep them from
            // being collected.
            lastInfo.put(activity, info)
        } finally {
            lock.unlock()
        }
        // The list is copy-on-write, so entries may be added or removed while this loop runs.
        // Entries whose a is not this activity are skipped; each matching entry stores the info in
        // c and then gets it through b.
        for (listener in ((primary as t_2).b as v_2).b as CopyOnWriteArrayList<u_2>) {
            if (listener.a != activity) {
                continue
            }
            listener.c = info
            listener.b.accept(info)
        }
    }

    /**
     * Walks the text from start to end through the emoji tree from the repository in secondary.
     * Each complete sequence is passed to the callback until maxEmojiCount is reached or the
     * callback returns false, and then callback.result() is returned. With replaceAll false, a
     * sequence that hasGlyph says the paint can already draw is skipped.
     */
    fun processEmojis(
        text: CharSequence,
        start: Int,
        end: Int,
        maxEmojiCount: Int,
        replaceAll: Boolean,
        callback: EmojiCallback,
    ): Any? {
        val root = (secondary as EmojiRepository).root as EmojiNode
        val state = ProcessorState()
        state.state = 1
        state.root = root
        state.current = root
        var index = start
        var codePoint = Character.codePointAt(text, index)
        var keepGoing = true
        var emojiCount = 0
        outer@ while (true) {
            val emojiStart = index
            while (index < end && emojiCount < maxEmojiCount && keepGoing) {
                val children = (state.current as EmojiNode).children
                val next: EmojiNode? = if (children == null) {
                    null
                } else {
                    children.get(codePoint) as EmojiNode?
                }
                // 1: no match, 2: keep walking the tree, 3: an emoji ended
                val action: Int
                // Outside a match, a code point with a child starts a new match at depth 1; a code
                // point without a child resets the state.
                if (state.state != 2) {
                    if (next == null) {
                        state.reset()
                        action = 1
                    } else {
                        state.state = 2
                        state.current = next
                        state.depth = 1
                        action = 2
                    }
                } else if (next != null) {
                    state.current = next
                    state.depth++
                    action = 2
                } else if (codePoint == 65038) {
                    state.reset()
                    action = 1
                } else if (codePoint != 65039) {
                    val current = state.current as EmojiNode
                    if (current.metadata != null) {
                        // A single matched code point counts only when the state reports emoji
                        // style, while a longer sequence counts whenever its node has metadata.
                        // For example, a lone match at depth 1 without emoji style is dropped.
                        if (state.depth == 1) {
                            if (!state.isEmojiStyle()) {
                                state.reset()
                                action = 1
                            } else {
                                state.flushNode = state.current as EmojiNode
                                state.reset()
                                action = 3
                            }
                        } else {
                            state.flushNode = current
                            state.reset()
                            action = 3
                        }
                    } else {
                        state.reset()
                        action = 1
                    }
                } else {
                    action = 2
                }
                state.lastCodePoint = codePoint
                if (action != 1) {
                    if (action != 2) {
                        if (action != 3) {
                            continue
                        }
                        // When a sequence ends, index still points at the code point that ended
                        // it. Restarting the outer loop sets emojiStart to index, so that code
                        // point is scanned again as a possible start of the next emoji.
                        if (!replaceAll && hasGlyph(text, emojiStart, index, (state.flushNode as EmojiNode).metadata)) {
                            continue@outer
                        }
                        keepGoing = callback.handleEmoji(text, emojiStart, index, (state.flushNode as EmojiNode).metadata)
                        emojiCount++
                        continue@outer
                    }
                    index = Character.charCount(codePoint) + index
                    if (index < end) {
                        codePoint = Character.codePointAt(text, index)
                    }
                    continue
                }
                // After no match, the scan resumes one code point past emojiStart, not past index.
                // Code points taken in by a failed partial match are therefore scanned again; for
                // example, a two-code-point prefix that dead-ends resumes at its second code
                // point.
                index = Character.charCount(Character.codePointAt(text, emojiStart)) + emojiStart
                if (index < end) {
                    codePoint = Character.codePointAt(text, index)
                }
                continue@outer
            }
            // A match still open when the range ends is reported here if it would have qualified.
            // It uses state.current because no ending code point set flushNode.
            if (state.state == 2 && (state.current as EmojiNode).metadata != null &&
                (state.depth > 1 || state.isEmojiStyle()) && emojiCount < maxEmojiCount && keepGoing &&
                (replaceAll || !hasGlyph(text, emojiStart, index, (state.current as EmojiNode).metadata))
            ) {
                callback.handleEmoji(text, emojiStart, index, (state.current as EmojiNode).metadata)
            }
            return callback.result()
        }
    }

    /**
     * Marks a Poolable item as recycled and clears it with the resetter in secondary, then returns
     * whether the pool in tertiary accepted it. The item is reset even if the pool then refuses
     * it.
     */
    fun release(item: Any?): Boolean {
        if (item is Poolable) {
            item.verifier().recycled = true
        }
        (secondary as Resetter).reset(item)
        return (tertiary as ObjectPool).release(item)
    }

    /**
     * Builds a transport event from the logged event and hands it to the sender's scheduler. The
     * send context is rebuilt with DEFAULT priority but keeps its backend name and extras.
     */
    fun send(event: LoggedEvent) {
        val handler = ResultHandler(4)
        val context = primary as SendContext
        val encoding = secondary as Encoding
        val sender = tertiary as Sender
        val priority = EventPriority.DEFAULT
        val contextBuilder = SendContext.builder()
        contextBuilder.setName(context.backendName)
        contextBuilder.priority = priority
        contextBuilder.extras = context.extras
        val prioritizedContext = contextBuilder.build()
        val builder = EventBuilder(8, false)
        builder.metadata = HashMap()
        // Both times are read from the sender's clocks when the event is built, not when the
        // scheduled task runs.
        builder.eventMillis = sender.wallClock.time()
        builder.uptimeMillis = sender.uptimeClock.time()
        builder.transportName = "FCM_CLIENT_EVENT_LOGGING"
        val payload = event.payload
        val encoder = ProtoEncoding.ENCODER
        val stream = ByteArrayOutputStream()
        try {
            encoder.encodeTo(payload, stream)
        } catch (ignored: IOException) {
            // Errors while writing to the in-memory stream are ignored.
        }
        // Any bytes the encoder wrote before failing are still taken as the payload.
        val bytes = stream.toByteArray()
        builder.payload = EncodedBytes(encoding, bytes)
        builder.code = null
        val sendEvent = builder.build()
        val scheduler = sender.scheduler as EventScheduler
        // The task goes to the scheduler's executor, and its result is delivered to the handler
        // created at the top.
        val task = ScheduleTask(scheduler, prioritizedContext, handler, sendEvent)
        scheduler.executor.execute(task)
    }

    /**
     * Stores the slots in argument order with an explicit kind; bind uses this constructor for
     * kind 2.
     */
    constructor(first: Any?, second: Any?, third: Any?, kind: Int) {
        this.kind = kind
        primary = first
        secondary = second
        tertiary = third
    }

    /**
     * Kind-18 layout read by onNetworkResponse: appId, batch and the service, which must not be
     * null.
     */
    constructor(service: MeasureService, appId: String, batch: QueuedBatch) {
        kind = 18
        primary = appId
        secondary = batch
        Objects.requireNonNull(service)
        tertiary = service
    }

    /**
     * Kind-24 layout used by clone: the entry, a separate clone of it, and an empty list for more
     * entries.
     */
    constructor(entry: b_2) {
        kind = 24
        primary = entry
        secondary = entry.clone()
        tertiary = ArrayList<b_2>()
    }

    /**
     * Kind 1 measures the text with an anti-aliased paint using the style's typeface and size, and
     * stores its pixel bounds. Bounds are relative to the baseline, so top is usually negative.
     * For example, a rect from left 2 to right 50 gives width 48.
     */
    constructor(text: String, style: TextStyle) {
        kind = 1
        primary = text.toCharArray()
        secondary = style
        val paint = Paint(1)
        paint.typeface = style.typeface as Typeface
        paint.textSize = style.textSize
        val rect = Rect()
        paint.getTextBounds(text, 0, text.length, rect)
        val left = rect.left.toFloat()
        val top = rect.top.toFloat()
        val width = rect.width().toFloat()
        val height = rect.height().toFloat()
        val bounds = Bounds()
        bounds.left = left
        bounds.top = top
        bounds.width = width
        bounds.height = height
        tertiary = bounds
    }

    /**
     * Kind 6 holds three repositories; getCourseContent reads the course content repository.
     */
    constructor(
        courseContentRepository: CourseContentRepository,
        profileRepository: ProfileRepository,
        preferencesRepository: PreferencesRepository,
    ) {
        kind = 6
        primary = courseContentRepository
        secondary = profileRepository
        tertiary = preferencesRepository
    }

    /**
     * Kind-22 plugin registry: all known plugins, the ordered list of added plugins with room for
     * all of them, and the set of plugins being configured.
     */
    constructor(plugins: ArrayList<Plugin>) {
        kind = 22
        primary = plugins
        secondary = ArrayList<Plugin>(plugins.size)
        tertiary = HashSet<Plugin>(3)
    }

    constructor(context: SendContext, encoding: Encoding, handler: ResultHandler, sender: Sender) {
        kind = 25
        primary = context
        secondary = encoding
        tertiary = sender
    }

    /**
     * Kind 14: tertiary stays null until getValue parses the arguments.
     */
    constructor(argsClass: kotlin.jvm.internal.d_2, argumentProducer: Producer) {
        kind = 14
        primary = argsClass
        secondary = argumentProducer
    }

    /**
     * Kind-5 layout: one output slot per format, filled by createTracks, and a reorder queue of
     * capacity 3 bound to this holder through SampleCallback and fed by consumeUserData.
     */
    constructor(formats: List<TrackFormat>) {
        kind = 5
        primary = formats
        secondary = arrayOfNulls<TrackOutput>(formats.size)
        val queue = SampleReorderQueue(SampleCallback(2, this))
        tertiary = queue
        queue.setCapacity(3)
    }

    /**
     * Kind 0 holds the download database in primary and two statement helpers built on it in the
     * other slots.
     */
    constructor(database: DownloadDatabase_Impl) {
        kind = 0
        primary = database
        secondary = DownloadStatements(database, 0)
        tertiary = DownloadStatements(database, 1)
        DownloadStatements(database, 2)
        DownloadStatements(database, 3)
    }

    /**
     * Kind 4 starts with a format that has container type video/mp2t and the given sample MIME
     * type. init later announces this format on the created track, and consume replaces it when
     * the offset changes.
     */
    constructor(mimeType: String) {
        kind = 4
        val builder = FormatBuilder()
        builder.containerMimeType = MimeNames.normalize("video/mp2t")
        builder.sampleMimeType = MimeNames.normalize(mimeType)
        primary = TrackFormat(builder)
    }

    constructor(onChange: Runnable) {
        kind = 19
        secondary = CopyOnWriteArrayList<Any?>()
        tertiary = HashMap<Any?, Any?>()
        primary = onChange
    }

    /**
     * Kind 27 holds the context, the LocationManager and a new TwilightState.
     */
    constructor(context: Context, locationManager: LocationManager) {
        kind = 27
        tertiary = TwilightState()
        primary = context
        secondary = locationManager
    }

    /**
     * Kind 28: each exclusion sequence is run through processEmojis with replaceAll true and a
     * limit of one, so the ExclusionCallback sees the first match in it. processEmojis needs
     * secondary and tertiary, which is why they are set before the loop.
     */
    constructor(repository: EmojiRepository, spanFactory: Tuple, glyphChecker: GlyphChecker, exclusions: Set<IntArray>) {
        kind = 28
        primary = spanFactory
        secondary = repository
        tertiary = glyphChecker
        if (!exclusions.isEmpty()) {
            for (codePoints in exclusions) {
                val text = String(codePoints, 0, codePoints.size)
                val exclusionCallback = ExclusionCallback(text, false)
                processEmojis(text, 0, text.length, 1, true, exclusionCallback)
            }
        }
    }

    /**
     * Kind 9 builds the audio chain: the given stages, then a silence trimmer, then a
     * playback-rate stage at unit speed and pitch. For example, two stages give an array of four
     * with the trimmer at index 2 and the rate stage at index 3. The last two are also kept in
     * secondary and tertiary.
     */
    constructor(stages: Array<AudioStage>) {
        kind = 9
        val silenceStage = SilenceTrimmer()
        val rateStage = PlaybackRateStage()
        rateStage.speed = 1.0f
        rateStage.pitch = 1.0f
        val notSet = AudioFormatInfo.NOT_SET
        rateStage.pendingInputFormat = notSet
        rateStage.pendingOutputFormat = notSet
        rateStage.inputFormat = notSet
        rateStage.outputFormat = notSet
        rateStage.buffer = AudioStage.EMPTY_BUFFER
        rateStage.outputBuffer = AudioStage.EMPTY_BUFFER
        rateStage.pendingOutputSampleRate = -1
        val allStages = arrayOfNulls<AudioStage>(stages.size + 2)
        primary = allStages
        System.arraycopy(stages, 0, allStages, 0, stages.size)
        secondary = silenceStage
        tertiary = rateStage
        allStages[stages.size] = silenceStage
        allStages[stages.size + 1] = rateStage
    }

    /**
     * Kind-8 layout read by decodeBitmap, readOrientation and readImageType: pool, parsers, and a
     * rewinder wrapping the descriptor.
     */
    constructor(descriptor: ParcelFileDescriptor, parsers: ArrayList<HeaderParser>, pool: ArrayPool) {
        kind = 8
        Checks.notNull(pool, "Argument must not be null")
        primary = pool
        Checks.notNull(parsers, "Argument must not be null")
        secondary = parsers
        tertiary = ParcelFileDescriptorRewinder(descriptor)
    }

    /**
     * Picks a default layout by kind. Kind 24 gets two empty entries, and kind 29 an animation
     * list with a callback bound to this holder. Any other kind gets a new random UUID string
     * encoded into primary, the default content kind, and an empty list.
     */
    constructor(descriptor: Int) {
        kind = descriptor
        when (descriptor) {
            24 -> {
                primary = b_2("", 0L, null)
                secondary = b_2("", 0L, null)
                tertiary = ArrayList<b_2>()
            }
            29 -> {
                primary = ArrayList<Tuple>()
                secondary = null
                tertiary = AnimatorCallback(5, this)
            }
            else -> {
                val boundary = UUID.randomUUID().toString()
                primary = Texts.encode(boundary)
                secondary = ContentKind.DEFAULT
                tertiary = ArrayList<Any?>()
            }
        }
    }

    /**
     * Kind 23 holds the t_2 together with the lock and per-activity map used by
     * onWindowLayoutChanged.
     */
    constructor(backend: t_2) {
        kind = 23
        primary = backend
        secondary = ReentrantLock()
        tertiary = WeakHashMap<Activity, A_2>()
    }

    /**
     * Kind 10 holds the host and a HostCallback bound to this holder.
     */
    constructor(host: ScreenHost) {
        kind = 10
        tertiary = host
        primary = HostCallback(this)
    }

    companion object {
        /**
         * Static shared slot, initially null.
         */
        @JvmField
        var instance: MultiPurposeHolder? = null

        /**
         * Looks up the image, button and label children by id, in that order, and wraps them with
         * the view as a kind-2 holder. id tracks the first child not found, so the exception names
         * the missing resource; for example, an image that is present with a missing button
         * reports the button's id.
         */
        @JvmStatic
        fun bind(view: View): MultiPurposeHolder {
            var id = 2131363303
            if (Helpers.findChild(2131363303, view) as ImageView? != null) {
                id = 2131363304
                val button = Helpers.findChild(2131363304, view) as MaterialButton?
                if (button != null) {
                    id = 2131363305
                    val label = Helpers.findChild(2131363305, view) as TextView?
                    if (label != null) {
                        return MultiPurposeHolder(view as LinearLayout, button, label, 2)
                    }
                }
            }
            val resourceName = view.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }

        /** Deletes a whole emoji span when the cursor sits at its edge or inside it. */
        @JvmStatic
        fun deleteSpanAtCursor(editable: Editable, event: KeyEvent, forwardDelete: Boolean): Boolean {
            // Any modifier key held makes this return false without touching the text.
            if (!KeyEvent.metaStateHasNoModifiers(event.metaState)) {
                return false
            }
            val selectionStart = Selection.getSelectionStart(editable)
            val selectionEnd = Selection.getSelectionEnd(editable)
            // Only a collapsed selection, that is a caret, qualifies; a range selection or a
            // missing selection returns false.
            if (selectionStart != -1 && selectionEnd != -1 && selectionStart == selectionEnd) {
                val spans = editable.getSpans(selectionStart, selectionEnd, EmojiSpan::class.java)
                if (spans != null && spans.size > 0) {
                    for (span in spans) {
                        val spanStart = editable.getSpanStart(span)
                        val spanEnd = editable.getSpanEnd(span)
                        // Backspace removes a span that ends at the caret, forward delete removes
                        // one that starts at it, and either removes a span that strictly contains
                        // the caret. For example, with a span over 3..5, a caret at 5 and
                        // backspace, 3..5 is deleted.
                        if (forwardDelete && spanStart == selectionStart || !forwardDelete && spanEnd == selectionStart ||
                            selectionStart > spanStart && selectionStart < spanEnd
                        ) {
                            editable.delete(spanStart, spanEnd)
                            // Only the first matching span is deleted, and true tells the caller
                            // the key was handled.
                            return true
                        }
                    }
                }
            }
            return false
        }
    }
}
