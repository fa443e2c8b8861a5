/*
 * Activity shell for the sign-in flow. It supplies its own layout binding, wires the toolbar and
 * the navigation host, and checks the launch intent for an update status. Because requiresAuth()
 * returns false, it runs before anyone is signed in.
 */
package net.ralterex.medad.auth

import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import app.actions.appkinds.DispatchingLambda
import app.core.AssistantBaseActivity
import app.inject.ActivityInjector
import app.inject.SettingsCancelListener
import app.model.AppVersionStatus
import app.ui.binding.CoordinatorToolbarBinding
import com.google.android.material.appbar.MaterialToolbar
import courses.forum.coroutines.appkinds.ClickHandler
import dagger.hilt.android.AndroidEntryPoint
import dialogs.ApiCallHelper
import net.ralterex.medad.R

/**
 * Hosts the sign-in screens (phone, code, registration details). A forced update that arrives as
 * `version_status` blocks them behind the update dialog.
 */
@AndroidEntryPoint
class AuthContainerActivity : AssistantBaseActivity<CoordinatorToolbarBinding>() {

    init {
        // Registered in init so the injector is in place when the activity's context becomes
        // available, before onCreate's own code runs.
        addOnContextAvailableListener(ActivityInjector(this, 24))
    }

    /** The sign-in screens come before a session exists. */
    override fun requiresAuth(): Boolean = false

    override fun createBinding(): CoordinatorToolbarBinding {
        // Inflated without a parent; the root must be a CoordinatorLayout, or the cast fails.
        val view: View = layoutInflater.inflate(R.layout.activity_auth_container, null, false)
        return CoordinatorToolbarBinding(view as CoordinatorLayout, view.findViewById<MaterialToolbar>(R.id.auth_toolbar))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The toolbar's back arrow acts as the system Back.
        binding.toolbar.setNavigationOnClickListener(ClickHandler(12, this))
        // The phone screen shows no back arrow; the code and registration screens do.
        addFragmentListener(R.id.auth_nav_host, DispatchingLambda(26, this))

        // API 33 has the typed getParcelableExtra; older versions use the deprecated generic one.
        val versionStatus = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra("version_status", AppVersionStatus::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getParcelableExtra<AppVersionStatus>("version_status")
        }
        // Only a forced update stops sign-in; cancelling it drops the extra.
        if (versionStatus != null && versionStatus.hasUpdate && versionStatus.isForceUpdate) {
            ApiCallHelper.showForceUpdate(this, versionStatus) { }
                .setOnCancelListener(SettingsCancelListener(2, this))
        }
    }
}
