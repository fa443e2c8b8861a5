/*
 * Shows a paged, searchable list of rooms and opens a room's details screen on tap. The search
 * header and the room rows share one concatenated adapter. Queries go to the view model, and each
 * paging emission it produces is submitted to the rooms adapter. The sort gets a newest-first
 * default before collection starts, and scrolling to the end asks for the next page.
 */
package net.ralterex.medad.rooms.list

import app.adapter.OfferAdapter
import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import app.core.AssistantBaseActivity
import dagger.hilt.android.AndroidEntryPoint
import app.download.ActivityRoomsBinding
import app.filters.PlaceholderAdapter
import app.filters.SearchFieldAdapter
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import net.ralterex.medad.R
import app.rooms.ui2.AccessCourseRequest
import scrolling.handleOpportunityScrolling
import app.ui.SortItem
import android.content.Intent
import app.common.AppUtils
import app.model.ParticipantRole
import app.model.Room
import net.ralterex.medad.rooms.entry.RoomDetailsContainerActivity

@AndroidEntryPoint
class RoomsActivity : AssistantBaseActivity<ActivityRoomsBinding>() {

    // Injects the navigator and settings fields (kind 26) once the activity has a context.
    init {
        addOnContextAvailableListener(app.inject.ActivityInjector(this, 26))
    }

    val viewModel: AccessCourseRequest by viewModels()

    private lateinit var roomsAdapter: OfferAdapter
    lateinit var headerAdapter: SearchFieldAdapter
    lateinit var roomsConcatAdapter: ConcatAdapter
    lateinit var loadingAdapter: PlaceholderAdapter
    lateinit var headerConcatAdapter: ConcatAdapter

    override fun createBinding() = ActivityRoomsBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The first callback receives the tapped room; the second is left as a no-op.
        roomsAdapter = OfferAdapter(
            { openRoom(it) },
            { }
        )

        // Of the four callbacks only the query one is wired, forwarding each query to the view
        // model; the rest do nothing.
        headerAdapter = SearchFieldAdapter(
            getString(R.string.search_rooms),
            true,
            "",
            { query ->
                viewModel.search(query)
            },
            { },
            { },
            { }
        )

        // The header comes first, so the search field is row 0 and scrolls away with the rooms.
        roomsConcatAdapter = ConcatAdapter(headerAdapter, roomsAdapter)

        loadingAdapter = PlaceholderAdapter(R.layout.loading_rooms_item, 10)

        headerConcatAdapter = ConcatAdapter(headerAdapter, loadingAdapter)

        initSortBy()


        with(binding) {

            rvOpportunities.layoutManager = LinearLayoutManager(this@RoomsActivity)
            // Reaching the end of the list asks the view model for the next page.
            rvOpportunities.handleOpportunityScrolling(
                fetchNextPage = { viewModel.fetchNextPage() },
            )

            errorView.btnRemoveFilters.setOnClickListener {
                viewModel.clearFilters()
            }

            toolbar.setNavigationOnClickListener {
                finish()
            }
        }

        lifecycleScope.launch {
            // collectLatest cancels the previous block when a new PagingData arrives, so a new
            // search or cleared filters abandon the still-suspended submit of the older
            // generation.
            viewModel.pagingDataFlow.collectLatest { pagingData ->
                binding.rvOpportunities.adapter = roomsConcatAdapter
                roomsAdapter.submitData(pagingData)
            }
        }
    }

    /** Opens the room's own screen, as a tap on a room of the home list does. */
    private fun openRoom(room: Room) {
        // The role is passed in its API form via ParticipantRole.toApiValue and the status as its
        // raw value, under these string keys.
        val intent = Intent(this, RoomDetailsContainerActivity::class.java)
        intent.putExtra("hash_id", room.hashId)
        intent.putExtra("room_title", room.title)
        intent.putExtra("user_role", ParticipantRole.toApiValue(room.currentUserRole))
        intent.putExtra("room_status", room.status.value)
        AppUtils.startActivityWithLocaleAnimation(this, intent)
    }

    /**
     * Leaves alone a sort the view model already holds, for example one kept through recreation,
     * and sets the created-at item only when the current id is empty.
     */
    private fun initSortBy() {
        val createdAt = getString(R.string.created_at)
        val newestItem = SortItem("-created_at", createdAt)

        // Access the sort flow
        val sortFlow = viewModel.sort

        // Check if the flow is empty
        if (sortFlow.value.id.isEmpty()) {
            // Add the default sort item if the flow is empty
            sortFlow.value = newestItem
        }
    }

}
