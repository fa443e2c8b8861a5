/*
 * Runs a short loading effect on a ProgressListBinding: it hides the rows and divider, disables
 * the button and starts the shimmer, waits 250 ms, reverses those steps, and then fills four value
 * labels with numbers followed by strings from the fragment's resources.
 */
package app.ui.screens

import android.view.View
import app.binding2.ProgressListBinding
import kotlinx.coroutines.delay

suspend fun ShimmerCoroutine(
    binding: ProgressListBinding,
    fragment: RecyclerFragment
) {
    val mButton = binding.button
    val mDivider = binding.divider
    val mRow1 = binding.row1
    val mRow2 = binding.row2
    val mRow3 = binding.row3
    val mShimmer = binding.shimmer

    mRow1.visibility = View.GONE
    mRow3.visibility = View.GONE
    mRow2.visibility = View.GONE
    mDivider.visibility = View.GONE
    mButton.isEnabled = false
    mShimmer.visibility = View.VISIBLE
    mShimmer.startShimmer()

    // Cancellation during this delay leaves the rows hidden, the button disabled and the shimmer
    // running.
    delay(250)

    mRow1.visibility = View.VISIBLE
    mRow3.visibility = View.VISIBLE
    mRow2.visibility = View.VISIBLE
    mDivider.visibility = View.VISIBLE
    mButton.isEnabled = true
    mShimmer.visibility = View.GONE
    mShimmer.stopShimmer()

    // The labels are filled only after the delay, so a cancelled run leaves them unchanged.
    binding.value5.text = "2 " + fragment.getString(2132018198)
    binding.value4.text = "1000 " + fragment.getString(2132018198)
    binding.value2.text = "1 " + fragment.getString(2132017508)
    binding.value1.text = "365 " + fragment.getString(2132017510)
}
