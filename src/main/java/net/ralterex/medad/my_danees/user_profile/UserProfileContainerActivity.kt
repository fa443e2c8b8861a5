package net.ralterex.medad.my_danees.user_profile

import android.os.Bundle
import courses.forum.coroutines.ClickHandler
import core.BaseContainerActivity
import dagger.hilt.android.AndroidEntryPoint
import databinding.ProfileContainerActivityBinding
import navigation.FragmentHostAction
import net.ralterex.medad.my_danees.R

@AndroidEntryPoint
class UserProfileContainerActivity : BaseContainerActivity<ProfileContainerActivityBinding>() {

    override fun createBinding() = ProfileContainerActivityBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The toolbar's navigation icon is routed through a click handler bound to this activity.
        binding.toolbar.setNavigationOnClickListener(ClickHandler(6, this))
        // Listens for fragment changes in the container so the activity can react to whichever
        // fragment is hosted.
        addFragmentListener(R.id.fragment_container, FragmentHostAction(23, this))
    }
}
