/*
 * Routes text-change callbacks to one editor behaviour, chosen by an integer mode fixed at
 * construction, and casts the untyped fragment to the class that mode expects. Mode 0 works during
 * onTextChanged and updates a URL field's platform icon and submit button. Mode 2, and any mode
 * other than 0 to 3, drive search view widgets. Modes 1 and 3 work in afterTextChanged. Mode 3
 * rewrites the field it watches, so it detaches itself before setText and reattaches afterward.
 */
package app.fragments.hilt

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import androidx.appcompat.widget.SearchView
import app.base.SuccessState
import app.checkout.CheckoutFragment
import app.common.AppUtils
import app.model.ImageAvatar
import app.model.ManageCourseDetails
import net.ralterex.medad.R
import net.ralterex.medad.course_management.contentsManagement.offlineContentManagement.ManageContentOfflineYAFragment
import net.ralterex.medad.course_management.privoNo.PrivoNoFragment

/**
 * Each mode expects a different concrete type for fragment, and an object of the wrong type fails
 * that mode's cast with a ClassCastException the first time the branch runs.
 */
class ModeTextWatcher(
    private val mode: Int,
    private val fragment: Any?,
) : TextWatcher {

    private fun handleSequenceFirst(s: CharSequence, start: Int, before: Int, count: Int) {}
    private fun handleSequenceSecond(s: CharSequence, start: Int, before: Int, count: Int) {}
    private fun handleSequenceThird(s: CharSequence, start: Int, before: Int, count: Int) {}
    private fun handleSequenceFourth(s: CharSequence, start: Int, before: Int, count: Int) {}
    private fun handleSequenceFifth(s: CharSequence, start: Int, before: Int, count: Int) {}
    private fun handleSequenceSixth(s: CharSequence, start: Int, before: Int, count: Int) {}
    private fun handleSequenceSeventh(s: CharSequence, start: Int, before: Int, count: Int) {}

    private fun handleEditableFirst(s: Editable){}
    private fun handleEditableSecond(s: Editable){}
    private fun handleEditableThird(s: Editable){}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

        when (mode) {
            0 -> {
                fragment as ManageContentOfflineYAFragment
                // detectPlatform's result sets the leading icon, and a null iconRes becomes
                // resource id 0, which clears the start drawable.
                val platform = fragment.detectPlatform(s)

                fragment.binding.urlInput.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    platform.iconRes ?: 0, 0, 0, 0
                )
                // The submit button is enabled only while the field holds at least one character,
                // and a null sequence counts as empty.
                fragment.binding.submitButton.isEnabled = !s.isNullOrEmpty()

            }
            1 -> {}
            2 -> {
                val searchView = fragment as SearchView
                val text = searchView.J.text
                searchView.s0 = text
                val empty = TextUtils.isEmpty(text)
                searchView.x(!empty)
                var buttonVisibility = View.GONE
                // Q is shown and O hidden only when r0 is true, k0 is false and the text is empty;
                // in every other case Q is set to GONE and O is left as it was.
                if (searchView.r0 && !searchView.k0 && empty) {
                    searchView.O.visibility = View.GONE
                    buttonVisibility = View.VISIBLE
                }
                searchView.Q.visibility = buttonVisibility
                searchView.t()
                searchView.w()
                s.toString()
            }
            3 -> {}
            else -> (fragment as com.google.android.material.search.SearchView).E.visibility = if (s!!.isNotEmpty()) View.VISIBLE else View.GONE
        }
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        when (mode) {
            0 -> {}
            1 -> {}
            2 -> {}
            3 -> {}
            else -> {}
        }
    }

    override fun afterTextChanged(s: Editable?) {

        when (mode) {
            0 -> {}
            1 -> {
                val privoNo : PrivoNoFragment = fragment as PrivoNoFragment
                val currentValue = privoNo.searchViewModel.getState().value
                // Any state value that is not a SuccessState yields a null course, which always
                // leads to the error being cleared.
                val currentCourse = if (currentValue is SuccessState) currentValue.data as ManageCourseDetails? else null
                val currentInstitute = currentCourse?.institute
                // The error appears only when the text is empty, a course with an institute is
                // loaded, the institute title is non-empty, and either a photo is selected or the
                // logo is an ImageAvatar. A null Editable stringifies as "null" and so never
                // counts as empty.
                if(currentCourse != null && s.toString() == "" && currentInstitute != null && currentInstitute.title.isNotEmpty() &&
                    (privoNo.searchViewModel.getPhoto().value != null || currentInstitute.logo is ImageAvatar))
                    privoNo.binding.nameLayout.error = privoNo.getString(R.string.profile_업데이트_title_error)
                else privoNo.binding.nameLayout.error = null
                return
            }
            2 -> {}
            3 -> {
                val checkoutFragment: CheckoutFragment = (fragment as CheckoutFragment)
                checkoutFragment.binding!!.let {binding ->
                    val editText = binding.amountInput
                    // The cursor is kept as a count of digits before it, not as a character index,
                    // because formatting adds or removes separators and shifts raw positions.
                    val cursorPos = editText.selectionEnd

                    val rawBefore = s.toString().substring(0, cursorPos)
                    val digitsBeforeCursor = rawBefore.count { it.isDigit() }

                    // Removing the listener before setText keeps the rewrite from calling
                    // afterTextChanged again and recursing; both branches below end with it
                    // reattached.
                    editText.removeTextChangedListener(this)

                    // Clean input
                    val cleaned = s.toString().filter { it.isDigit() }
                    if (cleaned.isNotEmpty()) {
                        // A digit string too long for Long keeps the previous amount instead.
                        val number = cleaned.toLongOrNull() ?: checkoutFragment.cachedTimestamp ?: 0L
                        // cachedTimestamp holds the last parsed amount and feeds both the overflow
                        // fallback above and viewModel.amount below.
                        checkoutFragment.cachedTimestamp = number
                        val formatted = AppUtils.formatToman(checkoutFragment.requireContext(), number)
                        editText.setText(formatted)

                        // Find where to place the cursor: after the same number of digits
                        var digitsSeen = 0
                        var newCursor = 0
                        // Only the text before the suffix is scanned. For a body of 12,345 with
                        // four digits before the old cursor, the loop counts 1, 2, passes the
                        // comma, counts 3 and 4, and breaks at index 4, which gives newCursor 5,
                        // just after the 4.
                        for ((i, ch) in formatted.substring(0, formatted.length - checkoutFragment.suffix.length).withIndex()) {
                            if (ch.isDigit()) digitsSeen++
                            newCursor = i + 1
                            // If the target count is never matched, for example zero digits before
                            // the cursor with a body that starts with a digit, the loop runs to
                            // the end and the cursor lands at the end of the body.
                            if (digitsSeen == digitsBeforeCursor) break
                        }
                        // The clamp keeps the cursor at or before the start of the suffix,
                        // including an empty body where the loop never runs and newCursor stays 0.
                        newCursor = minOf(newCursor, formatted.length - checkoutFragment.suffix.length)
                        editText.setSelection(newCursor)
                        checkoutFragment.updateTopupWarning(number)
                    } else {
                        // With no digits left the amount becomes null and the field shows only the
                        // suffix, with the cursor placed before it so new digits go ahead of the
                        // suffix.
                        checkoutFragment.cachedTimestamp = null
                        editText.setText(checkoutFragment.suffix)
                        editText.setSelection(0)
                        checkoutFragment.updateTopupWarning(0)
                    }

                    // viewModel.amount mirrors cachedTimestamp, so it is null whenever the field
                    // holds no digits.
                    checkoutFragment.viewModel.amount = checkoutFragment.cachedTimestamp

                    editText.addTextChangedListener(this)
                }
                return
            }
            else -> {}
        }
    }
}
