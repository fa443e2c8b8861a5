/*
 * Runs one of two deferred jobs chosen by kind. Kind 0 starts a content operation and routes its
 * completion to a ResultCallback on the main executor. Kind 1 runs a task block inside an optional
 * trace section and reports the outcome to both a live-data holder and a future.
 */
package app.task

import actions.ResultCallback
import android.os.Trace
import callbacks.TaskBlock
import concurrency.MainExecutor
import connection.ConnectionManager
import futures.CancellableFuture
import java.util.concurrent.atomic.AtomicBoolean
import operations.ErrorResult
import operations.ResourceHolder

class TraceRunnable private constructor(val kind: Int, val target: Any, val first: Any, val second: Any, val third: Any, val fourth: Any) : Runnable {

    constructor(
        connectionManager: ConnectionManager,
        contentable: Contentable,
        https: AtomicBoolean,
        courseType: CourseType,
        atomicBoolean: AtomicBoolean
    ) : this(0, connectionManager, contentable, https, courseType, atomicBoolean)

    /**
     * The future is stored as third and the live data as fourth, the reverse of the parameter
     * order, and run reads them back in that stored order.
     */
    constructor(
        resourceHolder: ResourceHolder,
        tag: String,
        function: TaskBlock,
        liveData: androidx.lifecycle.F_2,
        future: CancellableFuture
    ) : this(1, resourceHolder, tag, function, future, liveData)

    override fun run() {
        when (kind) {
            0 -> {
                val connectionManager = target as ConnectionManager
                val contentable = first as Contentable
                val https = second as AtomicBoolean
                val courseType = third as CourseType
                val atomicBoolean = fourth as AtomicBoolean
                val digest = contentable.run()
                // Completion is delivered on MainExecutor.INSTANCE through a callback built from
                // the manager, both flags, the course type and code 1.
                digest.whenDone(ResultCallback(
                    connectionManager,
                    https,
                    courseType,
                    atomicBoolean, 1),
                    MainExecutor.INSTANCE
                )
            }
            else -> {
                val tag = first as String
                val function = second as TaskBlock
                val liveData = fourth as androidx.lifecycle.F_2
                val future = third as CancellableFuture
                val holder = target as ResourceHolder
                // Tracing is checked once and the result reused, so beginSection and endSection
                // stay paired even if tracing changes while the block runs.
                val isTracing = com.bumptech.glide.d_2.p()
                try {
                    if (isTracing) {
                        Trace.beginSection(com.bumptech.glide.d_2.z(tag))
                    }
                    try {
                        function.invoke()
                        val done = ResourceHolder.DONE
                        liveData.d(done)
                        future.set(done)
                    } catch (exception: Throwable) {
                        liveData.d(ErrorResult(exception))
                        future.setException(exception)
                    }
                } finally {
                    if (isTracing) {
                        Trace.endSection()
                    }
                }
            }
        }
    }

}
