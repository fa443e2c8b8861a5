/*
 * Turns view-model emissions into UI changes on a UserDetailsFragment, with the constructor's mode
 * choosing which of four handlers reads each value. Mode 0 casts values to AccessEvent and the
 * other modes cast them to AppBaseModel, so a value of the wrong type for its mode throws
 * ClassCastException. Mode 0 handles one-off events: an error snackbar, navigating up, and a
 * confirm dialog. Mode 1 switches the screen's list between a shimmer adapter and the items
 * adapter and fills the member fields. Modes 2 and 3 work on the edit dialog binding kept in
 * fragment.shimmerBinding and do nothing while it is null, so they only take effect after
 * UserEditDialogAction has stored it.
 */
package app.usermanagement

import android.os.Bundle
import android.view.View
import android.widget.ArrayAdapter
import androidx.core.os.bundleOf
import app.base.AppBaseModel
import app.base.EmptyState
import app.base.ErrorState
import app.base.LoadingState
import app.base.MessageType
import app.base.SuccessState
import app.binding.DetailBinding
import app.common.AppUtils
import app.common.ViewUtils
import app.deeplink.DeepLinkBuilder
import app.model.AccessPlan
import app.model.CourseMemberDetails
import app.navigation.DestinationEntry
import app.navigation.NavigationGraph
import app.navstate.NavGraphState
import app.request.DeepLinkRequest
import app.result.AccessEvent
import app.result.ShowErrorSnack
import kotlinx.coroutines.flow.FlowCollector
import net.ralterex.medad.course_management.R
import net.ralterex.medad.course_management.usersManagement.UserDetailsFragment

class UserDetailsStateHandler(
    private val fragment: UserDetailsFragment,
    private val mode: Int
) : FlowCollector<Any?> {

    /**
     * Mode 0 reads events, 1 the details state, 2 the access-plan form state; every other mode
     * value, including 3, goes to submit handling.
     */
    override suspend fun emit(value: Any?) {
        when (mode) {
            0 -> handleEvent(value as AccessEvent)
            1 -> handleDetailsState(value as AppBaseModel)
            2 -> handleFormState(value as AppBaseModel)
            else -> handleSubmitState(value as AppBaseModel)
        }
    }

    /**
     * Event types other than the three matched below fall into the empty else branch and are
     * ignored.
     */
    private fun handleEvent(event: AccessEvent) {
        when (event) {
            is ShowErrorSnack -> {
                // The cast throws if the fragment's binding is not a DetailBinding; the snackbar
                // is shown with no action.
                val root = (fragment.binding as DetailBinding).root
                ViewUtils.showSnackbar(root, MessageType.ERROR, event.message, null)
            }
            is NavigateUpEvent -> {
                // Navigate up; with a single back stack entry the task is relaunched at the parent destination
                val navController = com.bumptech.glide.c_2.z(fragment)
                // With more than one back stack entry the branch at the end simply pops; only a
                // single remaining entry needs the task to be rebuilt here.
                if (navController.backStackSize == 1) {
                    val activity = navController.activity
                    val extras = activity?.intent?.extras
                    // When this deep-link ids extra is missing, the activity is treated as opened
                    // normally and the parent chain is walked; when present, the deep-link path
                    // further down is taken.
                    val deepLinkIds = extras?.getIntArray("android-support-nav:controller:deepLinkIds")
                    val graph = navController.graph
                    if (deepLinkIds == null) {
                        // The !! throws if the graph has no current destination.
                        val currentDestination = graph.currentDestination!!
                        var previous = currentDestination.info.id
                        var parent = currentDestination.parent
                        // Walks up from the current destination and stops at the first parent
                        // whose start destination is not the child just left. Example: destination
                        // 7 in graph A whose start is 7, inside root whose start is A: both checks
                        // match, parent becomes null and the method returns with no navigation. If
                        // A's start were 5, the task would be relaunched at A.
                        while (parent != null) {
                            val parentInfo = parent.info
                            if (parent.graphInfo.startDestinationId != previous) {
                                val bundle = bundleOf()
                                // Only when the launching intent carries a data URI are that
                                // intent and the arguments of its matching deep link forwarded to
                                // the relaunched parent.
                                if (activity != null && activity.intent != null && activity.intent.data != null) {
                                    bundle.putParcelable(
                                        "android-support-nav:controller:deepLinkIntent",
                                        activity.intent
                                    )
                                    val rootGraph = graph.rootGraph
                                    val intent = activity.intent
                                    val match = rootGraph.matchDeepLink(
                                        DeepLinkRequest(intent.data, intent.action, intent.type, 13),
                                        rootGraph
                                    )
                                    if (match?.arguments != null) {
                                        // Arguments are copied into the bundle only when both the
                                        // match and the bundle returned by withDefaultArgs are
                                        // non-null.
                                        match.destination.withDefaultArgs(match.arguments)?.let { args ->
                                            bundle.putAll(args)
                                        }
                                    }
                                }
                                val builder = DeepLinkBuilder(navController)
                                val destinations = builder.destinations
                                // Clearing first leaves the rebuilt task with exactly one
                                // destination, the parent found above.
                                destinations.clear()
                                destinations.add(DestinationEntry(parentInfo.id, null))
                                // The intent is only filled in when the builder has a graph set.
                                if (builder.graph != null) {
                                    builder.fillInIntent()
                                }
                                builder.intent.putExtra("android-support-nav:controller:deepLinkExtras", bundle)
                                // The new task is started before this activity finishes, and the
                                // return ends the loop so only one relaunch happens.
                                builder.createTaskStackBuilder().startActivities()
                                activity?.finish()
                                return
                            }
                            previous = parentInfo.id
                            parent = parent.parent
                        }
                        // Reached only when every ancestor's start destination was the child below
                        // it, in which case nothing is navigated.
                        return
                    }
                    // Without hasDeepLink nothing happens on this path.
                    if (navController.hasDeepLink) {
                        val intent = activity!!.intent
                        val deepLinkExtras = intent.extras!!
                        // These !! are backed by the ids check above, which could only be non-null
                        // with an activity, intent and extras present.
                        val ids = deepLinkExtras.getIntArray("android-support-nav:controller:deepLinkIds")!!
                            .toMutableList()
                        val parcelableArray = deepLinkExtras.getParcelableArrayList<Bundle>(
                            "android-support-nav:controller:deepLinkArgs"
                        )
                        // At least two ids are needed, since the last one is dropped and the rest
                        // form the new task; with one id nothing happens. Example: ids [1, 4, 9]
                        // gives lastId 9 and relaunches with [1, 4].
                        if (ids.size >= 2) {
                            var lastId = ids.removeLast()
                            // The matching argument bundle is dropped too, so ids and bundles stay
                            // aligned by index.
                            parcelableArray?.removeLast()
                            val target = NavGraphState.findDestination(lastId, graph.searchRoot, null, false)
                            // When the dropped id resolves to a NavigationGraph, lastId is
                            // replaced by the info id of the value computed from that graph, so
                            // the comparison below uses that id rather than the graph's own.
                            if (target is NavigationGraph) {
                                lastId = com.bumptech.glide.c_2.A(target).info.id
                            }
                            val currentDestination = graph.currentDestination
                            // The task is rebuilt only when the dropped entry is the current
                            // screen; otherwise navigating up does nothing here.
                            if (currentDestination != null && lastId == currentDestination.info.id) {
                                val builder = DeepLinkBuilder(navController)
                                val bundle = bundleOf()
                                bundle.putParcelable("android-support-nav:controller:deepLinkIntent", intent)
                                deepLinkExtras.getBundle("android-support-nav:controller:deepLinkExtras")?.let {
                                    bundle.putAll(it)
                                }
                                builder.intent.putExtra("android-support-nav:controller:deepLinkExtras", bundle)
                                // Each remaining id is paired with the argument bundle at the same
                                // index, or null when there are no bundles, and the intent is
                                // filled in after every addition.
                                ids.forEachIndexed { index, id ->
                                    builder.destinations.add(DestinationEntry(id, parcelableArray?.get(index)))
                                    if (builder.graph != null) {
                                        builder.fillInIntent()
                                    }
                                }
                                builder.createTaskStackBuilder().startActivities()
                                // activity is non-null here, since the ids could only be read
                                // through it.
                                activity.finish()
                            }
                        }
                    }
                } else {
                    navController.popBackStack()
                }
            }
            is ForceUpdateDialogEvent -> {
                // The dialog shows the event's error message with the continue and cancel labels,
                // and gets UserDetailsAction in mode 0 as its action.
                AppUtils.showConfirmDialog(
                    fragment.requireContext(),
                    fragment.getString(R.string.continue_time),
                    event.errorMessage,
                    fragment.getString(R.string.cancel),
                    UserDetailsAction(fragment, 0)
                )
            }
            else -> {
            }
        }
    }

    /**
     * Loading shows the list with the shimmer adapter and hides the empty state and the toolbar,
     * which is reused below to show an error message.
     */
    private fun handleDetailsState(state: AppBaseModel) {
        when (state) {
            is LoadingState -> {
                val binding = fragment.binding as DetailBinding
                binding.footer.visibility = View.VISIBLE
                binding.list.visibility = View.VISIBLE
                binding.emptyState.root.visibility = View.GONE
                binding.toolbar.root.visibility = View.GONE
                binding.list.adapter = fragment.shimmerAdapter
                fragment.shimmerAdapter.showShimmer()
            }
            is SuccessState -> {
                // Success stops the shimmer and puts the items adapter back before the member
                // fields and device list are filled.
                val binding = fragment.binding as DetailBinding
                binding.footer.visibility = View.VISIBLE
                fragment.shimmerAdapter.hideShimmer()
                binding.list.adapter = fragment.itemsAdapter
                binding.toolbar.root.visibility = View.GONE
                // The unchecked cast throws if the success data is not CourseMemberDetails.
                val details = state.data as CourseMemberDetails
                binding.tagInput.setText("+" + details.user?.phoneCountryCode + details.user?.phoneNumber)
                binding.noteInput.setText(details.user?.firstName + " " + details.user?.lastName)
                binding.searchInput.setText(details.accessPlan?.title)
                val sessions = details.activatedDevices
                val list = sessions
                // With no activated devices the list is hidden and given an empty list, so rows
                // from an earlier emission are cleared, and the empty-state message is shown in
                // its place.
                if (list.isEmpty()) {
                    binding.list.visibility = View.GONE
                    fragment.itemsAdapter.submitList(emptyList())
                    binding.emptyState.root.visibility = View.VISIBLE
                    binding.emptyState.message.text = fragment.getString(R.string.user_dont_has_active_session)
                } else {
                    binding.list.visibility = View.VISIBLE
                    binding.emptyState.root.visibility = View.GONE
                    fragment.itemsAdapter.submitList(list)
                }
            }
            is ErrorState -> {
                // Errors hide the footer and show the message as the toolbar title; the list and
                // empty-state visibility are left as they were.
                fragment.shimmerAdapter.hideShimmer()
                val binding = fragment.binding as DetailBinding
                binding.footer.visibility = View.GONE
                binding.toolbar.root.visibility = View.VISIBLE
                binding.toolbar.title.text = state.error.message
            }
            else -> {
                // EmptyState leaves the screen unchanged; any other AppBaseModel subtype throws
                // NoWhenBranchMatchedException.
                if (state !is EmptyState) {
                    throw NoWhenBranchMatchedException()
                }
            }
        }
    }

    /**
     * Renders access-plan loading into the edit dialog's error text, submit button and dropdown;
     * with no stored dialog binding the state is dropped.
     */
    private fun handleFormState(state: AppBaseModel) {
        fragment.shimmerBinding?.let {
            val errorText = it.errorText
            when (state) {
                is LoadingState -> {
                    errorText.visibility = View.GONE
                }
                is SuccessState -> {
                    // The cast to List<AccessPlan> is unchecked, so element types are only checked
                    // when titles are read.
                    val items = state.data as List<AccessPlan>
                    // An empty plan list disables submitting and shows a message; a non-empty one
                    // enables it and fills the dropdown.
                    if (items.isEmpty()) {
                        errorText.visibility = View.VISIBLE
                        errorText.text = fragment.getString(R.string.has_any_access_plan)
                        it.submitButton.isEnabled = false
                    } else {
                        errorText.visibility = View.GONE
                        it.submitButton.isEnabled = true
                        // Titles keep the list's order, so a dropdown position refers to the plan
                        // at the same index.
                        it.dropdown.setAdapter(
                            ArrayAdapter(
                                fragment.requireContext(),
                                android.R.layout.simple_dropdown_item_1line,
                                items.map { plan -> plan.title }
                            )
                        )
                    }
                }
                is ErrorState -> {
                    errorText.visibility = View.VISIBLE
                    errorText.text = state.error.message
                }
                else -> {
                    // EmptyState hides the error text; any other unmatched subtype throws
                    // NoWhenBranchMatchedException.
                    if (state !is EmptyState) {
                        throw NoWhenBranchMatchedException()
                    }
                    errorText.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Drives the edit dialog's submit button, showing loading only for LoadingState and clearing
     * it for every other state.
     */
    private fun handleSubmitState(state: AppBaseModel) {
        fragment.shimmerBinding?.let {
            val submitButton = it.submitButton
            ViewUtils.setButtonLoading(submitButton, state is LoadingState, null)
            if (state != LoadingState) {
                when (state) {
                    is SuccessState -> {
                        // Success dismisses the dialog stored in statusHelper, if any.
                        fragment.statusHelper?.dismiss()
                    }
                    is ErrorState -> {
                        // Errors keep the dialog open and show the message in its error text.
                        it.errorText.visibility = View.VISIBLE
                        it.errorText.text = state.error.message
                    }
                    else -> {
                        if (state !is EmptyState) {
                            throw NoWhenBranchMatchedException()
                        }
                    }
                }
            }
        }
    }
}
