/*
 * Shows the recording details screen as a loading skeleton, turning on the shimmer of its four
 * placeholder views once the view is created.
 */
package net.ralterex.medad.rooms.rooms_management.recordingsManagement

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.core.BaseBindingFragment
import dagger.hilt.android.AndroidEntryPoint
import app.download.ShimmerLoadingBinding
import kotlinx.coroutines.launch

@AndroidEntryPoint
class RecordingDetailsFragment :
    BaseBindingFragment<ShimmerLoadingBinding>() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        lifecycleScope.launch {
            with(binding) {
                // The same call is applied to each view, so adding a placeholder means adding it
                // to this list.
                listOf(shimmerOne, shimmerTwo, shimmerThree, shimmerFour).forEach { it.showShimmer(true) }
            }
        }
    }

    override fun createBinding() = ShimmerLoadingBinding.inflate(layoutInflater)

}
