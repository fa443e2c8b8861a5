/*
 * Implements several unrelated callback interfaces in one class. Kind picks the branch inside the
 * methods that switch on it, and target is cast to whatever that branch expects. A kind paired
 * with the wrong target type fails with a ClassCastException at the cast. Every method uses
 * target, but onSuccess, onApplyWindowInsets and onTouchExplorationStateChanged ignore kind. The
 * database branches of f each run inside their own transaction. They call setTransactionSuccessful
 * only after the work finishes, so an exception rolls everything back.
 */
package app.ui.screens

import android.content.Intent
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.accessibility.AccessibilityManagerCompat
import androidx.fragment.app.FragmentResultListener
import app.callback.ResultCallback
import app.core.launchTask
import app.profile.UploadAvatarCoroutine
import app.result.ShowErrorSnack
import app.viewmodel.AssistantViewAction
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.google.android.material.search.SearchBar
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import java.io.IOException
import java.util.concurrent.ScheduledFuture
import net.ralterex.medad.ai_assistant.ui.AIAssistantView
import net.ralterex.medad.courses.course.CourseContainerActivity
import net.ralterex.medad.my_danees.cloudsessions.CloudSessionsContainerActivity
import net.ralterex.medad.my_danees.pro_subscription.ProSubscriptionActivity
import net.ralterex.medad.my_danees.user_profile.UserProfileFragment
import net.ralterex.medad.my_danees.wallet.WalletFragment

// Several unrelated callbacks share this class; kind selects which one runs.
class DispatchingCallback(
    val kind: Int,
    val target: Any?
) : B5.k_2,
    FragmentResultListener,
    m4.b_2<Any?>,
    Continuation<Bundle, String>,
    OnCompleteListener<Any?>,
    B0.j<u1.a_2>,
    AccessibilityManagerCompat.TouchExplorationStateChangeListener,
    OnApplyWindowInsetsListener,
    TabLayoutMediator.TabConfigurationStrategy,
    OnSuccessListener<Any?> {

    /**
     * Kind 13 builds a sample from the cues and handles it on target. Every other kind passes the
     * cues straight to target's c.
     */
    override fun accept(cues: u1.a_2) {
        when (kind) {
            13 -> {
                val extractor = target as u1.h_2
                val sample = u1.g_2(cues.b, rb.D0_2.a(cues.a, cues.c))
                // The sample is added every time, but g is called only when the test below passes.
                // For example, with j = 5000 and cues.d = 4000 the sample is stored but not passed
                // to g.
                extractor.c.add(sample)
                val seekTime = extractor.j
                // -9223372036854775807L marks an unset seek time
                if (seekTime == -9223372036854775807L || cues.d >= seekTime) {
                    extractor.g(sample)
                }
            }
            else -> (target as K5.J_2).c(cues)
        }
    }

    /**
     * Forwards the result unchanged, whatever kind is set.
     */
    override fun onSuccess(result: Any?) {
        (target as ResultCallback).onResult(result)
    }

    /**
     * Kind 2 refreshes the subscription, kind 3 handles a cropped image, and any other kind
     * refreshes the wallet balance and transactions.
     */
    override fun onFragmentResult(requestKey: String, result: Bundle) {
        val target = this.target
        when (kind) {
            2 -> (target as ProSubscriptionActivity).viewModel.refreshSubscription()
            3 -> {
                // A result bundle without the cropped_bitmap key is ignored with no error shown.
                if (result.containsKey("cropped_bitmap")) {
                    // From API 33 the typed getParcelable is used. Older releases need the
                    // deprecated untyped form.
                    val bitmap: Bitmap? = if (Build.VERSION.SDK_INT >= 33) {
                        result.getParcelable("cropped_bitmap", Bitmap::class.java)
                    } else {
                        @Suppress("DEPRECATION")
                        result.getParcelable<Bitmap>("cropped_bitmap")
                    }
                    val viewModel = (target as UserProfileFragment).viewModel
                    // A missing bitmap shows an error snack instead of starting an upload.
                    if (bitmap == null) {
                        viewModel.emitEvent(ShowErrorSnack("No image selected"))
                    } else {
                        // The upload runs through launchTask in the view model's own launch
                        // context.
                        launchTask(viewModel, viewModel.launchContext) {
                            UploadAvatarCoroutine(viewModel, bitmap)
                        }
                    }
                }
            }
            else -> {
                val fragment = target as WalletFragment
                fragment.viewModel.refreshBalance()
                fragment.viewModel.refreshTransactions()
            }
        }
    }

    /**
     * Turns a response bundle into a string, checked in this order: registration_id, then
     * unregistered, then error.
     */
    override fun then(task: Task<Bundle>): String {
        // getResult with IOException::class.java rethrows a task failure of that type directly.
        val bundle = task.getResult(IOException::class.java)
        if (bundle == null) {
            throw IOException("SERVICE_NOT_AVAILABLE")
        }
        var string = bundle.getString("registration_id")
        if (string == null) {
            string = bundle.getString("unregistered")
            if (string == null) {
                val error = bundle.getString("error")
                // The error "RST" becomes INSTANCE_ID_RESET, and any other non-null error becomes
                // the exception message. A bundle with none of the three keys falls through to
                // SERVICE_NOT_AVAILABLE.
                if ("RST" == error) {
                    throw IOException("INSTANCE_ID_RESET")
                }
                if (error != null) {
                    throw IOException(error)
                }
                bundle.toString()
                Throwable()
                throw IOException("SERVICE_NOT_AVAILABLE")
            }
        }
        return string
    }

    /**
     * Kinds 4 to 6 work on a database taken from the target's store, and any other kind walks the
     * results of j. The method returns a value only for kinds 4 and 5.
     */
    override fun f(): Any? {
        val target = this.target
        when (kind) {
            4 -> {
                val store = target as l4.g_2
                val builder = J8.b_2(12, false)
                builder.v = null
                builder.w = ArrayList<Any?>()
                builder.x = null
                builder.y = ""
                val map = HashMap<Any?, Any?>()
                val database = store.a()
                database.beginTransaction()
                val metrics: h4.a_2
                try {
                    metrics = l4.g_2.B(
                        database.rawQuery(
                            "SELECT log_source, reason, events_dropped_count FROM log_event_dropped",
                            arrayOf<String>()
                        ),
                        H1.d0(store, map, builder, 9)
                    ) as h4.a_2
                    // Commits only if B returns without throwing. Otherwise endTransaction rolls
                    // the read back and the exception propagates.
                    database.setTransactionSuccessful()
                } finally {
                    database.endTransaction()
                }
                return metrics
            }
            5 -> {
                val store = target as l4.g_2
                // The cutoff is store.v.h() minus store.x.d. For example, 100000 − 30000 = 70000,
                // so rows whose timestamp_ms is below 70000 are counted and then deleted.
                val cutoff = store.v.h() - store.x.d
                val database = store.a()
                database.beginTransaction()
                val deleted: Int
                try {
                    val args = arrayOf(cutoff.toString())
                    // The rows are counted per transport_name and reported through store.r before
                    // they are deleted. Counting after the delete would find nothing. The same
                    // args array keeps the count and the delete on the identical cutoff.
                    val cursor = database.rawQuery(
                        "SELECT COUNT(*), transport_name FROM events WHERE timestamp_ms < ? GROUP BY transport_name",
                        args
                    )
                    try {
                        while (cursor.moveToNext()) {
                            val count = cursor.getInt(0)
                            val transportName = cursor.getString(1)
                            store.r(count, h4.c_2.MESSAGE_TOO_OLD, transportName)
                        }
                    } finally {
                        // The cursor is closed even if store.r throws, before the transaction is
                        // closed.
                        cursor.close()
                    }
                    deleted = database.delete("events", "timestamp_ms < ?", args)
                    database.setTransactionSuccessful()
                } finally {
                    database.endTransaction()
                }
                // Returns the row count that delete reports, which is 0 when no event is older
                // than the cutoff.
                return deleted
            }
            6 -> {
                val store = (target as k4.f_2).i as l4.g_2
                val database = store.a()
                database.beginTransaction()
                try {
                    // Clearing the table and stamping last_metrics_upload_ms share one
                    // transaction, so either both apply or neither does.
                    database.compileStatement("DELETE FROM log_event_dropped").execute()
                    database.compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms=" + store.v.h())
                        .execute()
                    database.setTransactionSuccessful()
                } finally {
                    database.endTransaction()
                }
                return null
            }
            else -> {
                val initializer = target as k4.h_2
                @Suppress("UNCHECKED_CAST")
                for (context in (initializer.b as l4.g_2).j(Z9.a_2(7)) as Iterable<e4.i_2>) {
                    // Each element that j returns is handed to c.a with the fixed arguments 1 and
                    // false.
                    initializer.c.a(context, 1, false)
                }
                return null
            }
        }
    }

    /**
     * Kind 0 sets text and an icon for tabs 0 and 1, and other kinds set text only. Positions
     * beyond 1 are left unchanged.
     */
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        val target = this.target
        when (kind) {
            0 -> {
                val context = target as CloudSessionsContainerActivity
                when (position) {
                    0 -> {
                        tab.text = context.getString(2132017370)
                        tab.icon = context.getDrawable(2131231045)
                    }
                    1 -> {
                        tab.text = context.getString(2132018167)
                        tab.icon = context.getDrawable(2131231136)
                    }
                }
            }
            else -> {
                val context = target as CourseContainerActivity
                when (position) {
                    0 -> tab.text = context.getString(2132017436)
                    1 -> tab.text = context.getString(2132017421)
                }
            }
        }
    }

    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val ime = insets.getInsets(WindowInsetsCompat.Type.ime())
        val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        // Keyboard height above the system bars, never negative
        var keyboardHeight = ime.bottom - systemBars.bottom
        if (keyboardHeight < 0) {
            keyboardHeight = 0
        }
        val assistantView = target as AIAssistantView
        // When adjustForKeyboard is false, the insets pass through and no margin changes.
        if (assistantView.adjustForKeyboard) {
            val binding = assistantView.binding
            val inputView = binding.inputContainer
            val params = inputView.layoutParams as ViewGroup.MarginLayoutParams
            // The margin is always the stored base plus the keyboard height, so hiding the
            // keyboard puts it back to inputBottomMargin instead of piling up the change.
            params.bottomMargin = assistantView.inputBottomMargin + keyboardHeight
            val bottomMargin = params.bottomMargin
            inputView.layoutParams = params
            val overlayView = binding.overlayContainer
            val overlayParams = overlayView.layoutParams as ViewGroup.MarginLayoutParams
            // The overlay copies the input's bottom margin, so the two stay aligned.
            overlayParams.bottomMargin = bottomMargin
            overlayView.layoutParams = overlayParams
            // The action is posted to the recycler only while the keyboard is showing. Posting
            // lets it run after the current layout pass.
            if (keyboardHeight > 0) {
                binding.messagesRecycler.post(AssistantViewAction(assistantView, 3))
            }
        }
        // The insets are returned unchanged, so they are not consumed here.
        return insets
    }

    /**
     * The search bar can take focus in touch mode only while touch exploration is on.
     */
    override fun onTouchExplorationStateChanged(enabled: Boolean) {
        (target as SearchBar).isFocusableInTouchMode = enabled
    }

    /**
     * The task's outcome is never read, and only kind decides the action.
     */
    override fun onComplete(task: Task<Any?>) {
        when (kind) {
            10 -> o6.x_2.b(target as Intent)
            11 -> (target as o6.z_2).b.c(null)
            else -> (target as ScheduledFuture<*>).cancel(false)
        }
    }
}
