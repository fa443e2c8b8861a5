package app.contentmanagement;

import android.view.View;

import app.chapters.ChapterViewModel;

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
            // Kind 0 saves and reopens the selected content within this chapter; every other kind
            // refreshes the list.
            case 0: {
                final ManageContentsInChapterFragment fragment = this.fragment;
                final String contentId = (String) ((d8.Q_2) ((ChapterViewModel) fragment.chapterViewModel.getValue()).selectedContentId.u).i();
                // A null selection means there is nothing to open, so the click is ignored.
                if (contentId != null) {
                    final ManageContentsViewModel contentViewModel = fragment.getContentViewModel();
                    final String chapterId = ((ManageContentsInChapterFragmentArgs) fragment.navArgs.getValue()).chapterId;
                    a8.z_2.t(androidx.lifecycle.X_2.h(contentViewModel), null, null, new ObserveStateCoroutine(contentViewModel, contentId, chapterId, null), 3);
                }
                return;
            }
            default: {
                final ManageContentsViewModel contentViewModel2 = this.fragment.getContentViewModel();
                a8.z_2.t(androidx.lifecycle.X_2.h(contentViewModel2), null, null, new RefreshContentsCoroutine(contentViewModel2, null), 3);
                return;
            }
        }
    }
}
