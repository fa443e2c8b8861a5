/*
 * Serves three framework callback roles from one class. Fragment results either refresh a view
 * model or upload a cropped avatar, and kind picks which. Tab configuration labels the tabs of one
 * of two container screens, again by kind. Window-inset changes lift the assistant's input above
 * the keyboard. Every branch casts target to the screen it expects, so a kind paired with the
 * wrong target throws ClassCastException when the callback fires. The insets callback does not
 * read kind at all.
 */
package app.ui.screens.appkinds

import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import app.profile.uploadAvatar
import app.result.ShowErrorSnack
import net.ralterex.medad.my_danees.user_profile.UserProfileFragment
import android.view.View
import android.view.ViewGroup
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.FragmentResultListener
import app.viewmodel.AssistantViewAction
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import net.ralterex.medad.ai_assistant.ui.AIAssistantView
import net.ralterex.medad.courses.course.CourseContainerActivity
import net.ralterex.medad.my_danees.cloudsessions.CloudSessionsContainerActivity
import net.ralterex.medad.my_danees.pro_subscription.ProSubscriptionActivity
import net.ralterex.medad.my_danees.wallet.WalletFragment

/**
 * The app's own kinds of the R8-merged app.ui.screens.DispatchingCallback (left out of the build: its
 * other kinds are media3/firebase/material internals): fragment results (wallet 0, subscription 2,
 * the profile's avatar crop 3), the tabs of the cloud sessions (0) and
 * course (1) screens, and the assistant's keyboard insets. Each kind casts [target] to the screen it
 * serves.
 */
class DispatchingCallback(
    val kind: Int,
    val target: Any?
) : FragmentResultListener, OnApplyWindowInsetsListener, TabLayoutMediator.TabConfigurationStrategy {

    /**
     * Kind 2 only refreshes the subscription; any other kind treats target as a WalletFragment.
     */
    override fun onFragmentResult(requestKey: String, result: Bundle) {
        val target = this.target
        when (kind) {
            // The subscription screen reloads through its view model; the result bundle is not
            // read.
            2 -> (target as ProSubscriptionActivity).viewModel.refreshSubscription()
            3 -> {
                // The crop sheet's image becomes the profile picture; a result without the key is
                // ignored, a null image shows an error.
                if (result.containsKey("cropped_bitmap")) {
                    // The typed getParcelable exists from API 33; older versions use the
                    // deprecated untyped overload. Either one returns null when the key maps to
                    // null.
                    val bitmap: Bitmap? = if (Build.VERSION.SDK_INT >= 33) {
                        result.getParcelable("cropped_bitmap", Bitmap::class.java)
                    } else {
                        @Suppress("DEPRECATION")
                        result.getParcelable<Bitmap>("cropped_bitmap")
                    }
                    val viewModel = (target as UserProfileFragment).viewModel
                    if (bitmap == null) viewModel.sendEvent(ShowErrorSnack("No image selected"))
                    else viewModel.uploadAvatar(bitmap)
                }
            }
            else -> {
                // The wallet refreshes its balance first and then its transactions. The result
                // bundle is not read.
                val fragment = target as WalletFragment
                fragment.viewModel.refreshBalance()
                fragment.viewModel.refreshTransactions()
            }
        }
    }

    /**
     * Kind 0 configures the two tabs of CloudSessionsContainerActivity with text and icon; any
     * other kind sets text only for CourseContainerActivity. Positions past 1 are left untouched.
     */
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        val target = this.target
        when (kind) {
            0 -> {
                // Kind 0 expects the cloud sessions container. Both of its tabs get text and an
                // icon from fixed resource ids.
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
                // Every kind other than 0 expects the course container, and its tabs get text
                // only, no icon.
                val context = target as CourseContainerActivity
                when (position) {
                    0 -> tab.text = context.getString(2132017436)
                    1 -> tab.text = context.getString(2132017421)
                }
            }
        }
    }

    /**
     * kind is ignored here, so any instance used as an insets listener must wrap an
     * AIAssistantView.
     */
    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val ime = insets.getInsets(WindowInsetsCompat.Type.ime())
        val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        // Keyboard height above the system bars, never negative
        var keyboardHeight = ime.bottom - systemBars.bottom
        // Example: an ime bottom of 900 px over a 120 px navigation bar gives 780. With the
        // keyboard hidden the ime bottom is 0, so the difference is -120, which is clamped to 0.
        if (keyboardHeight < 0) {
            keyboardHeight = 0
        }
        val assistantView = target as AIAssistantView
        // With adjustForKeyboard off, both margins are left alone and the insets are still
        // returned as given.
        if (assistantView.adjustForKeyboard) {
            val binding = assistantView.binding
            val inputView = binding.inputContainer
            val params = inputView.layoutParams as ViewGroup.MarginLayoutParams
            // Example: a base of 16 plus 780 gives 796. When the keyboard closes the height is 0
            // and the margin returns to 16. This works because the margin is recomputed from the
            // base each time, not added to the current margin.
            params.bottomMargin = assistantView.inputBottomMargin + keyboardHeight
            // The overlay copies the input container's final margin so both stay at the same
            // height above the keyboard.
            val bottomMargin = params.bottomMargin
            // Assigning the params back is what applies the new margin. Only changing the params
            // object does not lay the view out again.
            inputView.layoutParams = params
            val overlayView = binding.overlayContainer
            val overlayParams = overlayView.layoutParams as ViewGroup.MarginLayoutParams
            overlayParams.bottomMargin = bottomMargin
            overlayView.layoutParams = overlayParams
            // The message list is scrolled only while the keyboard is open; posting waits until
            // after the new layout pass.
            if (keyboardHeight > 0) {
                binding.messagesList.post(AssistantViewAction(assistantView, 3))
            }
        }
        // The same insets object is returned, so none of the insets are consumed.
        return insets
    }
}
