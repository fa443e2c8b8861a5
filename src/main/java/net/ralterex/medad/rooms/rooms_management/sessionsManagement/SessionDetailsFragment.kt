package net.ralterex.medad.rooms.rooms_management.sessionsManagement

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.actions.SessionDetailsClickListener
import app.actions.SessionDetailsLoadingCoroutine
import app.core.BaseBindingFragment
import app.download.ShimmerDetailBinding
import kotlinx.coroutines.launch

/**
 * Session details screen built on the shimmer detail layout, so the loading coroutine fills or
 * replaces the placeholder content.
 */
class SessionDetailsFragment : BaseBindingFragment<ShimmerDetailBinding>() {


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Each clickable area gets its own listener instance carrying an Ids value, letting one
        // listener class handle user, footer, room and delete actions.
        binding.layoutOne.setOnClickListener(SessionDetailsClickListener(this,SessionDetailsClickListener.Ids.USER_DETAILS))
        binding.footerLayout.setOnClickListener(SessionDetailsClickListener(this,SessionDetailsClickListener.Ids.FOOTER))
        binding.layoutTwo.setOnClickListener(SessionDetailsClickListener(this,SessionDetailsClickListener.Ids.ROOM_DETAILS))
        binding.iconView.setOnClickListener(SessionDetailsClickListener(this,SessionDetailsClickListener.Ids.DELETE_ICON))
        // Started after the listeners are attached, so the views are already clickable while data
        // loads.
        lifecycleScope.launch(
            block = SessionDetailsLoadingCoroutine(this@SessionDetailsFragment)
        )
    }

    override fun createBinding(): ShimmerDetailBinding? {
        return ShimmerDetailBinding.inflate(layoutInflater)
    }

}
