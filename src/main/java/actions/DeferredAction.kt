/*
 * Runs a confirmed action chosen by kind, casting target and payload to the types that kind
 * expects.
 */
package actions

import androidx.lifecycle.viewModelScope
import app.contentmanagement.applyContentActionCoroutine
import app.model.Content
import app.ui.binding.ConstraintFormBinding
import kotlinx.coroutines.launch
import net.ralterex.medad.auth.PhoneAuthFragment
import net.ralterex.medad.course_management.contentsManagement.ManageContentsInChapterFragment

/**
 * An action kept for a confirmation dialog and run when the user confirms. Kind 21 (the phone
 * screen) sends the code to the number read when the dialog opened; kind 5 (a chapter's contents)
 * deletes the confirmed content of the open course, then reloads the list.
 */
class DeferredAction(
    private val kind: Int,
    private val target: Any,
    private val payload: Any?,
) : () -> Unit {

    override fun invoke() {
        // Any other kind throws IllegalArgumentException, and a target or payload of the wrong
        // type throws ClassCastException.
        when (kind) {
            21 -> {
                val fragment = target as PhoneAuthFragment
                // The first input is read now, at confirmation time, and passed as the first
                // argument; payload must be a String.
                val countryCode = (fragment.binding as ConstraintFormBinding).firstInput.text.toString()
                fragment.phoneAuthViewModel.submitPhoneNumber(countryCode, payload as String)
            }
            5 -> {
                val fragment = target as ManageContentsInChapterFragment
                val content = payload as Content
                val courseId = fragment.chapterViewModel.courseId.value
                // Without a course id nothing is launched, so confirming has no effect.
                if (courseId != null) {
                    // Launched in the content view model's scope, so the work does not end with
                    // the fragment's view but is cancelled when the view model is cleared.
                    fragment.contentViewModel.viewModelScope.launch {
                        applyContentActionCoroutine(fragment.contentViewModel, courseId, content.id)
                    }
                }
            }
            else -> throw IllegalArgumentException("No deferred action of kind $kind")
        }
    }
}
