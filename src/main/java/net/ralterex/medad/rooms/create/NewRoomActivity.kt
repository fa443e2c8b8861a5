package net.ralterex.medad.rooms.create

import app.navigation.NavigationHandler
import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.inject.ActivityInjector
import app.component.ComponentManager
import app.core.AssistantBaseActivity
import app.download.ActivitySettingsFormBinding
import kotlinx.coroutines.launch
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import ua.NewRoomCheckedListener
import ua.NewRoomClickListener
import ua.NewRoomViewModel
import ua.repeatOnStarted

class NewRoomActivity:AssistantBaseActivity<ActivitySettingsFormBinding>(),
    ComponentManager {
    override fun createBinding(): ActivitySettingsFormBinding = ActivitySettingsFormBinding.inflate(layoutInflater)
    var presenter: SavedStateHandleHolder? = null
    @Volatile
    var componentManager: ActivityComponentManager? = null
    val componentLock = Any()
    lateinit var helper: NavigationHandler

    init {
        // Member injection runs once, as soon as a context is attached
        // The injector's own flag keeps it from running a second time if the listener fires again.
        addOnContextAvailableListener(ActivityInjector(this, 23))
    }

    val viewModel:NewRoomViewModel by viewModels()

    /**
     * Double-checked locking: the volatile field and componentLock make concurrent callers share
     * one ActivityComponentManager.
     */
    fun componentManager(): ActivityComponentManager {
        if (componentManager == null) {
            synchronized(componentLock) {
                if (componentManager == null) {
                    componentManager = ActivityComponentManager(this)
                }
            }
        }
        return componentManager!!
    }

    fun initInjection(savedInstanceState: Bundle?){
        // This call is where super.onCreate runs, so onCreate must call initInjection before
        // touching binding and must not call super.onCreate itself.
        super.onCreate(savedInstanceState)
        if (application is ComponentManager){
            val lifecycleHelper = componentManager().getSavedStateHandleHolder()
            presenter = lifecycleHelper
            // The extras are set only when the holder reports invalid; onDestroy clears it again.
            if (lifecycleHelper.isInvalid()) {
                lifecycleHelper.setExtras(defaultViewModelCreationExtras)
            }
        }
    }

    override fun generatedComponent(): Any = componentManager().generatedComponent()

    /**
     * Wrapping the default factory lets the viewModels() delegate receive the factory from
     * DefaultViewModelFactories.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)

    override fun onCreate(savedInstanceState: Bundle?) {
        initInjection(savedInstanceState)
        binding.includedBar.toolbar.setNavigationOnClickListener(NewRoomClickListener(this, 0))

        binding.newRoomUnlimitedUsersSwitch.setOnCheckedChangeListener(NewRoomCheckedListener(this, 0))

        binding.newRoomUnlimitedInstanceTimeSwitch.setOnCheckedChangeListener(NewRoomCheckedListener(this, 1))

        binding.newRoomPrivateSwitch.setOnCheckedChangeListener(NewRoomCheckedListener(this, 2))

        binding.infoButton.setOnClickListener(NewRoomClickListener(this, 1))

        binding.includedBar.toolbarBalanceRefreshIcon.setOnClickListener(NewRoomClickListener(this, 2))
        binding.includedBar.toolbarBalanceText.setOnClickListener(NewRoomClickListener(this, 3))

        // The form's main button validates the form and creates the room.
        binding.cancelButton.setOnClickListener(NewRoomClickListener(this, 4))

        // Collection stops when the activity drops below STARTED and restarts on the next start.
        this.lifecycleScope.launch { repeatOnStarted(this@NewRoomActivity) }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing the holder keeps it from holding this activity's extras after destruction.
        presenter?.clear()
    }
}
