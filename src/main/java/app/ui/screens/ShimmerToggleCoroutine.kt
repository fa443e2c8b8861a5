/*
 * Shows the shimmer for 250 ms with the dialog's rows, divider and save button hidden or disabled.
 * It then reverses each of those changes and fills four labels with fixed numbers joined to string
 * resources. Because the labels are set only after the delay, they show their layout defaults
 * until then.
 */
package app.ui.screens

import android.view.View
import app.binding2.CourseDetailsBinding
import kotlinx.coroutines.delay
import net.ralterex.medad.R

suspend fun ShimmerToggleCoroutine(b: CourseDetailsBinding, host: ListFragment) {
    val actions = b.saveButton
    val divider = b.divider
    val row2 = b.row2
    val row1 = b.row1
    val row3 = b.row3
    val shimmer = b.shimmer

    // initial state
    row3.visibility = View.GONE
    row1.visibility = View.GONE
    row2.visibility = View.GONE
    divider.visibility = View.GONE
    actions.isEnabled = false

    shimmer.visibility = View.VISIBLE
    // configureShimmer is called only after the shimmer is visible, and hideShimmer is called
    // after it is hidden again.
    shimmer.configureShimmer()

    // simulate load
    delay(250)

    row3.visibility = View.VISIBLE
    row1.visibility = View.VISIBLE
    row2.visibility = View.VISIBLE
    divider.visibility = View.VISIBLE
    actions.isEnabled = true
    shimmer.visibility = View.GONE
    shimmer.hideShimmer()

    // The ranges are fixed text: 1 to 400 and 1 to 365, each number followed by a space and its
    // resource string.
    b.value3.text = "1 ${host.getString(R.string.cloud_detail_plan_modified)}"
    b.value4.text = "400 ${host.getString(R.string.cloud_detail_plan_modified)}"

    b.label1.text = "1 ${host.getString(R.string.cloud_detail_plan_period)}"
    b.value1.text = "365 ${host.getString(R.string.cloud_detail_plan_periods)}"


}
