/*
 * Drives the settings screen. onViewCreated may hide the dynamic-color row, gives the five option
 * views SettingsOptionClickListener instances that hold this fragment and an index, and launches
 * startedLifecycleContinuation. updateLanguageText and updateAppearance write a given SessionInfo
 * or ThemeType into the views. themeMode and routingNavigator are shared fields.
 */
package net.ralterex.medad.settings

import app.inject.HiltFragment
import app.inject.SettingsOptionClickListener
import app.inject.SettingsViewModel
import app.inject.startedLifecycleContinuation
import app.result.SessionInfo
import app.result.ThemeType
import app.base.SettingsBinding
import app.routing.RoutingNavigator
import com.google.android.material.color.DynamicColors

import android.os.Build
import android.os.Bundle
import android.view.View

import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope

import kotlinx.coroutines.launch

class SettingsFragment : HiltFragment<SettingsBinding>() {

    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var routingNavigator: RoutingNavigator
    val viewModel: SettingsViewModel by viewModels<SettingsViewModel>()
    @JvmField
    var themeMode = SessionInfo.SYSTEM

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // The row is hidden only when both conditions hold: the device is below Android 12 and
        // DynamicColors reports no support.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S && !DynamicColors.isDynamicColorAvailable()) {
            binding.dynamicColorRow.visibility = View.GONE
        }

        // One listener class, the index selects the action
        binding.settingsLightAppearance.setOnClickListener(SettingsOptionClickListener(this, 0))
        binding.settingsDarkAppearance.setOnClickListener(SettingsOptionClickListener(this, 1))
        binding.settingsAutomaticAppearance.setOnClickListener(SettingsOptionClickListener(this, 2))
        binding.dynamicColorSwitch.setOnClickListener(SettingsOptionClickListener(this, 3))
        binding.languageRow.setOnClickListener(SettingsOptionClickListener(this, 4))

        // The fragment's lifecycleScope is cancelled when the fragment is destroyed, not when its
        // view is destroyed.
        lifecycleScope.launch { startedLifecycleContinuation() }
    }

    override fun createBinding() = SettingsBinding.inflate(layoutInflater)

    fun updateLanguageText(sessionInfo: SessionInfo) {
        // This when is an expression with no else, so adding a SessionInfo value will not compile
        // until it gets a branch here.
        binding.settingsLanguageTxt.text = when (sessionInfo) {
            SessionInfo.ENGLISH -> getString(2132018203)
            SessionInfo.PERSIAN -> getString(2132017610)
            SessionInfo.SYSTEM -> getString(2132017511)
        }
    }

    /**
     * Exactly one of the three cards is checked after each call. For example, DARK sets light
     * false, dark true and auto false.
     */
    fun updateAppearance(themeType: ThemeType) {
        val lightCard = binding.settingsLightAppearance
        val darkCard = binding.settingsDarkAppearance
        val autoCard = binding.settingsAutomaticAppearance

        when (themeType) {
            ThemeType.LIGHT -> {
                lightCard.isChecked = true
                darkCard.isChecked = false
                autoCard.isChecked = false
            }

            ThemeType.DARK -> {
                lightCard.isChecked = false
                darkCard.isChecked = true
                autoCard.isChecked = false
            }

            ThemeType.SYSTEM -> {
                lightCard.isChecked = false
                darkCard.isChecked = false
                autoCard.isChecked = true
            }
        }
    }

}
