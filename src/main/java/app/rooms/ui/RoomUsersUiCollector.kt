/*
 * Turns values from the users screen's flows into view changes on the RoomUsersFragment, with one
 * collector instance per flow picked by kind: 0 shows snackbars for access events, 1 drives the
 * users list, 2 sets the header's sort text, and any other kind rebuilds the role filter chips.
 * Each branch first casts the value, so a value of the wrong type for its kind throws
 * ClassCastException. The list branch moves the RecyclerView between the shimmer adapter while
 * loading and the concat adapter once data or an error arrives.
 */
package app.rooms.ui

import android.view.View
import app.filters.FilterChip
import app.base.AppBaseModel
import app.base.EmptyState
import app.base.ErrorState
import app.base.LoadingState
import app.base.MessageType
import app.base.SuccessState
import app.common.showSnackbar
import app.ui.SortItem
import app.roles.labelOf
import app.result.AccessEvent
import app.result.ShowErrorSnack
import app.result.ShowSuccessSnack
import kotlinx.coroutines.flow.FlowCollector
import net.ralterex.medad.R
import net.ralterex.medad.rooms.entry.RoomUsersFragment

/** Applies values from the users screen's flows; [kind] selects which flow this collector serves. */
class RoomUsersUiCollector(private val fragment: RoomUsersFragment, private val kind: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                    value as AccessEvent
                    // The success snack ignores the event's contents and shows the fixed
                    // updated-successfully string; the error snack shows the event's own message.
                    when (value) {
                        is ShowErrorSnack -> fragment.binding.root.showSnackbar(MessageType.ERROR, value.message, null)
                        is ShowSuccessSnack -> fragment.binding.root.showSnackbar(MessageType.SUCCESS, fragment.getString(R.string.message_updated_successfully), null)
                    }

            }
            1 -> {
                    value as AppBaseModel
                    val b = fragment.binding
                    when (value) {
                        is LoadingState -> {
                            b.roomUsersRv.visibility = View.VISIBLE
                            b.emptyLayout.root.visibility = View.GONE
                            b.errorLayout.root.visibility = View.GONE

                            // Loading swaps in the shimmer adapter before starting its shimmer, so
                            // placeholder rows stand in for real data.
                            b.roomUsersRv.adapter = fragment.shimmerAdapter
                            fragment.roomUsersShimmerAdapter.showShimmer()
                        }

                        is SuccessState -> {
                            val data = value.data

                            b.roomUsersRv.visibility = View.VISIBLE
                            b.errorLayout.root.visibility = View.GONE

                            // An empty result still clears the users adapter, so rows from an
                            // earlier load don't linger behind the empty message.
                            if (data.isEmpty()) {
                                fragment.roomUsersAdapter.submitList(emptyList())
                                b.emptyLayout.root.visibility = View.VISIBLE
                                b.emptyLayout.emptyText.text = fragment.getString(R.string.empty_rooms_list)
                            } else {
                                b.emptyLayout.root.visibility = View.GONE
                                fragment.roomUsersAdapter.submitList(data)
                            }

                            // Shimmer stops and the concat adapter is set only when not already
                            // attached, which avoids reattaching it on every data emission.
                            fragment.roomUsersShimmerAdapter.hideShimmer()
                            if (b.roomUsersRv.adapter != fragment.concatAdapter) {
                                b.roomUsersRv.adapter = fragment.concatAdapter
                            }
                        }

                        is ErrorState -> {
                            fragment.roomUsersShimmerAdapter.hideShimmer()

                            b.roomUsersRv.visibility = View.VISIBLE
                            // Unlike success, error sets the concat adapter every time and empties
                            // the list, so no old rows remain with the error message.
                            b.roomUsersRv.adapter = fragment.concatAdapter
                            b.emptyLayout.root.visibility = View.GONE
                            b.errorLayout.root.visibility = View.VISIBLE
                            b.errorLayout.errorText.text = value.error.message
                            fragment.roomUsersAdapter.submitList(emptyList())
                        }

                        is EmptyState -> {
                            // An empty state needs no change on screen
                        }
                    }

            }
            2 -> {
                    value as SortItem
                    // Each SortItem replaces the header's text with its title.
                    fragment.headerAdapter.setText2(value.title)

            }
            else -> {
                    // Reached for any kind other than 0, 1 or 2; a null role leaves the chip list
                    // empty, which clears the header's chips.
                    value as RoleFilterReset
                    val chips = ArrayList<FilterChip>()
                    value.role?.let { role ->
                        chips.add(FilterChip("role", fragment.getString(role.labelOf().labelRes)))
                    }
                    fragment.headerAdapter.setChips(chips)

            }
        }
    }
}
