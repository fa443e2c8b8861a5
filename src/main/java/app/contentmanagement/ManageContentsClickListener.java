/*
 * Click handler for the contents screen. Kind 0 reopens the content currently selected in the
 * chapter view model; any other kind starts a contents refresh.
 */
package app.contentmanagement;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import androidx.lifecycle.ViewModelKt;
import kotlinx.coroutines.flow.MutableStateFlow;

import android.view.View;

import net.ralterex.medad.course_management.contentsManagement.ManageContentsFragment;

/** @noinspection ALL */
public final class ManageContentsClickListener implements View.OnClickListener {
    public final int kind;
    public final ManageContentsFragment fragment;

    public ManageContentsClickListener(final ManageContentsFragment fragment, final int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(final View view) {
        switch (this.kind) {
            default: {
                final ManageContentsViewModel contentViewModel = this.fragment.getContentViewModel();
                // Launched in the view model's scope, so the refresh outlives the fragment's view
                // and is cancelled only when the view model is cleared.
                BuildersKt.launch(ViewModelKt.getViewModelScope(contentViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RefreshContentsCoroutine(contentViewModel, null));
                return;
            }
            case 0: {
                final ManageContentsFragment fragment = this.fragment;
                // Read at click time from the chapter view model, not from the content view model
                // that does the opening.
                final String contentId = fragment.getChapterViewModel().getSelectedContentId().getValue();
                // When nothing is selected, the click does nothing.
                if (contentId != null) {
                    fragment.getContentViewModel().openContent(contentId);
                }
                return;
            }
        }
    }
}
