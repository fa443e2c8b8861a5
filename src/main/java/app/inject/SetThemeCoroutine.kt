/*
 * Only stores the chosen theme in the view model's session, returning when setTheme does.
 */
package app.inject

import app.result.ThemeType

/** Saves the chosen theme; the screen has already applied it. */
suspend fun SetThemeCoroutine(viewModel: SettingsViewModel, theme: ThemeType) {
    viewModel.session.setTheme(theme)
}
