package net.ralterex.medad.courses.course.exam

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common.AppUtils
import app.core.BaseBindingFragment
import app.databinding.FragmentQuestionResultBinding
import app.exam.ui.QuestionResultLoadingCoroutine
import app.filters.SkeletonAdapter
import app.util.ViewFinder
import app.widgets.ConnectionManager
import coroutines.Builders
import net.ralterex.medad.core_ui.view.CoreShimmerView

/**
 * Hosts a scrolling question result screen whose list is shown through a placeholder adapter while
 * a coroutine on the view lifecycle loads the results.
 */
class QuestionResultFragment : BaseBindingFragment<FragmentQuestionResultBinding>() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val placeholderAdapter = SkeletonAdapter(2131558556, 4)

        // The binding must already exist here; onViewCreated runs after inflateBinding, so the
        // non-null assertion relies on that order.
        binding!!.apply {
            // These two reads discard their results and only touch context and app properties
            // before the layout manager is set.
            requireContext()
            AppUtils.dataStoreProperties
            // The list needs a layout manager before any adapter is attached, so it is set before
            // the loading coroutine starts.
            val layoutManager = LinearLayoutManager(context)
            recyclerquestion.layoutManager = layoutManager
        }

        // The coroutine is tied to lifecycleScope, so it is cancelled when the fragment's
        // lifecycle ends, and it receives the placeholder adapter to show before data arrives.
        Builders.launch(
            lifecycleScope,
            null,
            null,
            QuestionResultLoadingCoroutine(this@QuestionResultFragment, placeholderAdapter, null),
            3
        )
    }

    override fun inflateBinding(): FragmentQuestionResultBinding {
        // Inflating with a null parent and false means the root view is not attached yet; the
        // fragment attaches it later.
        val view = layoutInflater.inflate(2131558670, null, false)
        // Before each lookup, id is set to the view about to be checked, so a failure reports the
        // first required view that is absent.
        var id = 2131362467
        val errorView = ViewFinder.findChildView(2131362467, view)
        // Every view in the chain is required; if any lookup returns null, control falls through
        // to the error throw below.
        if (errorView != null) {
            // The included layout is bound only to validate it; the result is not kept.
            ConnectionManager.bind(errorView)
            id = 2131362745
            val firstLayout = ViewFinder.findChildView(2131362745, view) as LinearLayout?
            if (firstLayout != null) {
                id = 2131362746
                if ((ViewFinder.findChildView(2131362746, view) as TextView?) != null) {
                    id = 2131362747
                    val firstShimmer = ViewFinder.findChildView(2131362747, view) as CoreShimmerView?
                    if (firstShimmer != null) {
                        id = 2131362748
                        if ((ViewFinder.findChildView(2131362748, view) as ImageView?) != null) {
                            id = 2131362749
                            if ((ViewFinder.findChildView(2131362749, view) as TextView?) != null) {
                                id = 2131362750
                                val secondLayout = ViewFinder.findChildView(2131362750, view) as LinearLayout?
                                if (secondLayout != null) {
                                    id = 2131362751
                                    val recyclerView = ViewFinder.findChildView(2131362751, view) as RecyclerView?
                                    if (recyclerView != null) {
                                        id = 2131362752
                                        val secondShimmer =
                                            ViewFinder.findChildView(2131362752, view) as CoreShimmerView?
                                        if (secondShimmer != null) {
                                            id = 2131362753
                                            if ((ViewFinder.findChildView(2131362753, view) as LinearLayout?) != null) {
                                                id = 2131362754
                                                val thirdLayout =
                                                    ViewFinder.findChildView(2131362754, view) as LinearLayout?
                                                if (thirdLayout != null) {
                                                    id = 2131362755
                                                    if ((ViewFinder.findChildView(2131362755, view) as TextView?) != null) {
                                                        id = 2131362756
                                                        if ((ViewFinder.findChildView(2131362756, view) as TextView?) != null) {
                                                            id = 2131362757
                                                            val thirdShimmer =
                                                                ViewFinder.findChildView(2131362757, view) as CoreShimmerView?
                                                            if (thirdShimmer != null) {
                                                                id = 2131362758
                                                                if ((ViewFinder.findChildView(2131362758, view) as TextView?) != null) {
                                                                    id = 2131363892
                                                                    if ((ViewFinder.findChildView(2131363892, view) as RadioGroup?) != null) {
                                                                        // Only the eight views passed here are kept; the
                                                                        // other lookups only confirm the layout contains
                                                                        // them.
                                                                        return FragmentQuestionResultBinding(
                                                                            view as NestedScrollView,
                                                                            firstLayout,
                                                                            firstShimmer,
                                                                            secondLayout,
                                                                            recyclerView,
                                                                            secondShimmer,
                                                                            thirdLayout,
                                                                            thirdShimmer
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
                        }
                    }
                }
            }
        }
        // The resource name of the id that failed is put in the message so a layout mismatch can
        // be traced to one view.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
