/*
 * Click handler for the chapter contents screen, chosen by kind. Kind 0 starts observing the
 * selected content's state inside the current chapter; any other value refreshes the contents
 * list.
 */
package app.contentmanagement;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import androidx.lifecycle.ViewModelKt;
import kotlinx.coroutines.flow.MutableStateFlow;

import android.view.View;

import coursemanagement.CourseSettingsViewModel;

import net.ralterex.medad.course_management.contentsManagement.ManageContentsInChapterFragment;

/** @noinspection ALL */
public final class ManageContentsInChapterClickListener implements View.OnClickListener {
    public final int kind;
    public final ManageContentsInChapterFragment fragment;

    public ManageContentsInChapterClickListener(final ManageContentsInChapterFragment fragment, final int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(final View view) {
        switch (this.kind) {
            case 0: {
                final ManageContentsInChapterFragment fragment = this.fragment;
                // Read when the click happens. A null id means no content is selected, and the
                // click is ignored.
                final String contentId = fragment.getChapterViewModel().getSelectedContentId().getValue();
                if (contentId != null) {
                    final ManageContentsViewModel contentViewModel = fragment.getContentViewModel();
                    // Taken from the navigation arguments, so this screen needs a chapter id when
                    // it is opened.
                    final String chapterId = fragment.getNavArgs().getChapterId();
                    // Runs in the view model's scope, so leaving the screen does not cancel it;
                    // only clearing the view model does.
                    BuildersKt.launch(ViewModelKt.getViewModelScope(contentViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ObserveStateCoroutine(contentViewModel, contentId, chapterId, null));
                }
                return;
            }
            default: {
                final ManageContentsViewModel contentViewModel2 = this.fragment.getContentViewModel();
                // The same refresh coroutine that the contents screen launches.
                BuildersKt.launch(ViewModelKt.getViewModelScope(contentViewModel2), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RefreshContentsCoroutine(contentViewModel2, null));
                return;
            }
        }
    }
}
