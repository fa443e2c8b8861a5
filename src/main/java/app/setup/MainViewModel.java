package app.setup;

import app.coursecontent.upload.BookmarkStore;
import app.coursecontent.upload.ThemeUseCases;

import a8.I_2;

import androidx.lifecycle.c0_2;

import d8.M_2;

/**
 * Exposes the settings repository source as a state flow built with a fixed dispatcher argument,
 * plus the bookmark store.
 */
public final class MainViewModel extends c0_2 {
    public final BookmarkStore settings;
    public final d8.f_2 stateFlow;

    public MainViewModel(ThemeUseCases appSettings, BookmarkStore bookmarkStore) {
        this.settings = bookmarkStore;
        h8.e_2 dispatchers = I_2.a;
        this.stateFlow = M_2.n(appSettings.component.repository.source, h8.d_2.w);
    }
}
