/*
 * Serves as the FlowCollector for both of the devices fragment's collection coroutines, and the
 * kind chosen at construction decides how each emitted value is cast and shown. For states, it
 * toggles the list and error layouts, moves the list between the shimmer adapter and the real data
 * adapter, and splits a loaded list into the current device and the others. For events, it shows
 * only error snack events, as a snackbar on the root view.
 */
package app.profile

import android.view.View
import androidx.core.view.isVisible
import app.common.ViewUtils
import app.result.AccessEvent
import app.result.ShowErrorSnack
import kotlinx.coroutines.flow.FlowCollector
import app.base.MessageType
import net.ralterex.medad.core_ui.model.UiState
import app.model.TokenInfo
import net.ralterex.medad.my_danees.user_profile.ActiveDevicesFragment

/**
 * Collector for [ActiveDevicesFragment]: kind 0 renders the devices state,
 * any other kind handles one-off view model events.
 */
class ActiveDevicesCollector(
    val fragment: ActiveDevicesFragment,
    val kind: Int
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                // This is an unchecked cast, so a kind 0 collector that receives anything other
                // than a UiState throws a ClassCastException.
                val state = value as UiState<*>
                // These visibilities are set before the branch, so every state leaves the list and
                // the error layout in step; for example, Empty hides both.
                fragment.binding.recyclerView.isVisible =
                    state is UiState.Loading || state is UiState.Success
                fragment.binding.errorLayout.root.isVisible = state is UiState.Error
                when (state) {
                    is UiState.Loading -> {
                        // Show a loading shimmer while the devices are fetched.
                        fragment.binding.recyclerView.adapter = fragment.shimmerAdapter
                        // Both sections shimmer together, and every later state turns both
                        // shimmers off again.
                        fragment.otherDevicesShimmerAdapter.showShimmer()
                        fragment.currentDeviceShimmerAdapter.showShimmer()
                    }

                    is UiState.Success -> {
                        fragment.otherDevicesShimmerAdapter.hideShimmer()
                        fragment.currentDeviceShimmerAdapter.hideShimmer()
                        // This is an unchecked cast: the Success value is treated as a list of
                        // TokenInfo.
                        val devices = state.value as List<TokenInfo>

                        // Separate current and others
                        val currentDevice = devices.find { it.isCurrentToken }
                        // With no current entry, currentDevice is null and the adapter is given
                        // null. With two current entries, find keeps only the first, while filter
                        // drops both from the others.
                        val otherDevices = devices.filter { !it.isCurrentToken }

                        // Submit data
                        fragment.currentDeviceAdapter.item = currentDevice
                        fragment.currentDeviceAdapter.notifyChanged()

                        if (otherDevices.isNotEmpty()) {
                            fragment.binding.footer.variant.visibility = View.GONE
                            fragment.binding.recyclerView.visibility = View.VISIBLE
                            // The header flag is changed, and row 0 redrawn, only when the flag
                            // actually flips, so a repeated Success does not trigger needless item
                            // updates.
                            if (!fragment.otherDevicesHeaderAdapter.isHeaderVisible) {
                                fragment.otherDevicesHeaderAdapter.isHeaderVisible = true
                                fragment.otherDevicesHeaderAdapter.notifyItemChanged(0)
                            }
                            fragment.activeDevicesAdapter.submit(otherDevices)

                        } else {
                            // This branch hides the list again after the Success visibility set
                            // above, so with no other devices only the footer message remains
                            // visible.
                            fragment.binding.footer.title.text = fragment.getString(2132018175)
                            fragment.binding.footer.variant.visibility = View.VISIBLE
                            fragment.binding.recyclerView.visibility = View.GONE
                            if (fragment.otherDevicesHeaderAdapter.isHeaderVisible) {
                                fragment.otherDevicesHeaderAdapter.isHeaderVisible = false
                                fragment.otherDevicesHeaderAdapter.notifyItemChanged(0)
                            }
                            // Submitting an empty list clears rows left over from an earlier
                            // Success.
                            fragment.activeDevicesAdapter.submit(listOf())


                        }
                        // Set the main adapter back to the real data adapter
                        fragment.binding.recyclerView.adapter = fragment.realDataAdapter
                    }

                    is UiState.Error -> {
                        // Error stops the shimmers but leaves the list adapter as it was; the list
                        // is already hidden by the visibility set at the top.
                        fragment.otherDevicesShimmerAdapter.hideShimmer()
                        fragment.currentDeviceShimmerAdapter.hideShimmer()
                        // Show the error message in the error layout.
                        fragment.binding.errorLayout.message.text = state.error.message
                    }

                    is UiState.Empty -> {
                    }
                }
            }

            else -> {
                // Any kind other than 0 casts the value to an event, and a value that is not an
                // AccessEvent throws.
                val event = value as AccessEvent
                // Other AccessEvent types pass through with no visible effect.
                if (event is ShowErrorSnack) {
                    ViewUtils.showSnackbar(fragment.binding.root, MessageType.ERROR, event.message, null)
                }
            }
        }
    }
}
