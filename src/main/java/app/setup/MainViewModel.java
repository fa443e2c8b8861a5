/*
 * View model holding the bookmark store and the skipped-version flow from the theme use cases;
 * flowOn runs that flow's upstream work on the IO dispatcher while collectors keep their own
 * context.
 */
package app.setup;

import app.coursecontent.upload.BookmarkStore;
import app.coursecontent.upload.ThemeUseCases;

import androidx.lifecycle.ViewModel;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

public final class MainViewModel extends ViewModel {
    public final BookmarkStore settings;
    public final Flow stateFlow;

    public MainViewModel(ThemeUseCases appSettings, BookmarkStore bookmarkStore) {
        this.settings = bookmarkStore;
        this.stateFlow = FlowKt.flowOn(appSettings.getSkippedVersionFlow(), Dispatchers.getIO());
    }
}
