package net.ralterex.medad.core_ui.receiver

import X6.b_2
import a8.z_2
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.di3.AppComponent
import h8.d_2
import app.remote.UploadRepository
import app.storage.CacheHelper
import uploadaction.CancelUploadTask
import uploadaction.UploadActionReceiverInjector

class UploadActionReceiver : BroadcastReceiver() {

    lateinit var cancelUploadUseCase: CacheHelper

    @Volatile
    @JvmField
    var injected = false

    @JvmField
    val lock = Any()

    // Field injection from the application component, done once
    fun injectIfNeeded(context: Context, intent: Intent) {
        // Fast path skips the lock once injection has finished; the flag is volatile so other
        // threads see the assignment.
        if (injected) {
            return
        }
        synchronized(lock) {
            // Re-checked under the lock so two concurrent first calls inject only once.
            if (!injected) {
                val application = com.bumptech.glide.c_2.B(context.applicationContext)
                // Injection needs the application to expose a component; any other application
                // type fails loudly here.
                if (application !is b_2) {
                    throw IllegalArgumentException(
                        "Hilt BroadcastReceiver must be attached to an @HiltAndroidApp "
                                + "Application. Found: " + application.javaClass,
                    )
                }
                val appComponent = (application.d() as UploadActionReceiverInjector) as AppComponent
                val uploadRepository = appComponent.retrofitProvider.get() as UploadRepository
                cancelUploadUseCase = CacheHelper(uploadRepository)

                injected = true
            }
        }
    }

    override fun onReceive(context: Context, intent: Intent) {
        injectIfNeeded(context, intent)

        if (intent.action == "CANCEL_UPLOAD") {
            // A cancel broadcast without a job id is ignored.
            val jobId = intent.getStringExtra("KEY_JOB_ID") ?: return
            // goAsync keeps the broadcast alive past onReceive until the cancel task finishes the
            // pending result.
            val pendingResult = goAsync()

            z_2.t(z_2.b(d_2.w), null, null, CancelUploadTask(this, jobId, pendingResult, null), 3)
        }
    }
}
