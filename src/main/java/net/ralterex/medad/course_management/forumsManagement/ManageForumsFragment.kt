package net.ralterex.medad.course_management.forumsManagement

import app.filters.PlaceholderAdapter
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.binding.ListBinding
import app.download.ItemHolderBinding
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.android.material.circularreveal.cardview.CircularRevealCardView
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import forums.ForumListBaseFragment
import forums.ForumsClickListener
import forums.loadForums
import kotlinx.coroutines.launch
import net.ralterex.medad.course_management.R
import support.ViewFinder
import views.ConnectionManager

/**
 * Forum list screen: a header card, search and title inputs, a FAB and a list, all required when
 * the binding is built.
 */
class ManageForumsFragment : ForumListBaseFragment<ListBinding>() {

    override fun inflateBinding(): ViewBinding {
        // Inflated without a parent; the root must be a CoordinatorLayout or the cast at the
        // return throws.
        val rootView = layoutInflater.inflate(R.layout.activity_list, null, false)
        val appBar = ViewFinder.findChild<View>(R.id.app_bar, rootView)
            ?: throw missingView(rootView, R.id.app_bar)
        ConnectionManager.bind(appBar)
        val headerView = ViewFinder.findChild<View>(R.id.forums_header, rootView)
            ?: throw missingView(rootView, R.id.forums_header)
        // The cast throws ClassCastException if forums_header is not a MaterialCardView, before
        // any child lookup runs.
        val headerRoot = headerView as MaterialCardView
        // These header children are only checked for presence; the binding keeps just the card and
        // the dots.
        ViewFinder.findChild<MaterialButton>(R.id.action_icon, headerView)
            ?: throw missingView(headerView, R.id.action_icon)
        ViewFinder.findChild<TextView>(R.id.header_title, headerView)
            ?: throw missingView(headerView, R.id.header_title)
        ViewFinder.findChild<ImageView>(R.id.header_icon, headerView)
            ?: throw missingView(headerView, R.id.header_icon)
        ViewFinder.findChild<TextView>(R.id.alert_text, headerView)
            ?: throw missingView(headerView, R.id.alert_text)
        ViewFinder.findChild<ImageView>(R.id.notification_icon, headerView)
            ?: throw missingView(headerView, R.id.notification_icon)
        ViewFinder.findChild<TextView>(R.id.first_name_input, headerView)
            ?: throw missingView(headerView, R.id.first_name_input)
        ViewFinder.findChild<TextView>(R.id.national_id_input, headerView)
            ?: throw missingView(headerView, R.id.national_id_input)
        ViewFinder.findChild<TextView>(R.id.semester_input, headerView)
            ?: throw missingView(headerView, R.id.semester_input)
        ViewFinder.findChild<TextView>(R.id.bookmark, headerView)
            ?: throw missingView(headerView, R.id.bookmark)
        ViewFinder.findChild<CircularRevealCardView>(R.id.header_counter_card, headerView)
            ?: throw missingView(headerView, R.id.header_counter_card)
        val dots = ViewFinder.findChild<ImageView>(R.id.dots, headerView)
            ?: throw missingView(headerView, R.id.dots)
        val headerBinding = ItemHolderBinding(headerRoot, dots, 2)
        val searchInput = ViewFinder.findChild<TextInputEditText>(R.id.search_input, rootView)
            ?: throw missingView(rootView, R.id.search_input)
        val fab = ViewFinder.findChild<ExtendedFloatingActionButton>(R.id.fab, rootView)
            ?: throw missingView(rootView, R.id.fab)
        val list = ViewFinder.findChild<RecyclerView>(R.id.forums_list, rootView)
            ?: throw missingView(rootView, R.id.forums_list)
        // subject_input and subject_layout must exist in the layout but are not kept in the
        // binding, so nothing here wires them.
        ViewFinder.findChild<TextInputEditText>(R.id.subject_input, rootView)
            ?: throw missingView(rootView, R.id.subject_input)
        ViewFinder.findChild<TextInputLayout>(R.id.subject_layout, rootView)
            ?: throw missingView(rootView, R.id.subject_layout)
        val titleInput = ViewFinder.findChild<TextInputEditText>(R.id.title_input, rootView)
            ?: throw missingView(rootView, R.id.title_input)

        return ListBinding(
            root = rootView as CoordinatorLayout,
            header = headerBinding,
            searchInput = searchInput,
            fab = fab,
            list = list,
            titleInput = titleInput,
        )
    }

    /**
     * Builds the missing-view error from the resource name of the ID, looked up through the given
     * view.
     */
    private fun missingView(view: View, id: Int): NullPointerException =
        NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

    override fun setupViews(
        view: View,
        savedInstanceState: Bundle?
    ) {
        binding.apply {
            // Every tap goes to a ForumsClickListener; the codes 0 to 4 map to the FAB, search,
            // title, header dots and header card, so reordering them changes what each view does.
            fab.setOnClickListener(ForumsClickListener(this@ManageForumsFragment, 0))
            searchInput.setOnClickListener(ForumsClickListener(this@ManageForumsFragment, 1))
            titleInput.setOnClickListener(ForumsClickListener(this@ManageForumsFragment, 2))
            header.dots.setOnClickListener(ForumsClickListener(this@ManageForumsFragment, 3))
            header.rootCard.setOnClickListener(ForumsClickListener(this@ManageForumsFragment, 4))
        }

        // Eight placeholder rows show until loadForums fills the adapter.
        val adapter = PlaceholderAdapter(R.layout.item_manage_forum, rows = 8)
        binding.list.layoutManager = LinearLayoutManager(requireContext())

        // Cancelled with the fragment's lifecycle, so loadForums does not outlive the screen.
        lifecycleScope.launch {
            loadForums(adapter)
        }
    }
}
