/*
 * Hosts the settings screen. The injector listener is added in init, so it is registered before
 * onCreate runs. onCreate routes the toolbar's navigation button and the settings_container
 * fragment listener to objects that hold this activity and a fixed index.
 */
package net.ralterex.medad.settings

import app.actions.appkinds.DispatchingLambda
import app.core.AssistantBaseActivity
import app.ui.clicks.ClickDispatcher
import app.inject.ActivityInjector
import app.settings.SettingsToolbarBinding
import net.ralterex.medad.R

import android.os.Bundle

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class SettingsContainerActivity : AssistantBaseActivity<SettingsToolbarBinding>()  {

    init {
        addOnContextAvailableListener(ActivityInjector(this, 0))
    }

    override fun createBinding() = SettingsToolbarBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.toolbar.setNavigationOnClickListener(ClickDispatcher(3, this))
        addFragmentListener(R.id.settings_container, DispatchingLambda(5, this))
    }

}
