/*
 * Provides one class that serves several unrelated roles: feeding MediaCodec input buffers,
 * parsing boxed WebVTT cue data, filling template output, joining map entries, loading animation
 * compositions from streams with optional file caching, recycling pooled items and routing
 * measurement log messages. Each instance is built with an integer type and a target object, and
 * each method casts target to the class it needs. Calling a method on an instance built for
 * another role throws ClassCastException. The type-only constructor picks the target for types 6,
 * 22 and 25 and a ByteReader otherwise. Apart from target, the only shared state is the
 * OutputBuffer's segmentStart, which appendTemplate sets and appendValue reads.
 */
package app.storage

import animation.CompositionFactory
import animation.CourseRemoteSource
import cache.BoundedMap
import chars.CharTable
import codec.BufferEnqueuer
import component.ServiceComponent
import crypto.CryptoData
import cue.Cue
import cue.CueBuilder
import errors.WriteException
import joining.KeyValueJoiner
import logging.Logger
import mapping.MapAdapter
import mapping.MapHandler
import mapping.MapProvider
import measurement.ConsentState
import measurement.ConsentStatus
import measurement.LogChannel
import measurement.MeasurementClient
import measurement.MeasurementService
import mediacommon.ByteReader
import mediacommon.CueConsumer
import mediacommon.IoUtils
import modelloader.AssetFetcherFactory
import modelloader.AssetLoader
import modelloader.DataLoader
import modelloader.Decoder
import modelloader.Loader
import modelloader.LoaderRegistry
import modelloader.ModelCache
import modelloader.ProxyFactory
import output.OutputBuffer
import pooling.PooledItem
import app.remote.ApiClients
import app.remote.ApiClients2
import app.remote.ApiServices2
import app.remote.AuthRepository
import repository.ContentRepository
import repository.PaymentRepository
import app.remote.SyncRepository
import app.remote.UserRepository
import resources.ContextSource
import splitting.SplitStrategy
import splitting.SplittingIterator
import subtitle.CueParser
import subtitle.ParseOptions
import subtitle.TimedCues
import tasks.BitmapFuture
import tasks.Contentable
import textformat.TextSplitter
import textformat.UserFilterState
import values.TimestampedValue
import values.ValueHolder
import webvtt.CueInfoBuilder
import webvtt.CueTextParser
import android.app.Notification
import android.content.ContentResolver
import android.content.Context
import android.content.res.AssetManager
import android.media.MediaCodec
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import com.bumptech.glide.load.data.e_2
import com.bumptech.glide.load.data.j
import com.google.android.gms.internal.measurement.z1_2
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream
import java.nio.charset.StandardCharsets
import java.util.ArrayDeque
import java.util.Collections
import java.util.regex.Pattern
import java.util.zip.GZIPInputStream
import java.util.zip.ZipInputStream

/**
 * One class serving several roles; [type] selects the role and [target] holds the object it works on.
 */
class MultiAdapter : CueParser, ProxyFactory, AssetFetcherFactory, Decoder, Contentable, SplitStrategy, BufferEnqueuer {
    /**
     * Fixed by the constructor; only toString (types 2 and 3) and build (type 5) switch on it,
     * while the other methods rely on target already having the right class.
     */
    @JvmField
    val type: Int

    /**
     * Every method casts this to its own expected class, so it must match the role the instance
     * was built for.
     */
    @JvmField
    var target: Any? = null

    /**
     * The caller must pass a target whose class matches what the methods for this type will cast
     * it to.
     */
    constructor(type: Int, target: Any?) {
        this.type = type
        this.target = target
    }

    /**
     * reset, flush, start and shutdown have empty bodies, so calling them changes nothing for any
     * type.
     */
    override fun reset() {
    }

    /**
     * Offset 0 makes MediaCodec read the input from the start of the buffer at index, with the
     * crypto layout taken from data.frameworkInfo.
     */
    override fun queueSecureInputBuffer(index: Int, data: CryptoData, presentationTimeUs: Long, flags: Int) {
        val info = data.frameworkInfo
        (target as MediaCodec).queueSecureInputBuffer(index, 0, info, presentationTimeUs, flags)
    }

    override fun buildAssetFetcher(manager: AssetManager, path: String): e_2 {
        return j(manager, path, 1)
    }

    override fun buildUriFetcher(uri: Uri): e_2 {
        // Works only when target is a ContentResolver; the uri and the constant 1 are passed
        // through unchanged.
        return com.bumptech.glide.load.data.a_2(target as ContentResolver, uri, 1)
    }

    override fun setParameters(bundle: Bundle) {
        (target as MediaCodec).setParameters(bundle)
    }

    /**
     * As in the secure variant, the offset is fixed at 0, so size counts bytes from the start of
     * the buffer.
     */
    override fun queueInputBuffer(index: Int, size: Int, presentationTimeUs: Long, flags: Int) {
        (target as MediaCodec).queueInputBuffer(index, 0, size, presentationTimeUs, flags)
    }

    override fun flush() {
    }

    /**
     * Walks top-level boxes in data[offset, offset+length), turns each matching cue box into one
     * Cue, and skips every other box by its declared size.
     */
    override fun parse(data: ByteArray, offset: Int, length: Int, options: ParseOptions, output: CueConsumer) {
        val reader = target as ByteReader
        // Setting the limit to offset+length makes bytesLeft stop at the end of the slice rather
        // than at the end of the array.
        reader.reset(offset + length, data)
        reader.setPosition(offset)
        val cues = ArrayList<Cue>()
        while (reader.bytesLeft() > 0) {
            // Receives the message together with whether at least 8 header bytes remain.
            com.bumptech.glide.c_2.j("Incomplete Mp4Webvtt Top Level box header found.", reader.bytesLeft() >= 8)
            val boxSize = reader.readInt()
            // Only boxes of this type are opened; all others fall through to the skip below.
            if (reader.readInt() == 1987343459) {
                // Counts the bytes left for child boxes; a box of size 24 leaves 16 bytes for its
                // children.
                var remaining = boxSize - 8
                var text: CharSequence? = null
                var builder: CueBuilder? = null
                while (remaining > 0) {
                    com.bumptech.glide.c_2.j("Incomplete vtt cue box header found.", remaining >= 8)
                    val childSize = reader.readInt()
                    val childType = reader.readInt()
                    remaining -= 8
                    // A child box of size 16 carries 8 payload bytes after its 8-byte header.
                    val payloadLength = childSize - 8
                    val bytes = reader.data
                    val position = reader.position
                    val sdkLevel = IoUtils.SDK_LEVEL
                    // The payload is decoded as UTF-8 before its type is checked, and skipBytes
                    // then moves past it, so unrecognised children are still consumed.
                    val payload = String(bytes, position, payloadLength, StandardCharsets.UTF_8)
                    reader.skipBytes(payloadLength)
                    remaining -= payloadLength
                    if (childType == 1937011815) {
                        // cue settings box
                        val info = CueInfoBuilder()
                        CueTextParser.parseSettings(payload, info)
                        builder = info.toCueBuilder()
                        // If a second settings box appears, it replaces the builder, so the last
                        // one wins.
                        continue
                    }
                    // The payload is trimmed of leading and trailing characters up to the space
                    // before parsing; a later payload box overwrites the earlier text.
                    if (childType == 1885436268) {
                        // cue payload box
                        text = CueTextParser.parseText(null, payload.trim { it <= ' ' }, Collections.emptyList<Any>())
                    }
                }
                // A cue box with no payload box still yields a cue, with empty text.
                if (text == null) {
                    text = ""
                }
                val cue: Cue
                if (builder != null) {
                    // The settings box may come before or after the payload box; the alignment
                    // parsed from the settings stays.
                    builder.text = text
                    cue = builder.build()
                } else {
                    // Without a settings box, a default builder carries only the parsed text.
                    val pattern: Pattern = CueTextParser.HEADER_PATTERN
                    val info = CueInfoBuilder()
                    info.text = text
                    cue = info.toCueBuilder().build()
                }
                cues.add(cue)
                continue
            }
            // The 8-byte header was already read, so only the rest of the box is skipped.
            reader.skipBytes(boxSize - 8)
        }
        // Every cue found in the slice is delivered together in one TimedCues, with both time
        // arguments set to the same constant.
        output.accept(TimedCues(-9223372036854775807L, -9223372036854775807L, cues))
    }

    /**
     * Writes [template] into the buffer: characters above '\u0100' encode the end of a literal run,
     * a zero character restarts the segment, any other character inserts [value].
     */
    fun appendTemplate(index: Int, value: Any?, template: String) {
        // Records where this template's output begins; appendValue measures its offset from this
        // point.
        val buffer = target as OutputBuffer
        buffer.segmentStart = buffer.position
        var state = 0L
        while (true) {
            // The upper 32 bits of state hold the index of the last control character, and +1
            // moves past it. Because state starts at 0, the first character read is at index 1 and
            // template[0] is never examined.
            var pos = (state ushr 32).toInt() + 1
            while (pos < template.length && template[pos] > '\u0100') {
                val end = template[pos].code + pos - 255
                pos++
                try {
                    buffer.append(template, pos, end)
                    pos = end
                } catch (e: IOException) {
                    throw WriteException(e)
                }
            }
            // Reaching the end of the template ends the method through the -1 state.
            if (pos == template.length) {
                state = -1L
            } else {
                state = (pos.toLong() shl 32) or template[pos].code.toLong()
            }
            if (state == -1L) {
                return
            }
            // The low 32 bits hold the control character's code; a zero resets segmentStart to 0
            // instead of inserting the value.
            if (state.toInt() == 0) {
                buffer.segmentStart = 0
                continue
            }
            // Each non-zero control character inserts the same value again.
            appendValue(index, value)
        }
    }

    override fun iterator(splitter: TextSplitter, sequence: CharSequence): Iterator<*> {
        return SplittingIterator(this, splitter, sequence, 1)
    }

    override fun then(value: Any?): BitmapFuture {
        val timestamp = value as Long
        return z1_2.P(TimestampedValue((target as ValueHolder).value, timestamp))
    }

    fun appendValue(index: Int, value: Any?) {
        // A null value throws NullPointerException here.
        val text = value!!.toString()
        val buffer = target as OutputBuffer
        // The third argument is the distance from the segment start; with position 10 and
        // segmentStart 4 it is 6.
        buffer.writeValue(text, null, buffer.position - buffer.segmentStart)
    }

    @Throws(IOException::class)
    fun appendEntries(builder: StringBuilder, iterator: Iterator<*>) {
        // An empty iterator writes nothing. The first pair is written without a separator and each
        // later pair is prefixed with it, so {a=1, b=2} with "&" gives "a=1&b=2".
        if (iterator.hasNext()) {
            // Any element that is not a Map.Entry throws ClassCastException.
            val entry = iterator.next() as Map.Entry<*, *>
            val key = entry.key
            val joiner = target as KeyValueJoiner
            builder.append(KeyValueJoiner.toText(key))
            builder.append("=")
            builder.append(KeyValueJoiner.toText(entry.value))
            while (iterator.hasNext()) {
                builder.append(joiner.separator)
                val nextEntry = iterator.next() as Map.Entry<*, *>
                builder.append(KeyValueJoiner.toText(nextEntry.key))
                builder.append("=")
                builder.append(KeyValueJoiner.toText(nextEntry.value))
            }
        }
    }

    fun createAdapter(): MapAdapter {
        // Each call wraps the provider's current map in a new adapter with its own new handler.
        val map = (target as MapProvider).asMap()
        val handler = MapHandler()
        val adapter = MapAdapter(map)
        adapter.handler = handler
        return adapter
    }

    @Throws(IOException::class)
    fun fromStream(
        context: Context,
        url: String,
        stream: InputStream,
        contentType: String?,
        cacheKey: String?
    ): CourseRemoteSource {
        // With no content type, the stream is treated as JSON unless the URL suffix says
        // otherwise.
        val mimeType = contentType ?: "application/json"
        val isZip = mimeType.contains("application/zip")
        val cache = target as FileCache
        val format: FileFormat
        val result: CourseRemoteSource
        // Zip is tested first, then gzip, then JSON. The query string is dropped before the suffix
        // check, so "a.lottie?v=2" is read as zip.
        if (!isZip && !mimeType.contains("application/x-zip") && !mimeType.contains("application/x-zip-compressed")
            && !url.split("\\?".toRegex())[0].endsWith(".lottie")
        ) {
            if (!mimeType.contains("application/gzip") && !mimeType.contains("application/x-gzip")
                && !url.split("\\?".toRegex())[0].endsWith(".tgs")
            ) {
                Logger.trace()
                format = FileFormat.JSON
                // With a cache key, the stream is first copied into a temp file and parsed from
                // that file with url as the key. Without one, the stream is parsed directly with a
                // null key.
                if (cacheKey != null) {
                    val file = cache.writeTempFile(url, stream, format)
                    result = CompositionFactory.fromJson(FileInputStream(file.absolutePath), url)
                } else {
                    result = CompositionFactory.fromJson(stream, null)
                }
            } else {
                Logger.trace()
                format = FileFormat.GZIP
                if (cacheKey != null) {
                    val file = cache.writeTempFile(url, stream, format)
                    result = CompositionFactory.fromJson(GZIPInputStream(FileInputStream(file)), url)
                } else {
                    result = CompositionFactory.fromJson(GZIPInputStream(stream), null)
                }
            }
        } else {
            Logger.trace()
            format = FileFormat.ZIP
            if (cacheKey != null) {
                val file = cache.writeTempFile(url, stream, format)
                result = CompositionFactory.fromZip(context, ZipInputStream(FileInputStream(file)), url)
            } else {
                result = CompositionFactory.fromZip(context, ZipInputStream(stream), null)
            }
        }
        // The rename happens only when caching was requested and parsing produced a value; after a
        // failed parse, the temp file keeps its temp name.
        if (cacheKey != null && result.value != null) {
            // move the temporary cache file to its final name
            val fileName = FileCache.filenameFor(url, format, true)
            val file = File(cache.cacheDir(), fileName)
            // Every ".temp" in the whole absolute path is removed, not only a trailing one.
            val finalPath = file.absolutePath.replace(".temp", "")
            val finalFile = File(finalPath)
            val renamed = file.renameTo(finalFile)
            finalFile.toString()
            Logger.trace()
            // A failed rename only logs a warning; the parsed result is returned either way.
            if (!renamed) {
                Logger.warning(
                    "Unable to rename cache file " + file.absolutePath + " to " + finalFile.absolutePath + "."
                )
            }
        }
        return result
    }

    /**
     * Clearing key and value makes the pooled item release its references before reuse. The lock
     * on this instance serialises offers to the deque, which must be the one created by the
     * type-25 constructor.
     */
    @Suppress("UNCHECKED_CAST")
    @Synchronized
    fun recycle(item: PooledItem) {
        item.key = null
        item.value = null
        (target as ArrayDeque<PooledItem>).offer(item)
    }

    /**
     * Picks a channel from level and flags, then forwards the message with up to three arguments.
     */
    fun log(level: Int, message: String, args: List<*>, fromService: Boolean, internal: Boolean) {
        val index = level - 1
        val component: ServiceComponent = target as MeasurementClient
        val channel: LogChannel
        // Level 1 maps to verbose, 2 to an error channel, 4 to info, 5 to a warning channel, and
        // any other level (3 included) to debug. For 2 and 5, fromService wins over internal,
        // which is checked only when fromService is false.
        if (index != 0) {
            if (index != 1) {
                if (index != 3) {
                    if (index != 4) {
                        // Each branch calls checkInitialized on the log before reading a channel
                        // from it.
                        val log = (component.service as MeasurementService).log
                        MeasurementService.checkInitialized(log)
                        channel = log.debug
                    } else if (fromService) {
                        val log = (component.service as MeasurementService).log
                        MeasurementService.checkInitialized(log)
                        channel = log.serviceWarning
                    } else if (!internal) {
                        val log = (component.service as MeasurementService).log
                        MeasurementService.checkInitialized(log)
                        channel = log.warning
                    } else {
                        val log = (component.service as MeasurementService).log
                        MeasurementService.checkInitialized(log)
                        channel = log.internalWarning
                    }
                } else {
                    val log = (component.service as MeasurementService).log
                    MeasurementService.checkInitialized(log)
                    channel = log.info
                }
            } else if (fromService) {
                val log = (component.service as MeasurementService).log
                MeasurementService.checkInitialized(log)
                channel = log.serviceError
            } else if (!internal) {
                val log = (component.service as MeasurementService).log
                MeasurementService.checkInitialized(log)
                channel = log.error
            } else {
                val log = (component.service as MeasurementService).log
                MeasurementService.checkInitialized(log)
                channel = log.internalError
            }
        } else {
            val log = (component.service as MeasurementService).log
            MeasurementService.checkInitialized(log)
            channel = log.verbose
        }
        // One, two or three arguments choose matching overloads; the argument order differs
        // between them.
        val size = args.size
        if (size != 1) {
            if (size != 2) {
                if (size != 3) {
                    // With zero or more than three arguments, only the message is logged and the
                    // arguments are dropped.
                    channel.logMessage(message)
                    return
                }
                channel.logFormatted(message, args[0], args[1], args[2])
                return
            }
            channel.logWithArgs(args[0], args[1], message)
            return
        }
        channel.logWithArg(args[0], message)
    }

    override fun shutdown() {
    }

    override fun start() {
    }

    override fun toString(): String {
        // Only types 2 and 3 print their buffer's contents; other types use the default object
        // text.
        return when (type) {
            2 -> (target as OutputBuffer).toString()
            3 -> (target as StringBuffer).toString()
            else -> super.toString()
        }
    }

    override fun build(registry: LoaderRegistry): DataLoader {
        // Type 5 requires target to be an AssetManager; every other type gets a generic Loader
        // over this instance.
        return when (type) {
            5 -> AssetLoader(0, target as AssetManager, this)
            else -> Loader(this)
        }
    }

    constructor(type: Int, target: Any?, extra: Any?) {
        this.type = type
        this.target = target
    }

    constructor(type: Int, flag: Boolean) {
        this.type = type
    }

    /**
     * Each single-argument constructor from here on fixes the type code that matches its target.
     */
    constructor(client: MeasurementClient) {
        type = 29
        target = client
    }

    constructor(repository: ApiServices2) {
        type = 10
        target = repository
    }

    constructor(repository: ApiClients2) {
        type = 9
        target = repository
    }

    constructor(repository: AuthRepository) {
        type = 12
        target = repository
    }

    constructor(repository: SyncRepository) {
        type = 11
        target = repository
    }

    /**
     * The context is wrapped in a ContextSource with mode 0 rather than stored directly.
     */
    constructor(context: Context) {
        type = 1
        val source = ContextSource(context, 0)
        target = source
    }

    constructor(repository: ApiClients) {
        type = 14
        target = repository
    }

    constructor(repository: PaymentRepository) {
        type = 8
        target = repository
    }

    constructor(repository: UserRepository) {
        type = 15
        target = repository
    }

    constructor(type: Int) {
        this.type = type
        // Types 6, 22 and 25 get a cache, a bounded map and an empty item pool; any other type
        // gets a ByteReader, which parse expects.
        when (type) {
            6 -> target = ModelCache(500L)
            22 -> target = BoundedMap(5, 1.0f, false)
            25 -> {
                val chars = CharTable.CHARS
                target = ArrayDeque<PooledItem>(0)
            }
            else -> target = ByteReader()
        }
    }

    constructor(repository: ContentRepository) {
        type = 13
        target = repository
    }

    constructor(notification: Notification) {
        type = 19
        target = notification
    }

    /**
     * The buffer's mode is set before the first write, and the value is appended at once, so
     * toString for type 2 returns its text.
     */
    constructor(value: Any) {
        type = 2
        val buffer = OutputBuffer()
        target = buffer
        buffer.mode = UserFilterState.DEFAULT
        appendValue(0, value)
    }

    companion object {
        @JvmStatic
        fun fromStatusString(value: String?): MultiAdapter {
            // TextUtils.isEmpty is true for null, so value!! runs only on a non-empty string.
            // Exactly one character goes to fromChar, while null, "" or "ab" gives UNINITIALIZED,
            // which is wrapped with type 28.
            val status = if (!TextUtils.isEmpty(value) && value!!.length <= 1) {
                ConsentState.fromChar(value[0])
            } else {
                ConsentStatus.UNINITIALIZED
            }
            return MultiAdapter(28, status)
        }
    }
}
