/*
 * Shows exam questions in a ViewPager2 with linked tabs, paged over a fixed list of ten strings.
 * createBinding finds the floating buttons, tab layout and pager, and throws with the resource
 * name if any is absent. onViewCreated then builds the adapter and links tabs to pages. It also
 * registers page and button callbacks, and each of them receives this fragment.
 */
package net.ralterex.medad.course_management.contentsManagement.examContentManagement

import app.binding.TabsBinding
import app.core.BaseBindingFragment
import app.core.ViewState
import app.ui.clicks.ClickDispatcher
import androidx.viewbinding.ViewBindings
import com.google.android.material.tabs.TabLayoutMediator
import android.os.Bundle
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.google.android.material.tabs.TabLayout
import exam.settings.PageChangeListener
import exam.settings.TabConfigurator

class ManageContentExamQuestionsFragment : BaseBindingFragment<TabsBinding>() {
    /**
     * Starts at 0. Nothing in this class writes it, so it changes only through code holding this
     * fragment.
     */
    var selectedTab = 0
    /**
     * Assigned in onViewCreated; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var questionsAdapter: ViewState

    override fun onViewCreated(view: View, wct: Bundle?) {

        val dummyItems = arrayListOf("یک", "دو", "سه", "چهار", "پنج", "شش", "هفت", "هشت", "نه", "ده")
        // requireActivity() throws IllegalStateException if the fragment is not attached to an
        // activity at this point.
        questionsAdapter = ViewState(requireActivity(), dummyItems, 1)

        with(binding) {
            pager.adapter = questionsAdapter
            // attach() throws IllegalStateException when the pager has no adapter, so the adapter
            // must be assigned on the line above first.
            TabLayoutMediator(tabLayout, pager, TabConfigurator(this@ManageContentExamQuestionsFragment, 0)).attach()
            pager.registerOnPageChangeCallback(PageChangeListener(0, this@ManageContentExamQuestionsFragment))
            fab.setOnClickListener(ClickDispatcher(18, this@ManageContentExamQuestionsFragment))
        }
    }

    override fun createBinding(): TabsBinding {
        val view = layoutInflater.inflate(2131558692, null, false)
        val fab = ViewBindings.findChildViewById<ExtendedFloatingActionButton>(view, 2131362325)
            ?: throw missingView(view, 2131362325)
        // A second extended button must exist in the layout but is not kept in TabsBinding.
        ViewBindings.findChildViewById<ExtendedFloatingActionButton>(view, 2131362326)
            ?: throw missingView(view, 2131362326)
        val tabLayout = ViewBindings.findChildViewById<TabLayout>(view, 2131362327)
            ?: throw missingView(view, 2131362327)
        val pager = ViewBindings.findChildViewById<ViewPager2>(view, 2131362328)
            ?: throw missingView(view, 2131362328)
        return TabsBinding(view as CoordinatorLayout, fab, tabLayout, pager)
    }

    // Error raised when a required child view is absent from the inflated layout.
    private fun missingView(view: View, id: Int): NullPointerException {
        val resourceName = view.resources.getResourceName(id)
        return NullPointerException("Missing required view with ID: " + resourceName)
    }
}
