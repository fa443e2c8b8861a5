package app.di3

import androidx.appcompat.app.AppCompatDelegate
import app.domain.CacheFlushSource
import app.result.ThemeType
import com.google.android.material.color.DynamicColors
import kotlinx.coroutines.flow.first
import net.ralterex.medad.DaneesApp

class ThemeInitializer(private val app: DaneesApp) {

    suspend operator fun invoke() {
        // Only the first emitted value of each setting is read, so later changes in the store do
        // not reach this method.
        val settings = app.appComponent.dataStoreProvider.get() as CacheFlushSource
        // The stored number is 1 for dark, 2 for system; anything else, or none, reads as light.
        val themeType = when (settings.themeFlow.first()) { 1 -> ThemeType.DARK; 2 -> ThemeType.SYSTEM; else -> ThemeType.LIGHT }
        // A missing dynamic-colour setting counts as disabled.
        val dynamicEnabled = settings.isDynamicThemeEnabledFlow.first()

        // Register lifecycle callbacks for dynamic colors
        if (dynamicEnabled) {
            // This registers for activities created from now on, so it has to run before the first
            // activity starts.
            DynamicColors.applyToActivitiesIfAvailable(app)
        }

        // Apply saved theme mode
        val mode = when (themeType) {
            ThemeType.LIGHT -> AppCompatDelegate.MODE_NIGHT_NO
            ThemeType.DARK -> AppCompatDelegate.MODE_NIGHT_YES
            ThemeType.SYSTEM -> AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
        }
        // This is process-wide and applies to every AppCompat activity.
        AppCompatDelegate.setDefaultNightMode(mode)
    }
}
