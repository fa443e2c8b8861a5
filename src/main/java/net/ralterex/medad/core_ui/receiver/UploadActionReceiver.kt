/*
 * Handles a broadcast that cancels an upload. Each receive first builds the receiver's single
 * dependency, a CacheHelper wrapping the UploadRepository taken from the Hilt application
 * component. Only then is the action checked. For CANCEL_UPLOAD with a KEY_JOB_ID extra, it calls
 * goAsync and starts a CancelUploadTask on the IO dispatcher, passing the receiver, the job id and
 * the pending result.
 */
package net.ralterex.medad.core_ui.receiver

import dagger.hilt.android.internal.Contexts
import dagger.hilt.internal.GeneratedComponentManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.di3.AppComponent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.remote.UploadRepository
import app.storage.appkinds.CacheHelper
import uploadaction.CancelUploadTask
import uploadaction.UploadActionReceiverInjector

class UploadActionReceiver : BroadcastReceiver() {

    /**
     * Set only inside injectIfNeeded; reading it before that call throws, since it is lateinit.
     */
    lateinit var cancelUploadUseCase: CacheHelper

    /**
     * Volatile so the unlocked fast-path read sees a true written by another thread under the
     * lock.
     */
    @Volatile
    @JvmField
    var injected = false

    @JvmField
    val lock = Any()

    // Field injection from the application component, done once
    fun injectIfNeeded(context: Context, intent: Intent) {
        if (injected) {
            return
        }
        synchronized(lock) {
            // Checked again under the lock, so two threads that both passed the first check build
            // the helper once.
            if (!injected) {
                val application = Contexts.getApplication(context.applicationContext)
                // Throws if the application is not Hilt-generated, since there is then no
                // component to pull the repository from.
                if (application !is GeneratedComponentManager<*>) {
                    throw IllegalArgumentException(
                        "Hilt BroadcastReceiver must be attached to an @HiltAndroidApp "
                                + "Application. Found: " + application.javaClass.name,
                    )
                }
                val appComponent = (application.generatedComponent() as UploadActionReceiverInjector) as AppComponent
                val uploadRepository = appComponent.retrofitProvider.get() as UploadRepository
                cancelUploadUseCase = CacheHelper(uploadRepository)

                injected = true
            }
        }
    }

    override fun onReceive(context: Context, intent: Intent) {
        injectIfNeeded(context, intent)

        if (intent.action == "CANCEL_UPLOAD") {
            // A missing job id ends handling before goAsync, so no pending result is left open.
            val jobId = intent.getStringExtra("KEY_JOB_ID") ?: return
            // goAsync keeps the broadcast active after onReceive returns; the pending result is
            // passed to the task along with the job id.
            val pendingResult = goAsync()

            CoroutineScope(Dispatchers.IO).launch { CancelUploadTask(this@UploadActionReceiver, jobId, pendingResult) }
        }
    }
}
