/*
 * Shows exam information before an exam starts. createBinding requires the whole layout, but
 * ExamInformationBinding keeps only the root scroll view, information layout, shimmer and start
 * button. onViewCreated wires the start button to a ClickDispatcher and launches
 * loadExamInformation in the fragment's lifecycleScope, so the two run in that order for each view
 * creation.
 */
package net.ralterex.medad.courses.course.exam

import androidx.viewbinding.ViewBindings
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.lifecycleScope
import app.core.BaseBindingFragment
import com.google.android.material.button.MaterialButton
import databinding.ExamInformationBinding
import app.exam.ui.loadExamInformation
import kotlinx.coroutines.launch
import connection.ConnectionManager
import app.ui.clicks.ClickDispatcher
import net.ralterex.medad.core_ui.view.CoreShimmerView

class ExamInformationFragment : BaseBindingFragment<ExamInformationBinding>() {

    override fun createBinding(): ExamInformationBinding {
        // The status view is looked up and bound first, and its ID is where id starts, so a
        // missing status view is reported before any other.
        val view = layoutInflater.inflate(2131558668, null, false)
        var id = 2131362467
        val statusView = ViewBindings.findChildViewById<View>(view, 2131362467)
        if (statusView != null) {
            ConnectionManager.bind(statusView)
            id = 2131362728
            // A MaterialButton checked only for presence; the start button kept in the binding
            // comes from a later lookup.
            if ((ViewBindings.findChildViewById<View>(view, 2131362728) as MaterialButton?) != null) {
                id = 2131362729
                val examInformationLayout = ViewBindings.findChildViewById<View>(view, 2131362729) as LinearLayout?
                if (examInformationLayout != null) {
                    id = 2131362730
                    if ((ViewBindings.findChildViewById<View>(view, 2131362730) as TextView?) != null) {
                        id = 2131362731
                        if ((ViewBindings.findChildViewById<View>(view, 2131362731) as TextView?) != null) {
                            id = 2131362732
                            if ((ViewBindings.findChildViewById<View>(view, 2131362732) as TextView?) != null) {
                                id = 2131362733
                                if ((ViewBindings.findChildViewById<View>(view, 2131362733) as TextView?) != null) {
                                    id = 2131362734
                                    if ((ViewBindings.findChildViewById<View>(view, 2131362734) as TextView?) != null) {
                                        id = 2131362735
                                        val shimmerView = ViewBindings.findChildViewById<View>(view, 2131362735) as CoreShimmerView?
                                        if (shimmerView != null) {
                                            id = 2131362736
                                            // This is the button the binding stores and that
                                            // onViewCreated gives a listener.
                                            val startExamButton =
                                                ViewBindings.findChildViewById<View>(view, 2131362736) as MaterialButton?
                                            if (startExamButton != null) {
                                                id = 2131362737
                                                if ((ViewBindings.findChildViewById<View>(view, 2131362737) as TextView?) != null) {
                                                    // The root must be a NestedScrollView; the cast
                                                    // throws ClassCastException otherwise.
                                                    return ExamInformationBinding(
                                                        view as NestedScrollView, examInformationLayout,
                                                        shimmerView, startExamButton
                                                    )
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // id holds the first ID whose lookup returned null. Example: if all views up to the
        // shimmer resolve but the start button does not, the message names the start button's
        // resource.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The listener is set before loading starts, so taps can arrive while the information is
        // still loading.
        binding.startExamButton.setOnClickListener(
            ClickDispatcher(26, this)
        )

        // Runs in the fragment's lifecycleScope and is cancelled when the fragment is destroyed.
        lifecycleScope.launch { loadExamInformation() }

    }

}
