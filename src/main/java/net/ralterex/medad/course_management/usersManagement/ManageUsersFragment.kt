/*
 * Shows the users assigned to a course in a RecyclerView and runs an add-user dialog that checks a
 * mobile number and a role before sending a member request. onViewCreated builds a search header,
 * a user list and a placeholder list, and joins them into two ConcatAdapters that share one
 * header. It then gives AssignmentsViewModel the activity's course id, loads the assignments and
 * starts a coroutine on the view lifecycle. showAddUserDialog inflates the dialog, resets the
 * selected state, loads its options and wires the dialog's buttons. submitUserForm reads the
 * dialog's fields and launches the request in the view model's scope. dialogBinding holds the open
 * dialog's binding until the view is destroyed.
 */
package net.ralterex.medad.course_management.usersManagement

import app.ui.management.ClickAction
import app.filters.PlaceholderAdapter
import app.filters.SearchFieldAdapter
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import closing.ManageUsersCloseListener
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.MaterialAutoCompleteTextView
import com.google.android.material.textfield.TextInputEditText
import coursemanagement.CourseSettingsViewModel
import app.binding.FabBinding
import app.common.AppUtils
import kotlinx.coroutines.launch
import app.ui.adapter2.SimpleItemBinding
import app.ui.adapter.MixedListAdapter
import app.usermanagement.appkinds.ItemClickListener
import net.ralterex.medad.course_management.R
import scrolling.applyScrollingBehaviorToAppBarLayout
import app.ui.SortItem
import app.base.EmptyState
import app.usermanagement.AssignmentsViewModel
import app.usermanagement.HiltManageUsersFragmentBase
import app.usermanagement.ManageUsersSetup as ManageUsersCallback
import app.usermanagement.ManageUsersClickListener
import app.usermanagement.ManageUsersDialogClickListener
import app.usermanagement.ManageUsersCallbacks as RoleFilterReset
import app.utils.ClipboardUtils
import app.usermanagement.flow
import app.usermanagement.manageUsersStartedCoroutine

class ManageUsersFragment : HiltManageUsersFragmentBase<FabBinding>() {

    lateinit var headerAdapter: SearchFieldAdapter
    lateinit var usersAdapter: MixedListAdapter
    /**
     * Both concat adapters wrap the same headerAdapter instance, so one search header sits above
     * either the real user rows or the placeholder rows.
     */
    lateinit var headerAndUsersAdapter: ConcatAdapter
    lateinit var headerAndShimmerAdapter: ConcatAdapter
    /**
     * Supplies eight shimmer rows from gradient_custom_shimmer_item, so the list has placeholder
     * content before any users arrive.
     */
    lateinit var usersShimmerAdapter: PlaceholderAdapter

    // Binding of the add-user dialog while it is shown
    @JvmField var dialogBinding: SimpleItemBinding? = null

    // The delegate's own getter is renamed: getUsersViewModel() is the screen's public accessor.
    @get:JvmName("usersViewModelDelegate")
    private val usersViewModel by viewModels<AssignmentsViewModel>()
    /**
     * Scoped to the host activity, so the course id comes from a view model that other fragments
     * in that activity can also reach.
     */
    private val parentViewModel by activityViewModels<CourseSettingsViewModel>()

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropped together with the view, so no reference to the dialog's views outlives it.
        dialogBinding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Both values are string resources, passed as SearchFieldAdapter's first two arguments.
        val drawableSearchIcon = getString(R.string.search_users)
        val drawableSearchLabel = getString(R.string.latest)

        headerAdapter = SearchFieldAdapter(
            drawableSearchIcon,
            drawableSearchLabel,
            RoleFilterReset(this, 0),
            ManageUsersCallback(this, 0),
            ManageUsersCallback(this, 1),
            RoleFilterReset(this, 2),
            10
        )
        usersAdapter = MixedListAdapter(RoleFilterReset(this, 3))
        usersShimmerAdapter = PlaceholderAdapter(R.layout.gradient_custom_shimmer_item, 8)

        headerAndUsersAdapter = ConcatAdapter(headerAdapter, usersAdapter)
        headerAndShimmerAdapter = ConcatAdapter(headerAdapter, usersShimmerAdapter)

        // If the activity has no course id yet, no key is set and nothing is loaded. Later,
        // submitUserForm returns early on the empty key, and showAddUserDialog skips loading its
        // options.
        val courseKey = parentViewModel.courseId.value
        courseKey?.let {
            usersViewModel.apply {
                assignmentsKey = courseKey
                loadAssignments()
            }
        }

        val createdAtSortItem = SortItem("-created_at", getString(R.string.latest))
        // The default "-created_at" sort is set only when the current sort title is empty, so a
        // sort the fragment-scoped view model already holds is kept when the view is created
        // again.
        if (usersViewModel.sortState.value.title.isEmpty()) {
            usersViewModel.sortState.value = createdAtSortItem
        }

        binding.list.apply {
            this.layoutManager = LinearLayoutManager(requireContext())
            applyScrollingBehaviorToAppBarLayout(ManageUsersCallback(this@ManageUsersFragment, 2), ManageUsersCallback(this@ManageUsersFragment, 3))
        }

        binding.fab.setOnClickListener(ManageUsersClickListener(this, 2))

        (binding.toolbar.actionButton as MaterialButton).setOnClickListener(ManageUsersClickListener(this, 0))

        // Runs in the fragment's lifecycleScope but is handed the view's lifecycle to work
        // against.
        lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.manageUsersLifecycleCoroutine(this@ManageUsersFragment)
        }
    }

    /**
     * Public accessor for the delegated view model, whose own generated getter is renamed to
     * usersViewModelDelegate.
     */
    fun getUsersViewModel(): AssignmentsViewModel {
        return usersViewModel
    }

    override fun createBinding(): FabBinding {
        return FabBinding.inflate(layoutInflater)
    }

    /**
     * Validation runs in a fixed order: empty mobile, then invalid mobile, then no role. Each
     * failure shows one message and returns, so with mobile "" only enter_mobile is shown, even if
     * no role is picked either.
     */
    fun submitUserForm(dialogBinding: SimpleItemBinding, isCurrentUser: Boolean) {

        with(dialogBinding) {
            val mobile = (mobileInput as TextInputEditText).text.toString()
            val selectedRole = usersViewModel.selectedFlow.flow.value
            val error = errorText as TextView

            // Hides any earlier error first, so a corrected field does not keep showing a stale
            // message.
            error.visibility = View.GONE

            if (mobile.isEmpty()) {
                error.text = getString(R.string.enter_mobile)
                error.visibility = View.VISIBLE
                return
            }
            if (!ClipboardUtils.isValidMobileNumber(mobile)) {
                error.text = getString(R.string.not_valid_mobile)
                error.visibility = View.VISIBLE
                return
            }
            // The role check reads selectedFlow.flow, while the request below uses selectedState;
            // if selectedState is null, nothing is launched and no error is shown.
            if (selectedRole == null) {
                error.text = getString(R.string.select_role)
                error.visibility = View.VISIBLE
                return
            }

            with(usersViewModel) {
                // Without a course key, the form stops silently after passing validation.
                if (assignmentsKey.isNullOrEmpty()) {
                    return
                }

                val selectedRoleId = selectedState.value
                selectedRoleId?.let {
                    // Launched in viewModelScope, so the request keeps running after the dialog
                    // closes or the view is destroyed, until the view model is cleared.
                    viewModelScope.launch {
                        memberRequestCoroutine(this@with, mobile, selectedRoleId, isCurrentUser)
                    }
                }
            }
        }
    }

    fun showAddUserDialog() {

        val dialogBinding = SimpleItemBinding.inflateAddMember(layoutInflater)
        val addUserDialog = AppUtils.showBindingDialog(requireContext(), dialogBinding, true)

        // Stored so that onDestroyView can clear it.
        this.dialogBinding = dialogBinding

        with(usersViewModel) {
            // Reset each time the dialog opens, so a choice from an earlier dialog does not carry
            // over.
            selectedState.value = EmptyState
            if (assignmentsKey.isNullOrEmpty()) {
                // Leaves only this with block: the dialog is still shown and its buttons are still
                // wired, but no options are loaded.
                return@with
            }
            viewModelScope.launch {
                loadStateCoroutine(this@with)
            }
        }

        with(dialogBinding) {
            (roleDropdown as MaterialAutoCompleteTextView).apply {
                onItemClickListener = ItemClickListener(this@ManageUsersFragment, 3)
            }
            (closeButton as MaterialButton).setOnClickListener(ClickAction(addUserDialog, 18))
            (secondaryButton as MaterialButton).setOnClickListener(ManageUsersClickListener(this@ManageUsersFragment, 1))
            (submitButton as Button).setOnClickListener(ManageUsersDialogClickListener(this@ManageUsersFragment, addUserDialog, 2))
        }

        with(addUserDialog) {
            // The job is created in the fragment's lifecycleScope and handed, together with the
            // fragment, to the dismiss listener.
            val sheetClosingCallbackJob = this@ManageUsersFragment.lifecycleScope.launch {
                viewLifecycleOwner.manageUsersStartedCoroutine(this@ManageUsersFragment, dialogBinding, addUserDialog)
            }
            setOnDismissListener(ManageUsersCloseListener(sheetClosingCallbackJob, this@ManageUsersFragment, 2))
        }
    }
}
