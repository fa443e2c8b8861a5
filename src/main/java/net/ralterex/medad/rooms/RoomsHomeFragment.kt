/*
 * Shows the rooms list screen. createBinding inflates the layout and looks up each required view
 * by hand. onViewCreated wires the adapters and click listeners and starts RoomsStartedCollector,
 * and onResume asks RoomsViewModel to load rooms. A roomId argument opens the join dialog and
 * clicks its join button at once, using viewModel.token so that each id is handled only once.
 * createRoomDialog builds that bottom sheet, keeps its binding and dialog in fields, and seeds the
 * view model's create and delete states with EmptyState when they are unset.
 */
package net.ralterex.medad.rooms

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.adapter.OfferAdapter
import app.base.EmptyState
import app.download.SessionCall
import app.filters.PlaceholderAdapter
import app.binding.JoinRoomBinding
import app.databinding.JoinRoomPasswordBinding
import app.rooms.HiltBindingFragment
import app.rooms.JoinClickListener
import app.rooms.RoomsHomeClickListener
import app.rooms.RoomsHomeDismissListener
import app.rooms.RoomClickAction
import app.rooms.RoomsStartedCollector
import app.rooms.RoomsViewModel
import com.google.android.material.bottomsheet.BottomSheetDialog
import connection.ConnectionManager
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import kotlinx.coroutines.launch
import net.ralterex.medad.R

class RoomsHomeFragment :
    HiltBindingFragment<SessionCall>() {

    /**
     * Scoped to this fragment through viewModels, so its state, including token, outlives view
     * recreation and configuration changes.
     */
    val viewModel: RoomsViewModel by viewModels()

    /**
     * Assigned in onViewCreated. Reading it before then throws an
     * UninitializedPropertyAccessException.
     */
    lateinit var roomsAdapter: OfferAdapter
    lateinit var shimmerAdapter: PlaceholderAdapter

    lateinit var onlineSessionNavigator: RoomsHomePresenter

    /**
     * Set by createRoomDialog so that listeners can reach the dialog views. Each call replaces the
     * previous binding.
     */
    var joinRoomBinding: JoinRoomBinding? = null
    /**
     * Set together with joinRoomBinding by createRoomDialog.
     */
    var joinRoomDialog: BottomSheetDialog? = null
    var joinRoomPasswordBinding: JoinRoomPasswordBinding? = null
    var joinRoomPasswordDialog: BottomSheetDialog? = null

    public override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Open the dialog for a room passed in the arguments and confirm it right away
        val targetPage = this.arguments?.getString("roomId")

        if (targetPage != null) {
            // The token lives in the ViewModel, so comparing against it stops the same roomId from
            // reopening and re-joining after the view is recreated. A new id replaces the stored
            // one.
            if (viewModel.token != targetPage) {
                viewModel.token = targetPage

                val includedBinding = this.createRoomDialog(targetPage)
                // performClick runs the JoinClickListener set on the confirm button, as if the
                // user had tapped join with the id already filled in.
                includedBinding.bshJoinRoomJoinBtn.performClick()

            }
        }


        // Initialize Adapters
        roomsAdapter = OfferAdapter(
            RoomClickAction(
                this, 0
            ), RoomClickAction(
                this, 1
            )
        )
        // Created anew on each view creation, replacing any instances tied to an earlier view.
        shimmerAdapter = PlaceholderAdapter(R.layout.item_room_secondary, 8)

        val binding = binding
        val context = requireContext()
        // Only the layout manager is set here. Nothing in this method attaches an adapter to the
        // list.
        binding.roomsRv.layoutManager = LinearLayoutManager(context)

        // Each button gets its own RoomsHomeClickListener, and the integer codes 0 to 4 keep them
        // apart.
        binding.addButton.setOnClickListener(
            RoomsHomeClickListener(
                this, 0
            )
        )

        binding.searchButton.setOnClickListener(
            RoomsHomeClickListener(
                this, 1
            )
        )

        binding.filterButton.setOnClickListener(
            RoomsHomeClickListener(
                this, 2
            )
        )

        binding.clearButton.setOnClickListener(
            RoomsHomeClickListener(
                this, 3
            )
        )

        binding.errorState.actionButton.setOnClickListener(
            RoomsHomeClickListener(
                this, 4
            )
        )

        // Launched in the fragment's lifecycleScope, so the collector is cancelled when the
        // fragment is destroyed.
        this.lifecycleScope.launch {
            RoomsStartedCollector(this@RoomsHomeFragment).run()
        }
    }

    /**
     * Every required view is looked up by hand. A missing one throws NullPointerException with its
     * resource name, so a layout mismatch fails while the binding is built rather than later.
     */
    override fun createBinding(): ViewBinding {
        val inflater = this.layoutInflater

        // Inflate the RootView
        val view = inflater.inflate(R.layout.fragment_rooms_home, null as ViewGroup?, false)

        // Bind the included layouts first, then look up the direct children
        val connectionView = ViewBindings.findChildViewById<View>(view, R.id.connectionView)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.connectionView)
            )
        // The included connection and loading views are bound through ConnectionManager.bind
        // before the direct children are looked up.
        val boundMultiTypeHolder = ConnectionManager.bind(connectionView)

        val loadingView = ViewBindings.findChildViewById<View>(view, R.id.loadingView)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.loadingView)
            )
        val boundItemLinearBinding = ConnectionManager.bind(loadingView)

        val addButton = ViewBindings.findChildViewById<View>(view, R.id.addButton) as MaterialCardView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.addButton)
            )

        val searchButton = ViewBindings.findChildViewById<View>(view, R.id.searchButton) as TextView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.searchButton)
            )

        val filterButton = ViewBindings.findChildViewById<View>(view, R.id.filterButton) as MaterialCardView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.filterButton)
            )

        val clearButton = ViewBindings.findChildViewById<View>(view, R.id.clearButton) as MaterialCardView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.clearButton)
            )

        val roomsRv = ViewBindings.findChildViewById<View>(view, R.id.roomsRv) as RecyclerView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.roomsRv)
            )

        val rootMainLayout = ViewBindings.findChildViewById<View>(view, R.id.rootMainLayout) as LinearLayout?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.rootMainLayout)
            )

        // The arguments must follow SessionCall's constructor order. addButton, filterButton and
        // clearButton share a type, so swapping them would still compile but wire the wrong views.
        return SessionCall(
            view as CoordinatorLayout,  // The Root
            boundMultiTypeHolder,      // The bound include
            boundItemLinearBinding,    // The bound include
            addButton,
            searchButton,
            filterButton,
            clearButton,
            roomsRv,
            rootMainLayout,
        )
    }

    /**
     * Builds the join bottom sheet for a room id, stores its binding and dialog in the fields, and
     * returns the binding so callers can trigger the join.
     */
    fun createRoomDialog(roomId: String?): JoinRoomBinding {
        val inflater: LayoutInflater = this.layoutInflater

        // Inflate the dialog layout
        val view: View = inflater.inflate(
            R.layout.included_bottom_sheet_dialog_edittext, null as ViewGroup?, false
        )

        // Look up every view by hand and fail with the ID of the missing one
        val bodyTextView: TextView = ViewBindings.findChildViewById<View>(view, R.id.bodyTextView) as TextView? ?: run {
            throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.bodyTextView)
            )
        }

        // bodyTextView and titleTextView are looked up the same way. They are not passed to
        // JoinRoomBinding, but a missing one still throws.
        val confirmButton: MaterialButton = ViewBindings.findChildViewById<View>(view, R.id.confirmButton) as MaterialButton?
            ?: run {
                throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(R.id.confirmButton)
                )
            }

        val editTextInput: TextInputEditText =
            ViewBindings.findChildViewById<View>(view, R.id.editTextInput) as TextInputEditText? ?: run {
                throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(R.id.editTextInput)
                )
            }

        val inputLayout: TextInputLayout = ViewBindings.findChildViewById<View>(view, R.id.inputLayout) as TextInputLayout?
            ?: run {
                throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(R.id.inputLayout)
                )
            }

        val titleTextView: TextView = ViewBindings.findChildViewById<View>(view, R.id.titleTextView) as TextView? ?: run {
            throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.titleTextView)
            )
        }

        // Create a holder object that mimics what a ViewBinding usually is
        val ibinding: JoinRoomBinding = JoinRoomBinding(
            view as LinearLayout,
            confirmButton,
            editTextInput,
            inputLayout
        )
        // Overwrites any earlier dialog binding reference.
        this.joinRoomBinding = ibinding
        val bottomSheetDialogNullable = createDialog(ibinding)

        this.joinRoomDialog = bottomSheetDialogNullable

        val viewModel = this.viewModel
        // compareAndSet swaps in EmptyState only while the state is still null, so a state that is
        // already set is left unchanged.
        viewModel.createState.compareAndSet(null, EmptyState)
        viewModel.deleteState.compareAndSet(null, EmptyState)

        // Prefills the field with the room id. A null id leaves it empty.
        editTextInput.setText(roomId)

        // The two JoinClickListener instances take the fragment and the binding in opposite
        // orders. That order decides which constructor runs, so the two calls are not
        // interchangeable.
        inputLayout.setEndIconOnClickListener(
            JoinClickListener(
                this, ibinding
            )
        )

        confirmButton.setOnClickListener(
            JoinClickListener(
                ibinding, this
            )
        )

        // Code 0 picks the dismiss behaviour inside RoomsHomeDismissListener.
        bottomSheetDialogNullable.setOnDismissListener(
            RoomsHomeDismissListener(
                this, 0
            )
        )

        return ibinding
    }

    public override fun onResume() {
        super.onResume()
        // Runs on every resume, including the first one after onViewCreated, so the list is
        // refreshed each time the screen returns.
        viewModel.loadRooms()
    }



}
