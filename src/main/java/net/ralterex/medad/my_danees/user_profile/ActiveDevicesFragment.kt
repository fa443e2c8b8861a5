/*
 * Shows the active-devices list: the current device, a section header with its own dialog action,
 * then the other devices, all joined in one ConcatAdapter. A second ConcatAdapter of the same
 * shape holds loading placeholders and uses the same header adapter instance. onViewCreated builds
 * every adapter first, then sets up the list and the footer button, and only then launches the
 * collector coroutine that reads these adapters.
 */
package net.ralterex.medad.my_danees.user_profile

import app.ui.adapter.MixedListAdapter
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import courses.forum.coroutines.appkinds.ClickHandler
import app.ui.callbacks.CaseDispatcher
import com.google.android.material.button.MaterialButton
import databinding.ActiveDevicesFragmentBinding
import app.filters.PlaceholderAdapter
import kotlinx.coroutines.launch
import net.ralterex.medad.R
import app.profile.ActiveDevicesFragmentBase
import app.profile.CurrentDeviceAdapter
import app.profile.DeviceDialogAction
import app.profile.DevicesViewModel
import app.profile.LifecycleCollectCoroutine
import app.profile.SectionAdapter

class ActiveDevicesFragment : ActiveDevicesFragmentBase<ActiveDevicesFragmentBinding>() {

    /**
     * Each lateinit adapter is assigned only in onViewCreated; reading one before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var currentDeviceAdapter: CurrentDeviceAdapter
    lateinit var otherDevicesHeaderAdapter: SectionAdapter
    lateinit var otherDevicesAdapter: MixedListAdapter
    lateinit var devicesAdapter: ConcatAdapter
    lateinit var currentDeviceShimmerAdapter: PlaceholderAdapter
    lateinit var otherDevicesShimmerAdapter: PlaceholderAdapter
    lateinit var shimmerAdapter: ConcatAdapter

    /**
     * Created lazily on first access and scoped to this fragment, so it outlives configuration
     * changes of the view.
     */
    val viewModel: DevicesViewModel by viewModels()

    /** The other-devices rows and the list adapter shown once loaded, as the collector names them. */
    val activeDevicesAdapter get() = otherDevicesAdapter
    val realDataAdapter get() = devicesAdapter

    override fun createBinding() = ActiveDevicesFragmentBinding.inflate(layoutInflater)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        currentDeviceAdapter = CurrentDeviceAdapter()

        val sectionAdapter = SectionAdapter(
            getString(R.string.section_title),
            DeviceDialogAction(this, 0)
        )
        otherDevicesHeaderAdapter = sectionAdapter

        otherDevicesAdapter = MixedListAdapter(CaseDispatcher(21, this), 0)
        // The order of the adapters is the display order: current device first, then the header,
        // then the other devices.
        devicesAdapter = ConcatAdapter(currentDeviceAdapter, otherDevicesHeaderAdapter, otherDevicesAdapter)

        // Loading placeholders share the section header with the real list
        currentDeviceShimmerAdapter = PlaceholderAdapter(R.layout.item_current_device_shimmer, 1)
        otherDevicesShimmerAdapter = PlaceholderAdapter(R.layout.item_device_shimmer, 4)
        shimmerAdapter = ConcatAdapter(currentDeviceShimmerAdapter, otherDevicesHeaderAdapter, otherDevicesShimmerAdapter)

        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())

        (binding.footer.button as MaterialButton).setOnClickListener(ClickHandler(4, this))

        // Launched last so every adapter above is already assigned; it runs in the fragment's
        // lifecycleScope and is cancelled when the fragment is destroyed.
        lifecycleScope.launch { LifecycleCollectCoroutine(this@ActiveDevicesFragment).run() }
    }
}
