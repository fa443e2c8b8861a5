/*
 * Sets up bottom navigation over a NavHostFragment, then reacts to two optional intent extras: an
 * update status that may launch the update dialog coroutine, and a flag that shows a trial welcome
 * dialog.
 */
package net.ralterex.medad.main

import android.os.Build
import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavOptions
import androidx.navigation.fragment.NavHostFragment
import app.core.AssistantBaseActivity
import app.inject.ActivityInjector
import app.main.MainBinding
import app.model.AppVersionStatus
import app.setup.DialogCoroutine
import app.setup.MainViewModel
import app.ui.management.AppActionClickListener as ActionClickListener
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import net.ralterex.medad.R

/**
 * The main screen: the home, courses, rooms and account tabs. Started with `version_status` it
 * offers the update (skip remembered per version); with `show_pro_trial_welcome` it greets the
 * new trial subscriber.
 */
@AndroidEntryPoint
class MainActivity : AssistantBaseActivity<MainBinding>() {

    /** The main view model: the update version the user chose to skip. */
    val h0: Lazy<MainViewModel> = viewModels()

    init {
        // Registered in init so it is in place before onCreate.
        addOnContextAvailableListener(ActivityInjector(this, 9))
    }

    override fun createBinding(): MainBinding = MainBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The cast throws if main_nav_host is missing or is not a NavHostFragment.
        val host = supportFragmentManager.findFragmentById(R.id.main_nav_host) as NavHostFragment
        val navController = host.navController
        // Each tab replaces the previous one, so Back from a tab leaves the app instead of walking
        // through the tabs visited.
        binding.bottomNavigation.setOnItemSelectedListener { item ->
            if (navController.currentDestination?.id != item.itemId) {
                val options = NavOptions.Builder()
                    .setLaunchSingleTop(true)
                    .setPopUpTo(navController.graph.startDestinationId, false)
                    .build()
                navController.navigate(item.itemId, null, options)
            }
            true
        }

        // The typed getParcelableExtra exists only from API 33; older devices use the deprecated
        // unchecked form, and both return null without the extra.
        val versionStatus = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra("version_status", AppVersionStatus::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getParcelableExtra<AppVersionStatus>("version_status")
        }
        // Only an available update is offered; DialogCoroutine skips a version the user skipped
        // before unless the update is forced.
        if (versionStatus != null && versionStatus.hasUpdate) {
            lifecycleScope.launch { DialogCoroutine(this@MainActivity, versionStatus) }
        }

        if (intent.getBooleanExtra("show_pro_trial_welcome", false)) {
            val dialog = MaterialAlertDialogBuilder(this)
                .setTitle(R.string.pro_trial_welcome_title)
                .setMessage(R.string.pro_trial_welcome_message)
                .setPositiveButton(R.string.pro_trial_welcome_ok, null)
                .create()
            // Buttons exist only once the dialog is shown. Setting this click listener replaces
            // AlertDialog's own handler, so the positive button no longer dismisses by itself, and
            // ActionClickListener receives the dialog.
            dialog.setOnShowListener {
                // Closing the welcome clears its extra, so it is not shown again for this intent.
                dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE)
                    .setOnClickListener(ActionClickListener(18, this, dialog))
            }
            dialog.show()
        }
    }

    companion object {
        /** Launch flags read by the dialogs' cancel listener; no flag is set today. */
        @JvmField
        var flags: Int = 0
    }
}
