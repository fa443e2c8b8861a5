package app.contentmanagement;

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
        // Kind 0 opens the selected content; every other value refreshes the list.
        switch (this.kind) {
            default: {
                final ManageContentsViewModel contentViewModel = this.fragment.getContentViewModel();
                a8.z_2.t(androidx.lifecycle.X_2.h(contentViewModel), null, null, new RefreshContentsCoroutine(contentViewModel, null), 3);
                return;
            }
            case 0: {
                final ManageContentsFragment fragment = this.fragment;
                // Nothing happens when no content is selected, because the id read here may be
                // null.
                final String contentId = (String) ((d8.Q_2) fragment.getChapterViewModel().selectedContentId.u).i();
                if (contentId != null) {
                    fragment.getContentViewModel().openContent(contentId);
                }
                return;
            }
        }
    }
}
