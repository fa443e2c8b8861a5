package net.ralterex.medad.courses.course.exam

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.lifecycleScope
import app.core.BaseBindingFragment
import com.google.android.material.button.MaterialButton
import databinding.ExamInformationBinding
import app.exam.ui.ExamInformationLoadingCoroutine
import kotlinx.coroutines.launch
import layouts.StatusLayoutBinding
import app.ui.listeners.ClickDispatcher
import net.ralterex.medad.core_ui.view.CoreShimmerView
import support.ViewSupport

/**
 * Fragment showing exam information with a start button and loading placeholder.
 */
class ExamInformationFragment : BaseBindingFragment<ExamInformationBinding>() {

    override fun createBinding(): ExamInformationBinding {
        val view = layoutInflater.inflate(2131558668, null, false)
        // Lookups run in order; `id` records the current one for the error message.
        var id = 2131362467
        val statusView = ViewSupport.findChild(2131362467, view)
        if (statusView != null) {
            // The status layout binding is built only to validate its children.
            StatusLayoutBinding.bind(statusView)
            id = 2131362728
            if ((ViewSupport.findChild(2131362728, view) as MaterialButton?) != null) {
                id = 2131362729
                val examInformationLayout = ViewSupport.findChild(2131362729, view) as LinearLayout?
                if (examInformationLayout != null) {
                    id = 2131362730
                    if ((ViewSupport.findChild(2131362730, view) as TextView?) != null) {
                        id = 2131362731
                        if ((ViewSupport.findChild(2131362731, view) as TextView?) != null) {
                            id = 2131362732
                            if ((ViewSupport.findChild(2131362732, view) as TextView?) != null) {
                                id = 2131362733
                                if ((ViewSupport.findChild(2131362733, view) as TextView?) != null) {
                                    id = 2131362734
                                    if ((ViewSupport.findChild(2131362734, view) as TextView?) != null) {
                                        id = 2131362735
                                        val shimmerView = ViewSupport.findChild(2131362735, view) as CoreShimmerView?
                                        if (shimmerView != null) {
                                            id = 2131362736
                                            val startExamButton =
                                                ViewSupport.findChild(2131362736, view) as MaterialButton?
                                            if (startExamButton != null) {
                                                id = 2131362737
                                                if ((ViewSupport.findChild(2131362737, view) as TextView?) != null) {
                                                    // Only four views are kept; the others are required
                                                    // to exist but are not stored.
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
        // Thrown with the first id that was not found.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.startExamButton.setOnClickListener(
            ClickDispatcher(26, this)
        )

        // Tied to the fragment's lifecycleScope, so it is cancelled when the fragment is
        // destroyed.
        lifecycleScope.launch(block = ExamInformationLoadingCoroutine(this, null))

    }

}
