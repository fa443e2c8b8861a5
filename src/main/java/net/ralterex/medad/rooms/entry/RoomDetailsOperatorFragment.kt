package net.ralterex.medad.rooms.entry

import android.os.Bundle
import android.view.View
import android.widget.ArrayAdapter
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.ViewModelStoreOwner
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import net.ralterex.medad.R
import net.ralterex.medad.databinding.RoomDetailsOperatorBinding
import app.rooms.ui.RoomDetailsClickListener
import app.rooms.ui.RoomDetailsLifecycleCollector
import app.rooms.ui.RoomDetailsOperatorFragmentBase
import app.rooms.ui.RoomDetailsOperatorSource
import app.rooms.ui.RoomDetailsSwitchListener
import app.rooms.ui.RoomDetailsTextWatcher
import app.rooms.ui.RoomFormViewModel
import app.rooms.ui.RoomStateObserveJob
import net.ralterex.medad.rooms.ui.RoomDetailsViewModel
import app.rooms.ui.SessionFilterViewModel
import app.course.ui.ItemClickListener
import net.ralterex.medad.rooms.RoomsHomePresenter
import app.rooms.ui.RoomDetailsForm
import app.rooms.ui.RoomDetailsStatusProvider
import rooms.RoomOperatorViewModel

class RoomDetailsOperatorFragment : RoomDetailsOperatorFragmentBase<RoomDetailsOperatorBinding>() {

    /**
     * Keys are the status codes, values the localized labels; mapOf keeps insertion order, so
     * label positions follow active, inactive (the room statuses the API takes).
     */
    val statusOptions by lazy {
        @Suppress("UNCHECKED_CAST")
        (RoomDetailsStatusProvider(this, 0)() as Map<String, String>)
    }
    val statusLabels by lazy {
        statusOptions.values.toList()
    }

    /**
     * Scoped to the owner produced by RoomDetailsOperatorSource rather than this fragment, so the
     * instance can be shared with whatever that owner serves.
     */
    val roomDetailsViewModel: RoomDetailsViewModel by viewModels(
        ownerProducer = { RoomDetailsOperatorSource(this, 3)() as ViewModelStoreOwner }
    )
    /**
     * Shared across the activity, so the selected session comes from outside this fragment.
     */
    val sessionFilterViewModel: SessionFilterViewModel by activityViewModels()

    lateinit var presenter: RoomsHomePresenter

    /** True while the form must not change (the status dropdown ignores picks then). */
    val isFormLocked get() = flag

    private val roomFormModel: RoomFormViewModel by viewModels()

    /** The form being edited. */
    fun getFormViewModel() = roomFormModel

    /** Status labels by API code, in dropdown order. */
    val statusLabelsByCode = lazy { statusOptions }

    /** API status codes by label. */
    val statusCodesByLabel = lazy { statusOptions.entries.associate { (code, label) -> label to code } }

    var flag = false

    // The screen's state under the names its helpers (app.rooms.ui) use: one view model holds the
    // room as loaded, the edited form, the save and the open-meeting requests and their events.
    val viewModel: RoomDetailsViewModel get() = roomDetailsViewModel
    val roomViewModel: RoomDetailsViewModel get() = roomDetailsViewModel
    val operatorViewModel: RoomDetailsViewModel get() = roomDetailsViewModel

    /** The edited form with the status picked in the dropdown. */
    @get:JvmName("getRoomDetailsForm")
    val formViewModel: RoomDetailsForm get() = RoomDetailsForm(roomDetailsViewModel, roomFormModel)

    /** The room container's view model: the viewer's role in the room. */
    val parentViewModel: RoomOperatorViewModel by activityViewModels()

    /** True while the form is filled from the loaded room, so its listeners write nothing back. */
    var isPopulating = false
    val isRestoring: Boolean get() = isPopulating
    val isUpdatingForm: Boolean get() = isPopulating

    /** The status labels by code that the status field shows. */
    val availableStatuses get() = statusLabelsByCode

    /** Leaves the screen. */
    fun onBackPressedForSetup() {
        requireActivity().onBackPressedDispatcher.onBackPressed()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The dropdown lists labels in map order, so a clicked position maps back to a key by the
        // same order.
        val adapter = ArrayAdapter(
            requireContext(),
            android.R.layout.simple_dropdown_item_1line,
            statusOptions.values.toList()
        )
        (binding.statusDropdown).setAdapter(adapter)



        // The integer passed to each watcher or listener selects which field it handles; every
        // number must stay unique within its listener type.
        binding.fifthInput.addTextChangedListener(RoomDetailsTextWatcher(this, 0))

        binding.eighthSwitch.setOnCheckedChangeListener(RoomDetailsSwitchListener(this, 0))

        binding.fourthInput.addTextChangedListener(RoomDetailsTextWatcher(this, 1))

        binding.seventhSwitch.setOnCheckedChangeListener(RoomDetailsSwitchListener(this, 1))

        binding.thirdInput.addTextChangedListener(RoomDetailsTextWatcher(this, 2))

        binding.firstSwitch.setOnCheckedChangeListener(RoomDetailsSwitchListener(this, 2))

        binding.firstInput.addTextChangedListener(RoomDetailsTextWatcher(this, 3))

        binding.secondInput.addTextChangedListener(RoomDetailsTextWatcher(this, 4))

        binding.sixthSwitch.setOnCheckedChangeListener(RoomDetailsSwitchListener(this, 3))

        binding.fifthSwitch.setOnCheckedChangeListener(RoomDetailsSwitchListener(this, 4))

        binding.thirdSwitch.setOnCheckedChangeListener(RoomDetailsSwitchListener(this, 5))

        binding.secondSwitch.setOnCheckedChangeListener(RoomDetailsSwitchListener(this, 6))

        binding.fourthSwitch.setOnCheckedChangeListener(RoomDetailsSwitchListener(this, 7))

        binding.statusDropdown.setOnItemClickListener(ItemClickListener(this, 5))

        binding.thirdButton.setOnClickListener(RoomDetailsClickListener(this, 0))

        binding.lastRow.setOnClickListener(RoomDetailsClickListener(this, 1))

        binding.firstRow.setOnClickListener(RoomDetailsClickListener(this, 2))

        binding.firstRowIcon.setOnClickListener(RoomDetailsClickListener(this, 3))

        binding.secondRowIcon.setOnClickListener(RoomDetailsClickListener(this, 4))

        binding.thirdRowIcon.setOnClickListener(RoomDetailsClickListener(this, 5))

        binding.firstButton.setOnClickListener(RoomDetailsClickListener(this, 6))

        binding.secondButton.setOnClickListener(RoomDetailsClickListener(this, 7))

        binding.floatingButton.setOnClickListener(RoomDetailsClickListener(this, 8))

        (binding.includedLayout.button).setOnClickListener(RoomDetailsClickListener(this, 9))

        // Collection is tied to the view's lifecycle scope and stops when the view is
        // destroyed.
        viewLifecycleOwner.lifecycleScope.launch(block = RoomDetailsLifecycleCollector(this@RoomDetailsOperatorFragment, null))

        this.observeRoomId()
    }

    override fun createBinding(): RoomDetailsOperatorBinding {
        // Inflated with no parent, so layout params from the root are not applied here.
        val root = layoutInflater.inflate(R.layout.room_details_operator, null, false)
        return RoomDetailsOperatorBinding.bind(root)
    }

    // Starts observing the room of the currently selected session, if one is selected.
    fun observeRoomId() {
        // Returns without observing when no session is selected (null value); the cast assumes the
        // selected-session state is a MutableStateFlow and throws otherwise.
        // With no session picked, the room of the container (its hash id extra) is shown.
        val sessionId = (sessionFilterViewModel.selectedSessionFlow.state as MutableStateFlow<*>)
            .value as String? ?: parentViewModel.hashId.value ?: return
        val viewModel = roomDetailsViewModel
        // The job runs in the view model's scope, so it outlives this view and is cancelled only
        // when the view model is cleared; each call starts another job.
        viewModel.viewModelScope.launch(block = RoomStateObserveJob(viewModel, sessionId, null))
    }
}
