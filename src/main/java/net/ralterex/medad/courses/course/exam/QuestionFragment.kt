/*
 * Shows one exam question. createBinding requires the question layout, shimmer, text views and a
 * RadioGroup, but keeps only the root NestedScrollView, question layout and shimmer in
 * QuestionBinding. onViewCreated then launches loadQuestion in the fragment's lifecycleScope.
 */
package net.ralterex.medad.courses.course.exam

import androidx.viewbinding.ViewBindings
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.lifecycleScope
import app.core.BaseBindingFragment
import databinding.QuestionBinding
import app.exam.ui.loadQuestion
import kotlinx.coroutines.launch
import connection.ConnectionManager
import net.ralterex.medad.core_ui.view.CoreShimmerView

class QuestionFragment : BaseBindingFragment<QuestionBinding>() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Cancelled when the fragment is destroyed, since lifecycleScope follows the fragment's
        // lifecycle.
        lifecycleScope.launch { loadQuestion() }
    }

    override fun createBinding(): QuestionBinding {
        val view = layoutInflater.inflate(2131558669, null, false)
        var id = 2131362467
        val statusView = ViewBindings.findChildViewById<View>(view, 2131362467)
        if (statusView != null) {
            // The status view is bound as soon as it is found, ahead of the question views.
            ConnectionManager.bind(statusView)
            id = 2131362742
            val questionLayout = ViewBindings.findChildViewById<View>(view, 2131362742) as LinearLayout?
            if (questionLayout != null) {
                id = 2131362743
                if ((ViewBindings.findChildViewById<View>(view, 2131362743) as TextView?) != null) {
                    id = 2131362759
                    if ((ViewBindings.findChildViewById<View>(view, 2131362759) as TextView?) != null) {
                        id = 2131362760
                        val shimmerView = ViewBindings.findChildViewById<View>(view, 2131362760) as CoreShimmerView?
                        if (shimmerView != null) {
                            id = 2131362761
                            if ((ViewBindings.findChildViewById<View>(view, 2131362761) as TextView?) != null) {
                                id = 2131363892
                                // The RadioGroup must be present for inflation to succeed, even
                                // though the binding does not keep it.
                                if ((ViewBindings.findChildViewById<View>(view, 2131363892) as RadioGroup?) != null) {
                                    return QuestionBinding(view as NestedScrollView, questionLayout, shimmerView)
                                }
                            }
                        }
                    }
                }
            }
        }
        // id is the first ID that failed to resolve. Example: if the shimmer resolves but the next
        // TextView does not, the message names that TextView's resource.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

}
