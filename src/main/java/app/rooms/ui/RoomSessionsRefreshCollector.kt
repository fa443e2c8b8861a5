/*
 * Turns each filter state from sessionsViewModel into header chips. A "role" chip, labelled
 * through roleLabel, is added when a role is set; otherwise the list is empty.
 */
package app.rooms.ui

import app.filters.FilterChip
import net.ralterex.medad.rooms.entry.RoomSessionsFragment

private suspend fun RoomSessionsFragment.RoomSessionsRefreshCollector() {
    sessionsViewModel.filterStateFlow.flow.collect { filters ->
        val chips = mutableListOf<FilterChip>()
        filters.role?.let { role ->
            val labelRes = roleLabel(role).labelRes
            chips.add(FilterChip("role", getString(labelRes)))
        }

        headerAdapter.setChips(chips)
    }
}
