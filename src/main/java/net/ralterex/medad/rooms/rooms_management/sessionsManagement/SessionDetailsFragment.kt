/*
 * Wires four views of the session details layout to SessionDetailsClickListener instances indexed
 * 0 to 3. It then calls loadSessionDetails in a lifecycle-bound coroutine, and
 * ShimmerDetailBinding supplies the layout.
 */
package net.ralterex.medad.rooms.rooms_management.sessionsManagement

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.actions.SessionDetailsClickListener
import app.actions.loadSessionDetails
import app.core.BaseBindingFragment
import app.download.ShimmerDetailBinding
import kotlinx.coroutines.launch

class SessionDetailsFragment : BaseBindingFragment<ShimmerDetailBinding>() {


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.layoutOne.setOnClickListener(SessionDetailsClickListener(this,0))
        binding.footerLayout.setOnClickListener(SessionDetailsClickListener(this,1))
        binding.layoutTwo.setOnClickListener(SessionDetailsClickListener(this,2))
        binding.iconView.setOnClickListener(SessionDetailsClickListener(this,3))
        // Because this runs in lifecycleScope, the load is cancelled if the fragment is destroyed
        // before it finishes.
        lifecycleScope.launch {
            loadSessionDetails()
        }
    }

    override fun createBinding(): ShimmerDetailBinding? {
        return ShimmerDetailBinding.inflate(layoutInflater)
    }

}
