/*
 * Lists a course's accesses and saves the access form. The course id is read from the
 * activity-scoped CourseSettingsViewModel on each resume, to fetch the list, and again on save;
 * the fragment-scoped AccessesViewModel does both the fetching and the saving. saveAccess checks
 * the fields in a fixed order and stops at the first failure, with a message in titleView.
 * renderState then maps the save state onto that form and its dialog.
 */
package net.ralterex.medad.course_management.accessesManagement

import accesses.AccessesBaseFragment
import accesses.AccessesClickListener
import accesses.AccessesObserverCoroutine
import accesses.AccessesViewModel
import app.ui.adapter.MixedListAdapter
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.binding.FormBinding2
import app.binding.ListScreenBinding
import callbacks.ItemActionCallback
import com.google.android.material.button.MaterialButton
import app.common.setButtonLoading
import coursemanagement.CourseSettingsViewModel
import dialogs.FormDialog
import kotlinx.coroutines.launch
import app.filters.PlaceholderAdapter
import app.base.AppBaseModel
import app.base.EmptyState
import app.base.ErrorState
import app.base.LoadingState
import app.base.SuccessState

class ManageAccessesFragment : AccessesBaseFragment<ListScreenBinding>() {

    /** viewModel */
    val accessesViewModel: AccessesViewModel by viewModels()
    val courseViewModel: CourseSettingsViewModel by activityViewModels()

    /* ---------- Adapter & binding ---------- */
    var accessAdapter: MixedListAdapter? = null
    var placeholderAdapter: PlaceholderAdapter? = null
    var formBinding: FormBinding2? = null

    /**
     * Runs on every resume, so the list is fetched again each time the screen returns to the
     * foreground; while the course id is still null, nothing is fetched.
     */
    override fun onResume() {
        super.onResume()
        // Get course id from the shared course view model
        val courseId: String? = courseViewModel.courseId.value
        if (courseId != null) {
            accessesViewModel.fetchAccesses(courseId)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        accessAdapter = MixedListAdapter(ItemActionCallback(7, this))
        placeholderAdapter = PlaceholderAdapter(2131558564, 8);

        // Recycler view init
        binding.recyclerView.layoutManager =
            androidx.recyclerview.widget.LinearLayoutManager(requireContext())

        // Initialize listeners
        binding.actionFab.setOnClickListener(AccessesClickListener(this, 0))
        (binding.header.actionButton as MaterialButton).setOnClickListener(AccessesClickListener(this, 1))

        // Collect the screen state
        lifecycleScope.launch(block = AccessesObserverCoroutine(this, null))
    }

    /**
     * Clears the form binding before the base teardown, so the fragment keeps no reference to form
     * views once its view is gone.
     */
    override fun onDestroyView() {
        formBinding = null
        super.onDestroyView()
    }

    /* ---------- Inflater ---------- */
    override fun createBinding(): ListScreenBinding =
        inflateListScreen(layoutInflater)

    companion object {
        /** Render states for managing items */
        @JvmStatic
        fun renderState(
            self: ManageAccessesFragment,
            state: Any,
            binding: FormBinding2,
            dialog: FormDialog
        ) {
            // The when has no else branch, so a state of any other type leaves the button and
            // label unchanged. Empty and Loading hide the label, Error shows the message from the
            // state's error, and Success dismisses the dialog without touching the label.
            when (state) {
                is EmptyState -> {
                    binding.saveButton.setButtonLoading(false, null)
                    binding.titleView.isVisible = false
                }

                is LoadingState -> {
                    binding.saveButton.setButtonLoading(true, null)
                    binding.titleView.isVisible = false
                }

                is SuccessState<*> -> {
                    binding.saveButton.setButtonLoading(false, null)
                    /* dismisses the dialog after successful insert */
                    dialog.dismiss()
                }

                is ErrorState -> {
                    binding.saveButton.setButtonLoading(false, null)
                    binding.titleView.setText(state.error.message)
                    binding.titleView.isVisible = true
                }
            }
        }

    }

    /** Validates the access form and saves the access of the current course */
    fun saveAccess(c: FormBinding2, accessId: Int, afterAdd: Boolean) {
        // The inputs are used by position: emailInput holds the limit, and cityInput, phoneInput
        // and addressInput hold the three percentages. pushSwitch and darkModeSwitch become
        // pushNotification and hideMainActorFromList.
        val nameText = c.nameInput.text.toString()
        val limitText = c.emailInput.text.toString()
        val cts = c.cityInput.text.toString()
        val pts = c.phoneInput.text.toString()
        val ats = c.addressInput.text.toString()
        val resyncBool = c.pushSwitch.isChecked
        val darkBool = c.darkModeSwitch.isChecked

        // Hide the error label initially
        c.titleView.isVisible = false

        /** Name */
        if (nameText.isEmpty()) {
            c.titleView.text =
                getString(2132017636)
            c.titleView.isVisible = true
            return
        }

        /** Limit, required unless the switch is on */
        if (!c.notifySwitch.isChecked && limitText.isEmpty()) {
            c.titleView.text =
                getString(2132017633)
            c.titleView.isVisible = true
            return
        }
        /** Limit must be a non-negative number */
        val limit: Int? = limitText.toIntOrNull()
        // With the switch off, the limit must parse and be at least zero: "12" passes, while "-3"
        // and "abc" show the error.
        if (!c.notifySwitch.isChecked) {
            if (limit == null || limit < 0) {
                c.titleView.text =
                    getString(2132017643)
                c.titleView.isVisible = true
                return
            }
        }


        /** Percentages */
        if (cts.isEmpty() || pts.isEmpty() || ats.isEmpty()) {
            c.titleView.text =
                getString(2132017630)
            c.titleView.isVisible = true
            return
        }

        // A null percentage skips the comparisons that need it and reaches saveAccessToDatabase as
        // null.
        val pct1: Int? = cts.toIntOrNull();
        val pct2: Int? = pts.toIntOrNull();
        val pct3: Int? = ats.toIntOrNull();

        // check percentages
        if (pct1 != null && pct2 != null) if (pct2 > pct1) {
            c.titleView.text =
                getString(2132017647)
            c.titleView.isVisible = true
            return
        }

        if (pct1 != null && pct3 != null) if (pct3 > pct1) {
            c.titleView.text =
                getString(2132017648)
            c.titleView.isVisible = true
            return
        }

        // Get course id from the shared course view model
        val courseId: String? = courseViewModel.courseId.value
        // Without a course id the method ends here silently: nothing is saved and the error label
        // stays hidden.
        courseId?.let {
            accessesViewModel.saveAccessToDatabase(
                courseId = it,
                accessId = accessId,
                titleValue = nameText,
                limitValue = limit ?: 0,
                totalPercentage = pct1,
                practiceExamPercentage = pct2,
                homeworkPercentage = pct3,
                pushNotification = resyncBool,
                hideMainActorFromList = darkBool,
                afterAdd = afterAdd
            )
        }
    }

}
