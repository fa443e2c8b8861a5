package app.inject;

import a8.I_2;
import a8.z_2;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.X_2;

import app.result.SessionInfo;
import app.result.ThemeType;
import app.usecases.ConfigUseCases;
import app.usecases.PreferencesUseCases;
import app.coursecontent.upload.ThemeUseCases;

public final class SettingsViewModel extends ViewModel {
    public final PreferencesUseCases preferences;
    public final ThemeUseCases session;
    public final ConfigUseCases config;
    public final d8.f_2 ioDispatcher;
    public final d8.f_2 mainDispatcher;
    public final d8.f_2 defaultDispatcher;

    /**
     * Only preferences, session and config are kept as use cases. The other three arguments
     * contribute only the language, theme and settings flows held in the dispatcher-named fields.
     */
    public SettingsViewModel(ThemeUseCases ioUseCases, PreferencesUseCases preferences,
        ThemeUseCases mainUseCases, ThemeUseCases session,
        PreferencesUseCases defaultUseCases, ConfigUseCases config) {
        this.preferences = preferences;
        this.session = session;
        this.config = config;
        this.ioDispatcher = ioUseCases.repository.languageFlow;
        this.mainDispatcher = mainUseCases.repository.themeFlow;
        this.defaultDispatcher = defaultUseCases.repository.settingsFlow;
    }

    public final void setLanguage(SessionInfo language) {
        w0.a_2 scope = X_2.h(this);
        // This context value is unused; the launch below runs on h8.d_2.w instead.
        h8.e_2 context = I_2.a;
        // The work is launched in the view model's scope, so a pending language change is
        // cancelled when the view model is cleared.
        z_2.t(scope, h8.d_2.w, null,
            new SetLanguageCoroutine(this, language, null), 2);
    }

    public final void setTheme(ThemeType theme) {
        w0.a_2 scope = X_2.h(this);
        h8.e_2 context = I_2.a;
        z_2.t(scope, h8.d_2.w, null,
            new SetThemeCoroutine(this, theme, null), 2);
    }
}
