/*
 * Acts as one adapter for many roles: each instance carries a kind code and a target object, and
 * each interface method casts target to the type its role needs and forwards work to it. Calling a
 * method meant for a different role makes the cast throw. Constructors either pick the kind from
 * the argument's type or build a default target for a given kind. The roles include loader and
 * fetcher factories, stream-to-file encoding, window-inset dispatch, batch completion for an
 * element holder, a version-based code-point filter, and wrapping service calls as state flows.
 */
package app.dispatch

import android.content.ContentResolver
import android.content.res.Resources
import android.net.Uri
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import app.flow.FlowProducer
import app.remote.ApiClients
import app.remote.ApiServices2
import app.remote.AppVersionResultForwarder
import app.remote.AuthRepository
import app.remote.CourseRepository
import app.remote.RemoteServices
import app.remote.ServiceContainer
import app.remote.SyncRepository
import app.remote.UploadRepository
import app.remote.WalletBalanceSuspendCall
import app.storage.Pool
import change.ChangeSet
import change.Event
import change.Observer
import chardata.CodePointTable
import chardata.Equality
import collect.ConcurrentUtils
import collect.EntryWrapper
import collect.MapSource
import com.bumptech.glide.load.data.DataFetcher
import com.bumptech.glide.load.data.m_2
import coordinator.CoordinatorParams
import coroutines.DispatcherOptions
import encoder.CacheKey
import encoder.Encoder
import factory.ViewFactory
import flows.DataFlow
import flows.StateFlowFactory
import function.Transform
import insets.InsetsListener
import insets.WindowInsets
import layer.LayerState
import loader.Fetcher
import loader.LoaderFactory
import loader.Producer
import loader.ProxyFactory
import loader.Recycler
import loader.Request
import loader.ResourceKey
import loader.ResourceLoader
import loader.UriFetcherFactory
import media.ElementHolder
import app.compat.ErrorSink
import app.compat.ExpiringQueue
import net.ResponseListener
import I5.Provider
import provider.ResultSource
import recycle.ByteArrayPool
import snapshot.SnapshotItem
import snapshot.SnapshotWrapper
import threading.NamedThreadFactory
import time.Durations
import unicode.CodePointFilter
import unicode.VersionConstants
import versioning.VersionSegment
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.util.ArrayDeque
import java.util.concurrent.SynchronousQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

// kind selects which of the implemented roles this instance plays and what target holds.
class DispatchHolder(
    @JvmField val kind: Int,
    @JvmField var target: Any?,
) : CodePointFilter,
    LoaderFactory,
    Encoder,
    UriFetcherFactory,
    InsetsListener,
    ResultSource,
    Observer,
    Transform,
    ResponseListener {

    /**
     * Holds a shared reference marked volatile, so a write on one thread is seen by readers on
     * other threads; no method here reads or assigns it.
     */
    companion object {
        @JvmField
        @Volatile
        var instance: DispatchHolder? = null
    }

    /**
     * The Boolean is ignored and only tells this overload apart from the single-Int constructor,
     * so target starts as null instead of a default object for the kind.
     */
    constructor(
        kind: Int,
        @Suppress("UNUSED_PARAMETER") unused: Boolean,
    ) : this(kind = kind, target = null)

    /**
     * Builds a cached-style pool with no core threads, no upper bound and a 60-second idle
     * timeout; the SynchronousQueue hands each task straight to a thread, so a new thread is
     * created whenever none is idle.
     */
    constructor(f: NamedThreadFactory) : this(
        kind = 29,
        target = ThreadPoolExecutor(
            0,
            Int.MAX_VALUE,
            60L,
            TimeUnit.SECONDS,
            SynchronousQueue<Runnable>(),
            f,
        ),
    )

    /**
     * Each repository constructor fixes the kind from the argument type; observeById needs the
     * kind 11 target and createFlow the kind 15 target.
     */
    constructor(repo: AuthRepository) : this(kind = 17, target = repo)

    constructor(repo: UploadRepository) : this(kind = 16, target = repo)

    constructor(repo: RemoteServices) : this(kind = 12, target = repo)

    constructor(repo: CourseRepository) : this(kind = 13, target = repo)

    constructor(repo: ServiceContainer) : this(kind = 11, target = repo)

    constructor(repo: ApiServices2) : this(kind = 15, target = repo)

    constructor(repo: SyncRepository) : this(kind = 14, target = repo)

    constructor(repo: ApiClients) : this(kind = 10, target = repo)

    // Creates the default target for the given kind.
    constructor(kind: Int) : this(kind = kind, target = when (kind) {
        // Only kinds 1, 5, 9, 21 and 24 get the objects listed here; every other kind, including
        // the repository kinds, gets an empty HashSet. The kind 5 Recycler and the kind 9 Pool are
        // the targets createFactory casts to.
        1 -> ArrayDeque<Any?>()
        5 -> Recycler(7)
        9 -> Pool(6)
        21 -> ConcurrentUtils.createConcurrentMap()
        24 -> ExpiringQueue(Durations.DEFAULT, TimeUnit.MINUTES)
        else -> HashSet<Any?>()
    })

    /**
     * The target must be a Provider whose value is a SnapshotItem, or one of the casts throws.
     */
    override fun buildResult(): Any {
        val snapshot = (target as Provider).provide()
        return SnapshotWrapper(snapshot as SnapshotItem)
    }

    /**
     * The event is not inspected; the holder itself is passed to its listener.
     */
    override fun notifyUpdate(state: Event) {
        val handler = target as ElementHolder
        handler.listener.onUpdate(handler)
    }

    /**
     * Counts down the holder's pending batches and returns while any remain. For example, with
     * pending at 2, the first call leaves 1 and returns, and the second call goes on to build the
     * snapshot.
     */
    fun completeBatch() {
        val handler = target as ElementHolder
        handler.pending -= 1
        if (handler.pending > 0) return

        val elements = handler.elements
        var count = 0
        // The first pass sizes the array: two elements whose states hold 3 and 2 entries give a
        // count of 5.
        for (kind in elements) { kind.prepare(); count += kind.state.size }

        val snapshot = kotlin.arrayOfNulls<LayerState>(count)
        var i = 0
        val elements1 = handler.elements
        // The second pass copies in element order, so indices 0 to 2 hold the first element's
        // state and 3 to 4 the second's. The state sizes must match the first pass for the array
        // to line up.
        for (kind in elements1) {
            kind.prepare()
            var j = 0
            val size = kind.state.size
            while (j < size) {
                kind.prepare()
                snapshot[i++] = kind.state[j++]
            }
        }
        // changes is set before the listener runs, so onComplete can read the new ChangeSet.
        handler.changes = ChangeSet(snapshot)
        handler.listener.onComplete(handler)
    }

    override fun applyWindowInsets(v: View?, insets: WindowInsets): WindowInsets {
        val target1 = target as CoordinatorLayout
        // All work is skipped when the insets equal the last ones stored.
        if (target1.mLastInsets != insets) {
            target1.mLastInsets = insets
            val drawBackground = insets.topInset() > 0
            target1.mDrawStatusBarBackground = drawBackground
            // Drawing is turned off only when there is neither a status-bar background nor a view
            // background to paint.
            target1.setWillNotDraw(!drawBackground && target1.background == null)
            var dispatchInsets = insets.state
            if (!dispatchInsets.isEmpty()) {
                val insetsCount = target1.childCount
                var insetsChild = 0
                while (insetsChild < insetsCount) {
                    val child = target1.getChildAt(insetsChild)
                    val behavior = (child.layoutParams as CoordinatorParams).behavior
                    // Each child that fits system windows hands the insets to its behavior first,
                    // until one consumes them.
                    if (child.fitsSystemWindows && behavior != null) {
                        dispatchInsets = behavior.onApplyWindowInsets(target1, child, dispatchInsets)
                        if (dispatchInsets.isEmpty()) {
                            break
                        }
                    }
                    insetsChild++
                }
            }
            // Layout is requested after any change, whether or not a behavior consumed the insets.
            // The caller always gets the original insets back.
            target1.requestLayout()
        }
        return insets
    }

    fun observeById(result: String): DataFlow {
        // The target must be the ServiceContainer from the kind 11 constructor.
        val calls = AppVersionResultForwarder(target as ServiceContainer, result, null)
        val dispatcher = FlowProducer(calls)
        return StateFlowFactory.create(dispatcher, DispatcherOptions.defaultOptions)
    }

    override fun apply(input: Any?): Any {
        // Each map entry is wrapped together with the target MapSource.
        val entry = input as Map.Entry<*, *>
        return EntryWrapper(entry, target as MapSource)
    }

    override fun onLoadFailed(
        stream: String?,
        size: Int,
        output: IOException?,
        sink: ByteArray?,
        destination: Map<*, *>?,
    ) {
        (target as ErrorSink).report(stream, size, output, sink, destination)
    }

    /**
     * The request argument is unused, and the result depends on kind alone. Any kind other than 5,
     * 6 or 8 falls through to ViewFactory, which needs a Pool target such as the one the kind 9
     * constructor builds.
     */
    override fun createFactory(resolver: Request): Fetcher<*> {
        when (kind) {
            5 -> return Producer(1, target as Recycler)
            6 -> return ResourceLoader(target as Resources, ResourceKey.defaultKey)
            8 -> return ProxyFactory(this)
        }

        return ViewFactory(target as Pool)
    }

    override fun createUriFetcher(uri: Uri?): DataFetcher<*> {
        return m_2(1, uri, target as ContentResolver)
    }

    /**
     * Rejects values outside the Unicode range 0 to 0x10FFFF. A code point whose table version
     * equals NONE is never allowed; any other code point is allowed when its version is not newer
     * than the target limit.
     */
    override fun isCodePointAllowed(codePoint: Int): Boolean {
        if (codePoint < 0 || codePoint > 1114111) {
            throw IllegalArgumentException("Codepoint out of bounds")
        }
        val table = CodePointTable.INSTANCE
        var allowed = false
        val packed = table.lookup(codePoint, 0)
        // Bits 28 to 31 and 24 to 27 of the packed entry become the first two version segments,
        // and the rest are zero.
        val version = VersionSegment.of(packed shr 28 and 0xf, packed shr 24 and 0xf, 0, 0)
        if (!Equality.equal(version, VersionConstants.NONE)) {
            val limit = target as VersionSegment
            val bits = version.bits
            val limitBits = limit.bits
            // Unsigned comparison of the packed version values.
            val high = (bits ushr 1) - (limitBits ushr 1)
            // Subtracting the values shifted right by one cannot overflow, and the low bit decides
            // only when those halves match. For example, bits 5 against a limit of 4 gives a high
            // of 2 minus 2, which is 0, and a low of 1 minus 0, which is 1, so the code point is
            // not allowed.
            if ((if (high == 0) (bits and 1) - (limitBits and 1) else high) <= 0) {
                allowed = true
            }
        }
        return allowed
    }

    fun createFlow(): DataFlow {
        // The target must be the ApiServices2 from the kind 15 constructor.
        val calls = WalletBalanceSuspendCall(target as ApiServices2, null)
        val dispatcher = FlowProducer(calls)
        return StateFlowFactory.create(dispatcher, DispatcherOptions.defaultOptions)
    }

    /**
     * Borrows a 64 KiB buffer from the pool and copies until read returns -1. Any IOException
     * yields false. The input stream is never closed here.
     */
    override fun copyStreamToFile(data: Any?, dest: File?, key: CacheKey?): Boolean {
        val src = data as InputStream
        val buffer = (target as ByteArrayPool)[65536, ByteArray::class.java] as ByteArray
        var output: FileOutputStream? = null
        var success = false

        try {
            output = FileOutputStream(dest)
            while (true) {
                val count = src.read(buffer)
                if (count == -1) break
                output.write(buffer, 0, count)
            }
            output.close()
            success = true
        } catch (e: IOException) {
            success = false
        } finally {
            // Closes the file if the copy stopped part way. A failure in this close is swallowed,
            // so it cannot replace the result, and the buffer still goes back to the pool.
            if (output != null) {
                try {
                    output.close()
                } catch (e3: IOException) {
                }
            }
            (target as ByteArrayPool).put(buffer)
        }

        return success
    }

}
