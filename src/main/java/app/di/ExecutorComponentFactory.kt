/*
 * Builds a coroutine dispatcher by fetching an Executor from the given container and wrapping it.
 * The executor's qualifier is chosen by the id the factory was constructed with. The companion
 * holds one preset factory for each of the four ids, so a caller picks a dispatcher kind by
 * picking an instance.
 */
package app.di

import components.ComponentFactory
import components.Qualified
import kotlinx.coroutines.asCoroutineDispatcher
import qualifiers.Background
import qualifiers.Blocking
import qualifiers.Lightweight
import qualifiers.UiThread
import upload.UploadPayload
import java.util.concurrent.Executor

class ExecutorComponentFactory(
    private val executorId: Int,
): ComponentFactory {

    override fun create(container: UploadPayload): Any {

        // Each branch looks up the Executor registered under its qualifier and wraps it with
        // asCoroutineDispatcher; the result is cast, so the container must hold an Executor under
        // that key.
        return when (executorId) {
            BLOCKING_EXECUTOR_ID -> {
                val executor = container.get(
                    Qualified(Blocking::class.java, Executor::class.java)
                ) as Executor
                executor.asCoroutineDispatcher()
            }
            LIGHTWEIGHT_EXECUTOR_ID -> {
                val executor = container.get(
                    Qualified(Lightweight::class.java, Executor::class.java)
                ) as Executor
                executor.asCoroutineDispatcher()
            }
            BACKGROUND_EXECUTOR_ID -> {
                val executor = container.get(
                    Qualified(Background::class.java, Executor::class.java)
                ) as Executor
                executor.asCoroutineDispatcher()
            }
            UI_EXECUTOR_ID -> {
                val executor: Executor = container.get(
                    Qualified(UiThread::class.java, Executor::class.java)
                ) as Executor
                executor.asCoroutineDispatcher()
            }
            else -> {
                val executor = container.get(
                    Qualified(UiThread::class.java, Executor::class.java)
                ) as Executor
                executor.asCoroutineDispatcher()
            }
        }

    }

    companion object {
        /**
         * These ids are private, so the four instances below are the named way to choose an
         * executor kind.
         */
        private const val BLOCKING_EXECUTOR_ID = 0
        private const val LIGHTWEIGHT_EXECUTOR_ID = 1
        private const val BACKGROUND_EXECUTOR_ID = 2
        private const val UI_EXECUTOR_ID = 3

        val BLOCKING_EXECUTOR = ExecutorComponentFactory(
            executorId = BLOCKING_EXECUTOR_ID,
        )

        val LIGHTWEIGHT_EXECUTOR = ExecutorComponentFactory(
            executorId = LIGHTWEIGHT_EXECUTOR_ID,
        )

        val BACKGROUND_EXECUTOR = ExecutorComponentFactory(
            executorId = BACKGROUND_EXECUTOR_ID,
        )

        val UI_EXECUTOR = ExecutorComponentFactory(
            executorId = UI_EXECUTOR_ID,
        )
    }
}
