/*
 * Landing page of rooms management: three cards, each moving to its own destination through a
 * navigation action (create room, recordings, room access).
 */
package net.ralterex.medad.rooms.rooms_management

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import app.core.BaseBindingFragment
import dagger.hilt.android.AndroidEntryPoint
import app.download.ScrollCardsBinding
import net.ralterex.medad.R

@AndroidEntryPoint
class ManageRoomsDashboardFragment : BaseBindingFragment<ScrollCardsBinding>() {


    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        with(binding){
            thirdCard.setOnClickListener {
                // Each action id must belong to the current destination in the nav graph, or
                // navigate throws IllegalArgumentException.
                findNavController().navigate(R.id.action_action_dashboard_to_rooms_access)
            }
            secondCard.setOnClickListener {
                findNavController().navigate(R.id.action_action_dashboard_to_recordings)
            }

            firstCard.setOnClickListener {
                findNavController().navigate(R.id.action_dashboard_to_create_room)
            }
        }


    }

    override fun createBinding() = ScrollCardsBinding.inflate(layoutInflater)
}
