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
import app.adapter.OfferAdapter
import app.base.EmptyState
import app.common.ScreenUtils
import app.dialogs.Dialog2
import app.dialogs.createDialog
import app.download.SessionCall
import app.filters.PlaceholderAdapter
import app.permissions.NameViews
import app.rooms.HiltBindingFragment
import app.rooms.RoomsDialogListener
import app.rooms.RoomsHomeClickListener
import app.rooms.RoomsHomeDismissListener
import app.rooms.RoomsHomeItemClickListener
import app.rooms.RoomsHomePresenter
import app.rooms.RoomsStartedCollector
import app.rooms.RoomsViewModel
import app.util.ViewFinder
import app.views.ConnectionManager
import app.views.IncludedLayoutBinding
import app.playback.MultiTypeHolder
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import kotlinx.coroutines.launch
import net.ralterex.medad.R

class RoomsHomeFragment :
    HiltBindingFragment<SessionCall>() {

    private val viewModel: RoomsViewModel by viewModels()

    lateinit var roomsAdapter: OfferAdapter
    lateinit var headerAdapter: PlaceholderAdapter

    var roomSelector: RoomsHomePresenter? = null

    var dialogBinding: IncludedLayoutBinding? = null
    var bottomSheetDialog: Dialog2? = null
    var eventHandler: NameViews? = null
    var secondaryDialog: Dialog2? = null

    public override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Open the dialog for a room passed in the arguments and confirm it right away
        val targetPage = this.arguments?.getString("roomId")

        // This only runs when the arguments carry a roomId. Comparing it with the token stored in
        // the view model keeps the same room from being opened and confirmed again when the view
        // is recreated, for example after a rotation.
        if (targetPage != null) {
            if (viewModel.token != targetPage) {
                viewModel.token = targetPage

                // The dialog is built, prefilled with the room id, and its confirm action is fired
                // at once, so the room is joined without the user pressing anything.
                val includedBinding = this.createRoomDialog(targetPage)
                (includedBinding.confirmButton as MaterialButton).performClick()

            }
        }


        // Initialize Adapters
        roomsAdapter = OfferAdapter(
            RoomsHomeItemClickListener(
                this, 0
            ), RoomsHomeItemClickListener(
                this, 1
            )
        )
        // This placeholder adapter shows the item_room_secondary layout with an argument of 8.
        headerAdapter = PlaceholderAdapter(R.layout.item_room_secondary, 8)

        val binding = binding
        val context = requireContext()
        val screenUtils = ScreenUtils.dataStoreProperties
        binding.recyclerView.layoutManager = LinearLayoutManager(context)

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

        (binding.includedLayout.confirmButton as MaterialButton).setOnClickListener(
            RoomsHomeClickListener(
                this, 4
            )
        )

        // The collection runs only while the view lifecycle is at least STARTED. It is cancelled
        // on stop and restarted on start, so no UI updates reach a stopped view.
        this.lifecycleScope.launch {
            val startedCollector = RoomsStartedCollector(this@RoomsHomeFragment)
            val lifecycle = this@RoomsHomeFragment.viewLifecycleOwner.lifecycle
            lifecycle.repeatOnLifecycle(
                Lifecycle.State.STARTED,
                startedCollector
            )
        }
    }

    /**
     * Each required view is looked up by ID. If one is missing, a NullPointerException is thrown
     * that names the resource. The included layouts are bound through their own binders before the
     * direct children are looked up.
     */
    protected override fun createBinding(): ViewBinding {
        val inflater = this.layoutInflater

        // Inflate the RootView
        val view = inflater.inflate(R.layout.fragment_rooms_home, null as ViewGroup?, false)

        // Bind the included layouts first, then look up the direct children
        val connectionView = ViewFinder.findChildView(R.id.connectionView, view)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.connectionView)
            )
        val boundMultiTypeHolder = ConnectionManager.bind(connectionView)

        val loadingView = ViewFinder.findChildView(R.id.loadingView, view)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.loadingView)
            )
        val boundItemLinearBinding = MultiTypeHolder.bindLinearItem(loadingView)

        val addButton = ViewFinder.findChildView(R.id.addButton, view) as MaterialCardView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.addButton)
            )

        val searchButton = ViewFinder.findChildView(R.id.searchButton, view) as TextView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.searchButton)
            )

        val filterButton = ViewFinder.findChildView(R.id.filterButton, view) as MaterialCardView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.filterButton)
            )

        val clearButton = ViewFinder.findChildView(R.id.clearButton, view) as RecyclerView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.clearButton)
            )

        val rootMainLayout = ViewFinder.findChildView(R.id.rootMainLayout, view) as LinearLayout?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.rootMainLayout)
            )

        return SessionCall(
            view as CoordinatorLayout,  // The Root
            boundMultiTypeHolder,      // The bound include
            boundItemLinearBinding,    // The bound include
            addButton,
            searchButton,
            filterButton,
            clearButton,
            rootMainLayout,
        )
    }

    fun getViewModel(): RoomsViewModel {
        return this.viewModel
    }

    /**
     * Builds a bottom-sheet dialog with a text field prefilled with roomId. The binding and the
     * dialog are kept in fields so the listeners can reach them later.
     */
    fun createRoomDialog(roomId: String?): IncludedLayoutBinding {
        val inflater: LayoutInflater = this.layoutInflater

        // Inflate the dialog layout
        val view: View = inflater.inflate(
            R.layout.included_bottom_sheet_dialog_edittext, null as ViewGroup?, false
        )

        // Look up every view by hand and fail with the ID of the missing one
        val bodyTextView: TextView = ViewFinder.findChildView(R.id.bodyTextView, view) as TextView? ?: run {
            throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.bodyTextView)
            )
        }

        val confirmButton: MaterialButton = ViewFinder.findChildView(R.id.confirmButton, view) as MaterialButton?
            ?: run {
                throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(R.id.confirmButton)
                )
            }

        val editTextInput: TextInputEditText =
            ViewFinder.findChildView(R.id.editTextInput, view) as TextInputEditText? ?: run {
                throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(R.id.editTextInput)
                )
            }

        val inputLayout: TextInputLayout = ViewFinder.findChildView(R.id.inputLayout, view) as TextInputLayout?
            ?: run {
                throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(R.id.inputLayout)
                )
            }

        val titleTextView: TextView = ViewFinder.findChildView(R.id.titleTextView, view) as TextView? ?: run {
            throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.titleTextView)
            )
        }

        // Create a holder object that mimics what a ViewBinding usually is
        val ibinding: IncludedLayoutBinding = IncludedLayoutBinding(
            view as LinearLayout,
            confirmButton,
            editTextInput,
            inputLayout,
            2
        )
        this.dialogBinding = ibinding
        val bottomSheetDialogNullable = createDialog(this, ibinding, 6)

        this.bottomSheetDialog = bottomSheetDialogNullable

        val viewModel = this.getViewModel()
        // compareAndSet only fills in EmptyState when no state is present yet, so any state that
        // already exists from an earlier dialog is kept.
        viewModel.createState.compareAndSet(null, EmptyState)
        viewModel.deleteState.compareAndSet(null, EmptyState)

        // A null roomId leaves the field empty.
        editTextInput.setText(roomId)

        inputLayout.setEndIconOnClickListener(
            RoomsDialogListener(
                this, ibinding
            )
        )

        confirmButton.setOnClickListener(
            RoomsDialogListener(
                ibinding, this
            )
        )

        // The dismiss listener is given the fragment and the value 0.
        bottomSheetDialogNullable.setOnDismissListener(
            RoomsHomeDismissListener(
                this, 0
            )
        )

        return ibinding
    }

    public override fun onResume() {
        super.onResume()
        // The room list is reloaded on every resume, including when returning from the session
        // screen.
        viewModel.loadRooms()
    }



}
