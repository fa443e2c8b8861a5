/*
 * Hosts a nested navigation graph for a course's contents and drives an expandable floating button
 * menu over it. On first creation it can jump the child graph straight to the chapter contents
 * screen using the "chapterId" argument. It then wires the bound views: the main button toggles
 * the menu through showFabMenu and hideFabMenu, two views open a chapter picker dialog, and two
 * others navigate to the new-content dashboard. A listener on the child NavController hides the
 * main button on the dashboard and reports each opened chapter to the activity-scoped
 * CourseSettingsViewModel. fabMenuOpen is the state that the toggle and the show/hide methods
 * share.
 */
package net.ralterex.medad.course_management.contentsManagement

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import com.google.android.material.floatingactionbutton.FloatingActionButton
import contentmanagement.ChapterPickerCoroutine
import app.contentmanagement.HiltContainerFragment
import app.contentmanagement.ManageContentsViewModel
import app.contentmanagement.repeatOnStartedCoroutine
import coursemanagement.CourseSettingsViewModel
import app.binding.FabPanelBinding
import app.download.DetailPanelBinding
import app.common.AppUtils
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.launch
import net.ralterex.medad.R
import androidx.viewbinding.ViewBindings
import app.contentmanagement.appkinds.ActionClickListener

class ManageContentsContainerFragment :
    HiltContainerFragment<FabPanelBinding>() {


    /**
     * Scoped to the activity, so this fragment and the content list fragments in the same activity
     * get the same instance.
     */
    val contentsViewModel: ManageContentsViewModel by activityViewModels()


    /**
     * Written only by showFabMenu (true) and hideFabMenu (false), and read by the main button's
     * click handler to pick which of the two to call.
     */
    var fabMenuOpen = false

    private val settingsViewModel by activityViewModels<CourseSettingsViewModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Runs only on first creation; after a restore, the child NavHostFragment brings back its
        // own back stack, and navigating again would push the chapter screen a second time.
        if (savedInstanceState == null) {
            // Bundle.getInt returns 0 for an absent key, so only an explicit -1 suppresses the
            // jump, and a null arguments bundle skips it entirely.
            arguments?.getInt("chapterId")?.let { defaultChapterId ->
                if (defaultChapterId != -1) {
                    val navHostFragment = childFragmentManager.findFragmentById(R.id.chapterContentNavHostFragment) as? NavHostFragment
                    navHostFragment?.let {
                        val navController = it.navController
                        // The id is passed as a String because the destination listener below
                        // reads it with getString; for example, 7 is sent as "7".
                        navController.navigate(R.id.action_manageContentsContainerFragment_to_manageChapterContentsFragment,
                            bundleOf("chapterId" to defaultChapterId.toString())
                        )
                    }
                }
            }
        }
        binding {
            rootView.setOnClickListener {
                if (fabMenuOpen) hideFabMenu() else showFabMenu()
            }
            secondaryButton.setOnClickListener {
                showChapterPicker()
            }
            subtitleText.setOnClickListener {
                showChapterPicker()
            }
            tertiaryView.setOnClickListener {
                // findNavController here resolves the NavController that hosts this fragment, not
                // the child graph's controller.
                findNavController().navigate(R.id.action_manageContentsContainerFragment_to_newContentDashboardFragment)
                // Collapsing the menu after navigating means the menu is closed when this screen
                // is shown again.
                hideFabMenu()
            }
            detailText.setOnClickListener {
                findNavController().navigate(R.id.action_manageContentsContainerFragment_to_newContentDashboardFragment)
                hideFabMenu()
            }
            chip.setOnClickListener {

            }
        }
        // Runs on every child graph destination change. Its first step controls the main button's
        // visibility. Its second step forwards the chapter id only when the chapter contents
        // screen opens.
        val subDestinationChangedListener: (NavController, NavDestination, Bundle?) -> Unit = { _, destination, args ->
            binding {
                rootView.isVisible = destination.id != R.id.newContentDashboardFragment
            }
            if (destination.id == R.id.manageChapterContentsFragment)
                args?.getString("chapterId")?.let {
                    // If the argument is missing or is not a String, the chain yields null and
                    // openChapter is not called.
                    settingsViewModel.openChapter(it)
                }
        }
        childFragmentManager.findFragmentById(R.id.chapterContentNavHostFragment)?.let {
            it as? NavHostFragment
        }?.let { subNavHostFragment ->
            val navController = subNavHostFragment.navController
            // NavController invokes a newly added listener at once if it already has a current
            // destination, so the button visibility and the chapter report apply immediately,
            // including after the jump above.
            navController.addOnDestinationChangedListener(subDestinationChangedListener)
        }
        // This is launched on every onViewCreated and is tied to the view's lifecycleScope,
        // so it ends when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch { repeatOnStartedCoroutine() }
    }

    /**
     * Inflates the layout without a parent and looks up each required view in turn. Before each
     * lookup it stores that view's id in missingId, so the first lookup that fails leaves its id
     * behind for the exception. For example, if the nav host container is absent, missingId is
     * R.id.chapterContentNavHostFragment when the chain stops.
     */
    override fun createBinding(): FabPanelBinding {
        val view = layoutInflater.inflate(R.layout.fragment_contents_container, null, false)
        // Id reported when a required view is missing from the layout
        var missingId = 2131363441
        val rootView = ViewBindings.findChildViewById<FloatingActionButton>(view, 2131363441)
        if (rootView != null) {
            missingId = R.id.chapterContentNavHostFragment
            // The nav host container is only checked for presence; it is not kept in the binding.
            if (ViewBindings.findChildViewById<FragmentContainerView>(view, R.id.chapterContentNavHostFragment) != null) {
                missingId = 2131363444
                val chip = ViewBindings.findChildViewById<FloatingActionButton>(view, 2131363444)
                if (chip != null) {
                    missingId = 2131363445
                    val detailText = ViewBindings.findChildViewById<LinearLayout>(view, 2131363445)
                    if (detailText != null) {
                        missingId = 2131363446
                        val tertiaryView = ViewBindings.findChildViewById<FloatingActionButton>(view, 2131363446)
                        if (tertiaryView != null) {
                            missingId = 2131363447
                            val subtitleText = ViewBindings.findChildViewById<LinearLayout>(view, 2131363447)
                            if (subtitleText != null) {
                                missingId = 2131364378
                                val secondaryButton = ViewBindings.findChildViewById<View>(view, 2131364378)
                                if (secondaryButton != null) {
                                    // The cast requires the layout root to be a CoordinatorLayout;
                                    // any other root type throws ClassCastException here.
                                    return FabPanelBinding(view as CoordinatorLayout, rootView, chip, detailText,
                                        tertiaryView, subtitleText, secondaryButton)
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Both panels fade out over 250 ms while sliding back to their resting offset. They become
     * invisible only when their animation finishes, so the fade stays visible.
     */
    fun hideFabMenu() {
        fabMenuOpen = false
        binding {
            secondaryButton.isVisible = false
            subtitleText.animate()
                .translationY(0f)
                .alpha(0f)
                .setDuration(250)
                .withEndAction {
                    // ViewPropertyAnimator runs an end action only when the animation ends
                    // normally. If showFabMenu starts a new animation on this view first, this
                    // action is cancelled and the panel stays visible.
                    subtitleText.isVisible = false
                }
                .start()

            detailText.animate()
                .translationY(0f)
                .alpha(0f)
                .setDuration(250)
                .withEndAction {
                    detailText.isVisible = false
                }
                .start()

            rootView.setImageResource(R.drawable.ic_add)
        }


    }

    @SuppressLint("RestrictedApi")
    fun showFabMenu() {
        // Visibility is set before the animations start, so the panels are drawn while they slide
        // and fade in.
        fabMenuOpen = true
        binding {
            secondaryButton.isVisible = true
            subtitleText.isVisible = true
            detailText.isVisible = true
            rootView.setImageResource(R.drawable.ic_add_circle_outline)

            // translationY is in pixels. The two panels stack above the button at -200 and -400,
            // and the lower one arrives sooner (150 ms against 250 ms).
            subtitleText.animate()
                .translationY(-200f)
                .alpha(1f)
                .setDuration(150)
                .start()

            detailText.animate()
                .translationY(-400f)
                .alpha(1f)
                .setDuration(250)
                .start()
        }
    }

    /**
     * Shows the picker layout in a dialog. The dialog's secondaryButton dismisses it, and
     * tertiaryView is handed to ActionClickListener with kind 15.
     */
    fun showChapterPicker() {
        val pickerBinding = DetailPanelBinding.inflate(layoutInflater)
        val dialog = AppUtils.showBindingDialog(requireContext(), pickerBinding, true)
        pickerBinding.secondaryButton.setOnClickListener {
            dialog.dismiss()
        }
        pickerBinding.tertiaryView.setOnClickListener {
            ActionClickListener(pickerBinding, this, 15).onClick(it as View)
        }

        // The picker's loading work runs as a separate job in the fragment's lifecycleScope, so it
        // also ends if the fragment is destroyed while the dialog is open.
        val job = lifecycleScope.launch(block = ChapterPickerCoroutine(this, pickerBinding, dialog, null))
        dialog.setOnDismissListener {
            // cancelAndJoin suspends and the dismiss listener is not a suspend function, so the
            // cancellation is wrapped in its own coroutine.
            lifecycleScope.launch {
                job.cancelAndJoin()
            }
        }
    }


}

/** DetailPanelBinding keeps its views in Object fields; the dialog's buttons are Views. */
private fun Any.setOnClickListener(listener: View.OnClickListener?) = (this as View).setOnClickListener(listener)
