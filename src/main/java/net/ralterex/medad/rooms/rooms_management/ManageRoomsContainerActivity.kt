package net.ralterex.medad.rooms.rooms_management

import android.os.Bundle
import app.core.AssistantBaseActivity
import dagger.hilt.android.AndroidEntryPoint
import app.download.ToolbarHeaderBinding
import net.ralterex.medad.R

/**
 * This activity only hosts the room-management navigation graph; its toolbar back button closes
 * the whole flow.
 */
@AndroidEntryPoint
class ManageRoomsContainerActivity : AssistantBaseActivity<ToolbarHeaderBinding>() {

    // Injects the navigator and settings fields (any kind past 26 selects its default branch) once the activity has a context.
    init {
        addOnContextAvailableListener(app.inject.ActivityInjector(this, 27))
    }

    override fun createBinding() = ToolbarHeaderBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        with(binding){
            toolbar.setNavigationOnClickListener {
                finish()
            }
        }

        // The empty callback means no extra setup is run once the navigation graph is attached to
        // the container view.
        initNavGraph(R.id.fragment_container_view) { }
    }
}
