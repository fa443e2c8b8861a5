package net.ralterex.medad.rooms.create

import activityhelper.ActivityHelper
import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.inject.ActivityInjector
import app.component.ComponentManager
import app.core.AssistantBaseActivity
import app.download.SettingsFormBinding
import kotlinx.coroutines.launch
import lifecyclehelper.ActivityLifecycleHelper
import managers.ActivityComponentManager
import ua.RoomCreateViewModel
import app.viewutil.ViewFinder

class NewRoomActivity:AssistantBaseActivity<SettingsFormBinding>(),
    ComponentManager {
    override fun bindingInflater(): SettingsFormBinding = SettingsFormBinding.inflate(layoutInflater)
    var presenter: ActivityLifecycleHelper? = null
    @Volatile
    var componentManager: ActivityComponentManager? = null
    val componentLock = Any()
    var injected = false
    var helper: ActivityHelper? = null

    init {
        // Member injection runs once, as soon as a context is attached
        addOnContextAvailableListener {
            // The flag keeps inject from running a second time if the listener fires again.
            if (!injected) {
                injected = true
                (generatedComponent as ActivityInjector).inject(this)
            }
        }
    }

    val viewModel:RoomCreateViewModel by viewModels()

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
            val lifecycleHelper = componentManager().lifecycleHelper()
            presenter = lifecycleHelper
            // The host is set only when the helper reports ready; onDestroy clears it again.
            if (lifecycleHelper.isReady()) {
                lifecycleHelper.host = defaultViewModelCreationExtras
            }
        }
    }

    override val generatedComponent: Any
        get() = componentManager().generatedComponent

    /**
     * Wrapping the default factory lets the viewModels() delegate receive the factory from
     * ViewFinder.
     */
    override fun getDefaultViewModelProviderFactory(): ViewModelProvider.Factory {
        return ViewFinder.createViewModelFromActivity(this,super.getDefaultViewModelProviderFactory())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        initInjection(savedInstanceState)
        binding.toolbar.setNavigationOnClickListener{
            finish();
        }

        binding.soundToggle.setOnCheckedChangeListener { _, isChecked ->

        }

        binding.vibrateToggle.setOnCheckedChangeListener { _, isChecked ->

        }

        binding.notifyToggle.setOnCheckedChangeListener { _, isChecked ->

        }

        binding.saveButton.setOnClickListener{
        }

        binding.includedBar.dateButton.setOnClickListener{

        }
        binding.includedBar.card.setOnClickListener {

        }

        binding.cancelButton.setOnClickListener{
            finish()
        }

        // Collection stops when the activity drops below STARTED and restarts on the next start.
        this.lifecycleScope.launch { this@NewRoomActivity.repeatOnLifecycle(Lifecycle.State.STARTED) {
            launch { viewModel.uiFlow.collect { }}
        } }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing host keeps the helper from holding this activity's extras after destruction.
        presenter?.host = null
    }
}
