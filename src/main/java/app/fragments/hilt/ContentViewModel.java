package app.fragments.hilt;

import coroutine2.SuspendLambda;

import flows.MutableStateFlow;
import flows.StateFlow;
import flows.StateFlowFactory;

import units.Unit;

import app.core.BaseViewModel;
import app.core.ViewStateCollector;

import upload.ContentRepository;
import app.coursecontent.upload.CourseContentUploader;
import app.coursecontent.upload.CourseContentUploader2;
import app.coursecontent.upload.ChapterContentSource;

import app.download.dao.appkinds.MultiPurposeHolder;

import app.base.EmptyState;
import app.base.LoadingState;
import app.base.SuccessState;

import app.ui.callbacks.EmptyList;

import flow.FlowBuilder;

import app.coroutine.suspend.CoroutineSingletons;

/**
 * Holds the content screen state as mutable flows, each exposed through a read-only wrapper.
 */
public final class ContentViewModel extends BaseViewModel {
    public final ContentRepository repository;
    public final MultiPurposeHolder savedStateHandle;
    public final CourseContentUploader2 uiState;
    public final CourseContentUploader events;
    public final ChapterContentSource navigation;

    public final MutableStateFlow _content;
    public final StateFlow contentState;

    public final MutableStateFlow _chapters;
    public final MutableStateFlow chapters;

    public final MutableStateFlow _pageState;
    public final StateFlow pageState;

    public final MutableStateFlow _buttonState;
    public final StateFlow buttonState;

    public final MutableStateFlow _attachmentState;
    public final StateFlow attachmentState;

    public final MutableStateFlow _loadState;
    public final StateFlow loadState;

    public ContentViewModel(ContentRepository repository, MultiPurposeHolder savedStateHandle, CourseContentUploader2 uiState, CourseContentUploader events, ChapterContentSource navigation) {
        this.repository = repository;
        this.savedStateHandle = savedStateHandle;
        this.uiState = uiState;
        this.events = events;
        this.navigation = navigation;

        // Content and attachment start as null; page, button and load states start as EmptyState.
        this._content = StateFlowFactory.MutableStateFlow(null);
        this.contentState = new StateFlow(this._content);

        this._chapters = StateFlowFactory.MutableStateFlow(EmptyList.INSTANCE);
        // Chapters is exposed as the same mutable flow, with no read-only wrapper.
        this.chapters = this._chapters;

        EmptyState emptyState = EmptyState.INSTANCE;
        this._pageState = StateFlowFactory.MutableStateFlow(emptyState);
        this.pageState = new StateFlow(this._pageState);

        this._buttonState = StateFlowFactory.MutableStateFlow(emptyState);
        this.buttonState = new StateFlow(this._buttonState);

        this._attachmentState = StateFlowFactory.MutableStateFlow(null);
        this.attachmentState = new StateFlow(this._attachmentState);

        this._loadState = StateFlowFactory.MutableStateFlow(emptyState);
        this.loadState = new StateFlow(this._loadState);
    }

    public final Object loadContent(String courseId, String contentId, SuspendLambda onSuccessSideEffect) {
        MutableStateFlow loadStateFlow = this._loadState;
        // Once a success has been shown, a reload does not fall back to LoadingState.
        if (!(loadStateFlow.getValue() instanceof SuccessState)) {
            LoadingState loading = LoadingState.INSTANCE;

            loadStateFlow.getClass();
            loadStateFlow.updateState(null, loading);
        }
        Object result = this.buildUseCaseFlow(new FlowBuilder(this, courseId, contentId, 5)).collect(new ViewStateCollector(8, this), onSuccessSideEffect);
        // Passes the suspension marker through so the caller can resume later; otherwise returns
        // Unit.
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }
}
