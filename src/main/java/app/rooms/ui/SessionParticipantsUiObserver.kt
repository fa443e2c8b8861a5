/*
 * Updates the participants screen from its view model's flows through one FlowCollector whose emit
 * branches on the mode fixed at construction. Each branch casts the value to the type it expects,
 * so an instance must be collected only from the matching flow, or the cast throws
 * ClassCastException. The load-state branch switches the list between the shimmer adapter and
 * concatAdapter and toggles the empty and error views. The sort and filter branches update
 * headerAdapter.
 */
package app.rooms.ui

import android.view.View
import app.base.AppBaseModel
import app.base.EmptyState
import app.base.ErrorState
import app.base.LoadingState
import app.base.MessageType
import app.base.SuccessState
import app.common.ViewUtils
import app.filters.FilterChip
import app.result.AccessEvent
import app.result.ShowErrorSnack
import app.ui.SortItem
import kotlinx.coroutines.flow.FlowCollector
import net.ralterex.medad.R
import net.ralterex.medad.rooms.entry.SessionParticipantsFragment

/**
 * Handles the values of the participants screen's flows; [mode] tells which flow is collected:
 * 0 events, 1 load state, 2 sort, otherwise filters.
 */
class SessionParticipantsUiObserver(
    val fragment: SessionParticipantsFragment,
    val mode: Int
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (mode) {
            0 -> {
                val event = value as AccessEvent
                // Only ShowErrorSnack gets a response: an error-styled snackbar on the binding
                // root. Every other event is ignored.
                if (event is ShowErrorSnack) {
                    ViewUtils.showSnackbar(
                        fragment.binding.root,
                        MessageType.ERROR,
                        event.message,
                        null
                    )
                }
            }

            1 -> with(fragment) {
                when (val state = value as AppBaseModel<*>) {
                    is LoadingState -> {
                        // While loading, the list stays visible but holds shimmerAdapter.
                        // participantsShimmerAdapter shows its shimmer, and the empty and error
                        // views are hidden.
                        binding.sessionParticipantsRv.visibility = View.VISIBLE
                        binding.emptyState.root.visibility = View.GONE
                        binding.errorState.root.visibility = View.GONE
                        binding.sessionParticipantsRv.adapter = shimmerAdapter
                        participantsShimmerAdapter.showShimmer()
                    }

                    is SuccessState<*> -> {
                        // This cast is unchecked, so the element type is not verified here; a
                        // wrong element type fails only later, when the items are read.
                        @Suppress("UNCHECKED_CAST")
                        val items = state.items as List<SessionParticipantUi>
                        binding.sessionParticipantsRv.visibility = View.VISIBLE
                        binding.errorState.root.visibility = View.GONE
                        // Example: zero items clear participantsAdapter and show the empty view
                        // with the no_participants text, while three items hide that view and
                        // submit those three.
                        if (items.isEmpty()) {
                            participantsAdapter.submitList(emptyList())
                            binding.emptyState.root.visibility = View.VISIBLE
                            binding.emptyState.title.text = getString(R.string.no_participants)
                        } else {
                            binding.emptyState.root.visibility = View.GONE
                            // Each new non-empty list is submitted, whichever adapter is attached.
                            participantsAdapter.submitList(items)
                        }
                        // Each success stops the shimmer and restores concatAdapter, undoing the
                        // loading branch for empty and non-empty lists alike.
                        participantsShimmerAdapter.hideShimmer()
                        binding.sessionParticipantsRv.adapter = concatAdapter
                    }

                    is ErrorState -> {
                        // Errors also restore concatAdapter and submit an empty list, so rows from
                        // an earlier success are cleared while the error view shows.
                        participantsShimmerAdapter.hideShimmer()
                        binding.sessionParticipantsRv.visibility = View.VISIBLE
                        binding.sessionParticipantsRv.adapter = concatAdapter
                        binding.emptyState.root.visibility = View.GONE
                        binding.errorState.root.visibility = View.VISIBLE
                        binding.errorState.message.text = state.error.message
                        participantsAdapter.submitList(emptyList())
                    }

                    is EmptyState -> {
                        // no-op
                    }
                }
            }

            2 -> {
                val sort = value as SortItem
                fragment.headerAdapter.setSortTitle(sort.title)
            }

            else -> with(fragment) {
                val filters = value as ParticipantsFilterState
                // Only the role filter produces a chip, so chips holds zero or one entry, and it
                // is passed to the header even when empty.
                val chips = ArrayList<FilterChip>()
                filters.role?.let { role ->
                    val labelRes = roleLabel(role).labelRes
                    chips.add(FilterChip("role", getString(labelRes)))
                }

                headerAdapter.setChips(chips)
            }
        }
    }
}
