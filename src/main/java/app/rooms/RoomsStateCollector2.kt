/*
 * Acts as one FlowCollector type shared by several flows, with mode choosing how each value
 * updates RoomsHomeFragment's views. Mode 0 switches the rooms area among shimmer, empty, error
 * and list. Modes 1 and 2 drive the button loading state and input error of the join and password
 * sheets. Any other mode treats values as AccessEvent and shows a snackbar, opens a session or
 * builds the password sheet. Every emit touches views, so collection has to run on the main
 * thread.
 */
package app.rooms

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.base.EmptyState
import app.base.ErrorState
import app.base.LoadingState
import app.base.MessageType
import app.base.SuccessState
import app.common.ViewUtils
import app.databinding.JoinRoomPasswordBinding
import app.model.Room
import app.result.AccessEvent
import app.result.ShowErrorSnack
import app.ui.appkinds.ActionClickListener
import androidx.viewbinding.ViewBindings
import net.ralterex.medad.core_ui.model.UiState
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import kotlinx.coroutines.flow.FlowCollector
import net.ralterex.medad.R
import net.ralterex.medad.rooms.RoomsHomeFragment

/**
 * Mode 0: rooms list state, 1: join sheet state, 2: password sheet state, 3: one-off events.
 */
class RoomsStateCollector2(
    private val fragment: RoomsHomeFragment,
    private val mode: Int
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when (mode) {
            0 -> {
                // A value that is not a UiState throws ClassCastException here.
                val state = value as UiState<*>
                when (state) {

                    is LoadingState -> {
                        // Each state sets the visibility of all three containers, so the latest
                        // state alone decides which one shows, whatever came before.
                        fragment.binding.emptyState.root.visibility = View.GONE
                        fragment.binding.errorState.root.visibility = View.GONE
                        fragment.binding.roomsRv.visibility = View.VISIBLE

                        // The shimmer adapter replaces the rooms adapter while loading, and a
                        // non-empty SuccessState swaps the rooms adapter back in.
                        fragment.binding.roomsRv.adapter = fragment.shimmerAdapter

                        fragment.shimmerAdapter.showShimmer()

                    }

                    is SuccessState -> {
                        // Shimmer is hidden on every success, whether the list is empty or not.
                        fragment.shimmerAdapter.hideShimmer()

                        val rooms =
                            state.data as List<Room>

                        // An empty list shows the empty state in place of an empty RecyclerView.
                        if (rooms.isEmpty()) {
                            fragment.binding.roomsRv.visibility = View.GONE
                            fragment.binding.errorState.root.visibility = View.GONE
                            fragment.binding.emptyState.root.visibility = View.VISIBLE
                            fragment.binding.emptyState.messageText.text = fragment.getString(R.string.rooms_admin_empty)
                        } else {
                            fragment.binding.emptyState.root.visibility = View.GONE
                            fragment.binding.errorState.root.visibility = View.GONE
                            fragment.binding.roomsRv.visibility = View.VISIBLE

                            fragment.binding.roomsRv.adapter = fragment.roomsAdapter
                            fragment.roomsAdapter.submitList(rooms)
                        }
                    }

                    is ErrorState -> {
                        fragment.shimmerAdapter.hideShimmer()

                        fragment.binding.roomsRv.visibility = View.GONE
                        fragment.binding.emptyState.root.visibility = View.GONE
                        fragment.binding.errorState.root.visibility = View.VISIBLE
                        // The error text comes directly from the state's error message.
                        fragment.binding.errorState.messageText.text =
                            state.error.message
                    }

                    is EmptyState -> Unit
                }
            }

            1 -> {
                val state = value as UiState<*>
                val joinBinding = fragment.joinRoomBinding
                // When the fragment holds no join binding, the state is ignored.
                if (joinBinding != null) {
                    // The button gets true only for LoadingState and false for every other state.
                    ViewUtils.setButtonLoading(
                        joinBinding.bshJoinRoomJoinBtn,
                        state is LoadingState,
                        fragment.requireContext().getDrawable(2131231076)
                    )
                    val inputLayout = joinBinding.bshJoinRoomInputLayout
                    // Only ErrorState shows a message, and every other state clears it along with
                    // the error space.
                    if (state is ErrorState) {
                        inputLayout.error = state.error.message
                        inputLayout.isErrorEnabled = true
                    } else if (state is EmptyState) {
                        inputLayout.error = null
                        inputLayout.isErrorEnabled = false
                    } else {
                        inputLayout.error = null
                        inputLayout.isErrorEnabled = false
                    }
                }
            }

            2 -> {
                val state = value as UiState<*>
                val passwordBinding = fragment.joinRoomPasswordBinding
                // Same handling as mode 1, applied to the password sheet's binding, button and
                // input layout.
                if (passwordBinding != null) {
                    ViewUtils.setButtonLoading(
                        passwordBinding.bshJoinRoomPasswordJoinBtn,
                        state is LoadingState,
                        fragment.requireContext().getDrawable(2131231076)
                    )
                    val inputLayout = passwordBinding.bshJoinRoomPasswordInputLayout
                    if (state is ErrorState) {
                        inputLayout.error = state.error.message
                        inputLayout.isErrorEnabled = true
                    } else if (state is EmptyState) {
                        inputLayout.error = null
                        inputLayout.isErrorEnabled = false
                    } else {
                        inputLayout.error = null
                        inputLayout.isErrorEnabled = false
                    }
                }
            }

            else -> {
                // Modes other than 0 to 2, such as 3, land here. A value that is not an
                // AccessEvent throws ClassCastException.
                val event = value as AccessEvent
                if (event is ShowErrorSnack) {
                    ViewUtils.showSnackbar(fragment.binding.root, MessageType.ERROR, event.message, null)
                } else if (event is NavigateToMeet) {
                    // Both sheets are dismissed before the session opens. A null dialog is
                    // skipped.
                    fragment.joinRoomDialog?.dismiss()
                    fragment.joinRoomPasswordDialog?.dismiss()
                    val sessionId = event.url
                    // openSession gets watermarkText as its third argument only when
                    // enableWatermark is true. Otherwise it gets null.
                    val password = if (event.enableWatermark) event.watermarkText else null
                    // An empty url opens no session and shows an error snackbar built from two
                    // string resources instead.
                    if (sessionId.length > 0) {
                        fragment.onlineSessionNavigator.openSession(fragment.requireContext(), sessionId, password)
                    } else {
                        ViewUtils.showSnackbar(
                            fragment.binding.root,
                            MessageType.ERROR,
                            fragment.getString(2132017668),
                            fragment.getString(2132017667)
                        )
                    }
                } else if (event is ShowPasswordBottomSheet) {
                    // Only the join sheet is dismissed here, because the password sheet built
                    // below takes its place.
                    fragment.joinRoomDialog?.dismiss()
                    val roomHashId = event.roomHashId
                    // The view is inflated without a parent, and the dialog returned by
                    // showBottomSheet hosts it.
                    val view = fragment.layoutInflater.inflate(2131558475, null, false)
                    // Binds the password sheet views; reports the first missing one.
                    var missingId = 2131362157
                    // Each lookup first sets missingId, so a failing lookup leaves that lookup's
                    // id for the exception. For example, if the input layout is absent, missingId
                    // is 2131362159. The five views are checked in this fixed order.
                    if (ViewBindings.findChildViewById<TextView>(view, 2131362157) != null) {
                        missingId = 2131362158
                        val passwordInput = ViewBindings.findChildViewById<TextInputEditText>(view, 2131362158)
                        if (passwordInput != null) {
                            missingId = 2131362159
                            val passwordLayout = ViewBindings.findChildViewById<TextInputLayout>(view, 2131362159)
                            if (passwordLayout != null) {
                                missingId = 2131362160
                                val joinButton = ViewBindings.findChildViewById<MaterialButton>(view, 2131362160)
                                if (joinButton != null) {
                                    missingId = 2131362161
                                    val titleView = ViewBindings.findChildViewById<TextView>(view, 2131362161)
                                    if (titleView != null) {
                                        // The root view is cast to LinearLayout, so the inflated
                                        // layout's root must be one.
                                        val passwordBinding = JoinRoomPasswordBinding(
                                            view as LinearLayout,
                                            passwordInput,
                                            passwordLayout,
                                            joinButton,
                                            titleView
                                        )
                                        // The binding is stored on the fragment before the sheet
                                        // appears, so later mode 2 emissions reach this sheet's
                                        // button and input layout.
                                        fragment.joinRoomPasswordBinding = passwordBinding
                                        val dialog = fragment.showBottomSheet(passwordBinding)
                                        fragment.joinRoomPasswordDialog = dialog
                                        titleView.text = event.roomTitle
                                        // The listener receives the room hash from this event, so
                                        // the join targets the room that asked for a password.
                                        joinButton.setOnClickListener(
                                            ActionClickListener(passwordBinding, fragment, roomHashId, 14)
                                        )
                                        dialog.setOnDismissListener(RoomsHomeDismissListener(fragment, 1))
                                        // The return skips the throw below. Reaching the throw
                                        // means one of the five views was missing.
                                        return
                                    }
                                }
                            }
                        }
                    }
                    // getResourceName turns the id into its package:type/name form for the
                    // message.
                    val resourceName = view.resources.getResourceName(missingId)
                    throw NullPointerException("Missing required view with ID: " + resourceName)
                }
            }
        }
    }
}
