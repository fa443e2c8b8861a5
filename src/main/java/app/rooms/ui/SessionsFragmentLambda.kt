/*
 * Runs one fragment action chosen by index at construction time. Index 1 returns whether the
 * pending role is OWNER, and index 0 returns the loading flag's current value. Index 2 may request
 * the next page, and index 3 passes four sort options to the fragment. Every other index builds a
 * date range view whose buttons and confirm listener share two date references.
 */
package app.rooms.ui

import app.model.ParticipantRole
import app.ui.SortItem
import com.google.android.material.button.MaterialButton
import kotlin.jvm.internal.Ref
import net.ralterex.medad.R
import net.ralterex.medad.rooms.entry.RoomSessionsFragment

class SessionsFragmentLambda(
    private val fragment: RoomSessionsFragment,
    private val index: Int,
) : Function0<Any> {
    override fun invoke(): Any = when (index) {
        0 -> fragment.sessionsViewModel.loadingFlag.value
        1 -> fragment.sessionsViewModel.pendingAction.value == ParticipantRole.OWNER
        2 -> {
            // The next page is requested only when the last page has not loaded and no load is
            // running, which avoids duplicate page requests.
            if (!fragment.sessionsViewModel.lastPageLoaded && !fragment.sessionsViewModel.loadingFlag.value) {
                fragment.sessionsViewModel.loadMore()
            }
            // Returns Unit explicitly so this branch still yields a value of type Any.
            Unit
        }
        // Descending sort ids carry a leading minus sign, and the current sort id is passed along
        // with the options.
        3 -> fragment.h0(
            listOf(
                SortItem("-started_at", fragment.getString(R.string.started_at_local)),
                SortItem("started_at", fragment.getString(R.string.started_at_asc)),
                SortItem("-participants_count", fragment.getString(R.string.participants)),
                SortItem("-duration_minutes", fragment.getString(R.string.duration)),
            ),
            fragment.sessionsViewModel.sortState.value.id,
            // DISPATCH TO LAMBDA 28
            net.ralterex.medad.rooms.entry.RoomSessionsFragmentLambda(28, fragment)
        )
        else -> {
            val dateRangeBinding = ButtonRowVariantBinding.inflate(fragment.layoutInflater, null, false)

            // The button keeps its default label when the date or its value is null.
            fun updateDateButtonText(button: MaterialButton, prefix: String, date: B7.j?) {
                if (date?.u != null) {
                    button.text = "$prefix ${date.u}"
                }
            }

            updateDateButtonText(dateRangeBinding.startDateButton, fragment.getString(R.string.startedDate), fragment.sessionsViewModel.startDate)
            updateDateButtonText(dateRangeBinding.endDateButton, fragment.getString(R.string.endedDate), fragment.sessionsViewModel.endDate)

            // Both references start at the view model's current dates and are shared with the
            // button listeners and the confirm listener. Only the confirm listener passes them to
            // the view model.
            val fromRef = Ref.ObjectRef<B7.j?>().apply { element = fragment.sessionsViewModel.startDate }
            val toRef = Ref.ObjectRef<B7.j?>().apply { element = fragment.sessionsViewModel.endDate }

            fragment.f0(
                dateRangeBinding.root,
                ConfirmFilterListener(fragment, fromRef, toRef),
                RoomSessionsHandler(fragment, 0)
            )

            // Index 0 handles the start button with fromRef, and index 1 handles the end button
            // with toRef.
            dateRangeBinding.startDateButton.setOnClickListener(
                CollectionSpliteratorLambda(0, dateRangeBinding, fromRef, fragment)
            )

            dateRangeBinding.endDateButton.setOnClickListener(
                CollectionSpliteratorLambda(1, dateRangeBinding, toRef, fragment)
            )
        }
    }
}
