package app.inject;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.flow.Flow;

import app.result.SessionInfo;
import app.result.ThemeType;
import app.usecases.ConfigUseCases;
import app.usecases.PreferencesUseCases;
import app.coursecontent.upload.ThemeUseCases;

public final class SettingsViewModel extends ViewModel {
    public final PreferencesUseCases preferences;
    public final ThemeUseCases session;
    public final ConfigUseCases config;
    public final Flow<SessionInfo> modeFlow;
    public final Flow<ThemeType> themeFlow;
    public final Flow<Boolean> switchCheckedFlow;

    /**
     * Only preferences, session and config are kept as use cases. The other three arguments
     * contribute only the language, theme and dynamic-colour flows.
     */
    public SettingsViewModel(ThemeUseCases ioUseCases, PreferencesUseCases preferences,
        ThemeUseCases mainUseCases, ThemeUseCases session,
        PreferencesUseCases defaultUseCases, ConfigUseCases config) {
        this.preferences = preferences;
        this.session = session;
        this.config = config;
        this.modeFlow = ioUseCases.getLanguageFlow();
        this.themeFlow = mainUseCases.getThemeFlow();
        this.switchCheckedFlow = defaultUseCases.getSettingsFlow();
    }

    public final void setLanguage(SessionInfo language) {
        CoroutineScope scope = ViewModelKt.getViewModelScope(this);
        // The work is launched in the view model's scope on the IO dispatcher, so a pending
        // language change is cancelled when the view model is cleared.
        BuildersKt.launch(scope, Dispatchers.getIO(), CoroutineStart.DEFAULT,
            (s, c) -> SetLanguageCoroutineKt.SetLanguageCoroutine(this, language, c));
    }

    public final void setTheme(ThemeType theme) {
        CoroutineScope scope = ViewModelKt.getViewModelScope(this);
        BuildersKt.launch(scope, Dispatchers.getIO(), CoroutineStart.DEFAULT,
            (s, c) -> SetThemeCoroutineKt.SetThemeCoroutine(this, theme, c));
    }
}
