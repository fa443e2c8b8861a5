package app.course.content;

import app.base.EmptyState;
import app.core.BaseViewModel;
import app.coursecontent.upload.UploadStore;
import app.download.dao.MultiPurposeHolder;

import d8.M_2;
import d8.Q_2;

/**
 * Holds three states. The first two start as EmptyState, and the third is the upload store passed
 * in.
 */
public final class ContentViewModel extends BaseViewModel {
    public final MultiPurposeHolder config;
    public final Q_2 mutableFirstState;
    public final d8.H_2 firstState;
    public final Q_2 secondState;
    public final UploadStore thirdState;

    public ContentViewModel(MultiPurposeHolder multiPurposeHolder, UploadStore uploadStore) {
        this.config = multiPurposeHolder;
        this.thirdState = uploadStore;
        EmptyState emptyState = EmptyState.INSTANCE;
        this.mutableFirstState = M_2.c(emptyState);
        // firstState is built over mutableFirstState. secondState has its own separate holder.
        this.firstState = new d8.H_2(this.mutableFirstState);
        this.secondState = M_2.c(emptyState);
    }
}
