package app.contentmanagement;

import app.base.EmptyState;
import app.core.BaseViewModel;
import app.coursecontent.upload.ChapterContentSource;
import app.coursecontent.upload.ContentActionUseCase;
import app.coursecontent.upload.CourseContentHolder;
import app.coursecontent.upload.UploadWorkUseCase;
import app.dispatch.DispatchHolder;
import app.storage.CacheHelper;

/** @noinspection ALL*/
public final class ManageContentsViewModel extends BaseViewModel {

    public final UploadWorkUseCase selectedItems;

    public final ChapterContentSource chapterContentSource;

    public final UploadWorkUseCase selectionState;

    public final DispatchHolder dispatchHolder;

    public final CourseContentHolder progressFlow;

    public final CacheHelper cacheHelper;

    public final CourseContentHolder errorFlow;

    public final UploadWorkUseCase uploadWorkUseCase;

    public final ChapterContentSource contentSource;

    public final UploadWorkUseCase workUseCase;

    public final ChapterContentSource chapterSource;

    public final ChapterContentSource contentsSource;

    public final ContentActionUseCase navigationEvents;

    /**
     * Each state holder below starts at the empty state and is exposed through a read-only wrapper
     * built on it.
     */
    public final d8.Q_2 contentsStateHolder;

    public final d8.H_2 contentsState;

    public final d8.Q_2 orderStateHolder;

    public final d8.H_2 orderState;

    public final d8.Q_2 selectionHolder;

    public final d8.H_2 selection;

    /**
     * The three event channels are each built with the same argument, 7, unlike the state holders,
     * which take an initial value.
     */
    public final d8.L_2 eventsHolder;

    public final d8.G_2 events;

    public final d8.L_2 messagesHolder;

    public final d8.G_2 messages;

    public final d8.L_2 navigationHolder;

    public final d8.G_2 navigation;

    public ManageContentsViewModel(final UploadWorkUseCase selectedItems, final ChapterContentSource chapterContentSource,
            final UploadWorkUseCase selectionState, final DispatchHolder dispatchHolder, final CourseContentHolder progressFlow,
            final CacheHelper cacheHelper, final CourseContentHolder errorFlow, final UploadWorkUseCase uploadWorkUseCase,
            final ChapterContentSource contentSource, final UploadWorkUseCase workUseCase, final ChapterContentSource chapterSource,
            final ChapterContentSource contentsSource, final ContentActionUseCase navigationEvents) {
        this.selectedItems = selectedItems;
        this.chapterContentSource = chapterContentSource;
        this.selectionState = selectionState;
        this.dispatchHolder = dispatchHolder;
        this.progressFlow = progressFlow;
        this.cacheHelper = cacheHelper;
        this.errorFlow = errorFlow;
        this.uploadWorkUseCase = uploadWorkUseCase;
        this.contentSource = contentSource;
        this.workUseCase = workUseCase;
        this.chapterSource = chapterSource;
        this.contentsSource = contentsSource;
        this.navigationEvents = navigationEvents;
        final EmptyState initialState = EmptyState.INSTANCE;
        contentsStateHolder = d8.M_2.c(initialState);
        contentsState = new d8.H_2(contentsStateHolder);
        orderStateHolder = d8.M_2.c(initialState);
        orderState = new d8.H_2(orderStateHolder);
        selectionHolder = d8.M_2.c(initialState);
        selection = new d8.H_2(selectionHolder);
        eventsHolder = d8.M_2.b(7);
        events = new d8.G_2(eventsHolder);
        messagesHolder = d8.M_2.b(7);
        messages = new d8.G_2(messagesHolder);
        navigationHolder = d8.M_2.b(7);
        navigation = new d8.G_2(navigationHolder);
    }

    /**
     * Opening runs in the view model's own scope, so it outlives the click that started it and is
     * cancelled with the model.
     */
    public final void openContent(String contentId) {
        a8.z_2.t(androidx.lifecycle.X_2.h(this), null, null, new LoadContentCoroutine4(this, contentId, null), 3);
    }

}
