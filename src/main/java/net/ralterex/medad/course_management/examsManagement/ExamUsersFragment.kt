/*
 * Builds a form screen's binding by hand, then wires its clicks and starts loading. inflateBinding
 * checks the required children of an inflated CoordinatorLayout in order. It keeps five of them in
 * a CoordinatorFormBinding, or throws naming the first one absent. onViewCreated uses that binding
 * to set three click listeners and a linear layout manager on the list. It then launches
 * ExamUsersLoadingSequence with the fragment and a new PlaceholderAdapter. setSortOption records
 * the chosen sort item's id and closes the sort dialog.
 */
package net.ralterex.medad.course_management.examsManagement

import android.os.Bundle
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.AltItemBinding
import app.binding.CoordinatorFormBinding
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import androidx.viewbinding.ViewBindings
import connection.ConnectionManager
import exam.ui.ExamUsersClickListener
import exam.ui.ExamUsersHiltBase
import exam.ui.ExamUsersLoadingSequence
import kotlinx.coroutines.launch
import app.filters.PlaceholderAdapter

class ExamUsersFragment: ExamUsersHiltBase<CoordinatorFormBinding>() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The empty-state card and both text inputs each get their own ExamUsersClickListener,
        // told apart by the index 0, 1 or 2.
        binding!!.includedEmpty.card.setOnClickListener(ExamUsersClickListener(this, 0))
        binding!!.firstInput.setOnClickListener(ExamUsersClickListener(this, 1))
        binding!!.secondInput.setOnClickListener(ExamUsersClickListener(this, 2))

        val adapter = PlaceholderAdapter(2131558570, 6)

        binding!!.listView.layoutManager = LinearLayoutManager(requireContext())
        // Started in the fragment's lifecycleScope, so the load keeps running until the fragment
        // itself is destroyed.
        lifecycleScope.launch { ExamUsersLoadingSequence(this@ExamUsersFragment, adapter).load() }

    }

    override fun inflateBinding(): CoordinatorFormBinding {
        val view = layoutInflater.inflate(2131558705, null, false)
        // id of the first required child that is missing, reported in the exception below
        var id = 2131362467
        // The connection view goes to ConnectionManager.bind before the other children are
        // checked, so that call has happened even when this method later throws.
        val connectionView = ViewBindings.findChildViewById<View>(view, 2131362467)
        if (connectionView != null) {
            ConnectionManager.bind(connectionView)
            id = 2131363453
            val emptyView = ViewBindings.findChildViewById<View>(view, 2131363453)
            if (emptyView != null) {
                // The empty view is bound as soon as it is found, before the inputs are checked.
                val includedEmpty = AltItemBinding.bind(emptyView)
                id = 2131363474
                val firstInput = ViewBindings.findChildViewById<View>(view, 2131363474) as TextInputEditText?
                if (firstInput != null) {
                    id = 2131363475
                    val listView = ViewBindings.findChildViewById<View>(view, 2131363475) as RecyclerView?
                    if (listView != null) {
                        id = 2131363476
                        // This text field and the text input layout after it are required but not
                        // kept in the binding.
                        if ((ViewBindings.findChildViewById<View>(view, 2131363476) as TextInputEditText?) != null) {
                            id = 2131363477
                            if ((ViewBindings.findChildViewById<View>(view, 2131363477) as TextInputLayout?) != null) {
                                id = 2131363478
                                val secondInput = ViewBindings.findChildViewById<View>(view, 2131363478) as TextInputEditText?
                                if (secondInput != null) {
                                    return CoordinatorFormBinding(view as CoordinatorLayout, includedEmpty,
                                        firstInput, listView, secondInput)
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, if the second input is missing, id is 2131363478 when this runs, and that
        // resource's name is reported.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /** The sort picked in the sort dialog (newest_submission, highest_score, ...); the rows are a mock. */
    var selectedSort: String? = null

    fun setSortOption(item: app.ui.SortItem, dialog: com.google.android.material.bottomsheet.BottomSheetDialog) {
        // The id is stored before the dismiss, so selectedSort already holds the choice when the
        // dialog closes. Picking the same item again stores the same id.
        selectedSort = item.id
        dialog.dismiss()
    }
}
