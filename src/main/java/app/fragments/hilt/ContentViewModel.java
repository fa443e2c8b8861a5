package app.fragments.hilt;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;
import kotlinx.coroutines.flow.FlowKt;
import kotlin.coroutines.Continuation;
import android.net.Uri;
import app.model.Attachment;
import java.util.List;
import kotlinx.coroutines.Job;

import kotlin.Unit;

import app.core.BaseViewModel;
import app.core.appkinds.ViewStateCollector;

import upload.ContentRepository;
import app.coursecontent.upload.CourseContentUploader;
import app.coursecontent.upload.CourseContentUploader2;
import app.coursecontent.upload.ChapterContentSource;

import app.download.dao.appkinds.MultiPurposeHolder;

import app.base.EmptyState;
import app.base.LoadingState;
import app.base.SuccessState;

import kotlin.collections.EmptyList;

import flow.FlowBuilder;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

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

    /** The course and the content the form works on (set by loadChaptersAndVideos; contentId null: a new content). */
    public final MutableStateFlow<String> courseId = StateFlowKt.MutableStateFlow(null);
    public final MutableStateFlow<String> contentId = StateFlowKt.MutableStateFlow(null);

    /** The chapter picked in the dropdown (null: none). */
    public final MutableStateFlow<String> selectedChapterId = StateFlowKt.MutableStateFlow(null);

    /** The video picked on the device for upload (null: none; an edit keeps the uploaded one). */
    public final MutableStateFlow<Uri> videoUri = StateFlowKt.MutableStateFlow(null);

    /** The attachments listed under the form: uploaded ones (with a uuid) and newly picked ones (with a uri). */
    public final MutableStateFlow<List<Attachment>> attachments = StateFlowKt.MutableStateFlow(java.util.Collections.<Attachment>emptyList());

    /** The title typed in the form, and whether the content opens only after the previous one is completed. */
    public final MutableStateFlow<String> titleInput = StateFlowKt.MutableStateFlow("");
    public final MutableStateFlow<Boolean> requiresPreviousCompletion = StateFlowKt.MutableStateFlow(Boolean.FALSE);

    /** Whether the content is published (shown to the learners) when saved. */
    public final MutableStateFlow<Boolean> isPublished = StateFlowKt.MutableStateFlow(Boolean.TRUE);

    /** The state of the content being edited, as the form's collectors name it. */
    public final StateFlow getProgress() {
        return this.loadState;
    }

    /** The course's chapters, as the chapter loader names them. */
    public final MutableStateFlow getChaptersState() {
        return this._pageState;
    }

    /** The picked chapter, as the dropdown's collector names it. */
    public final MutableStateFlow<String> getPlayerState() {
        return this.selectedChapterId;
    }

    /** The picked video, as the picker's result handler names it. */
    public final MutableStateFlow<Uri> getSelectedVideo() {
        return this.videoUri;
    }

    /** The chapters (GET courses/{course}/chapters) and, for an edit, the content (GET courses/{course}/contents/{content}). */
    public final Job loadChaptersAndVideos(String courseId, String contentId) {
        return OfflineVideoActionsKt.loadChaptersAndVideos(this, courseId, contentId);
    }

    /** The video picked on the device (a Uri, or the first of a list). */
    public final void setVideo(Object picked) {
        OfflineVideoActionsKt.setVideo(this, picked);
    }

    public final void removeVideo() {
        this.videoUri.setValue(null);
    }

    /** Files picked on the device (a Uri or a list of them) join the attachments. */
    public final void addAttachment(Object picked) {
        OfflineVideoActionsKt.addAttachment(this, picked);
    }

    /** Removes an attachment; an uploaded one is deleted on the server too. */
    public final void deleteAttachment(Object attachment) {
        OfflineVideoActionsKt.deleteAttachment(this, attachment);
    }

    /** The chapter at the dropdown position becomes the content's chapter. */
    public final void changeContentType(int position) {
        OfflineVideoActionsKt.selectChapterAt(this, position);
    }

    /** Publishes or unpublishes the content on save. */
    public final void switchPrivacy() {
        this.isPublished.setValue(!this.isPublished.getValue());
    }

    /** Saves the form: creates the video content, or updates the edited one, and queues the files' upload. */
    public final Job formatAttachments() {
        return OfflineVideoActionsKt.submit(this);
    }

    /** The suspend form of loadContent, for Kotlin callers. */
    public final Object loadContent(String courseId, String contentId, Continuation<? super Unit> completion) {
        MutableStateFlow loadStateFlow = this._loadState;
        if (!(loadStateFlow.getValue() instanceof SuccessState)) {
            loadStateFlow.setValue(LoadingState.INSTANCE);
        }
        Object result = this.buildUseCaseFlow(new FlowBuilder(this, courseId, contentId, 5)).collect(new ViewStateCollector(8, this), completion);
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }

    public ContentViewModel(ContentRepository repository, MultiPurposeHolder savedStateHandle, CourseContentUploader2 uiState, CourseContentUploader events, ChapterContentSource navigation) {
        this.repository = repository;
        this.savedStateHandle = savedStateHandle;
        this.uiState = uiState;
        this.events = events;
        this.navigation = navigation;

        // Content and attachment start as null; page, button and load states start as EmptyState.
        this._content = StateFlowKt.MutableStateFlow(null);
        this.contentState = FlowKt.asStateFlow(this._content);

        this._chapters = StateFlowKt.MutableStateFlow(EmptyList.INSTANCE);
        // Chapters is exposed as the same mutable flow, with no read-only wrapper.
        this.chapters = this._chapters;

        EmptyState emptyState = EmptyState.INSTANCE;
        this._pageState = StateFlowKt.MutableStateFlow(emptyState);
        this.pageState = FlowKt.asStateFlow(this._pageState);

        this._buttonState = StateFlowKt.MutableStateFlow(emptyState);
        this.buttonState = FlowKt.asStateFlow(this._buttonState);

        this._attachmentState = StateFlowKt.MutableStateFlow(null);
        this.attachmentState = FlowKt.asStateFlow(this._attachmentState);

        this._loadState = StateFlowKt.MutableStateFlow(emptyState);
        this.loadState = FlowKt.asStateFlow(this._loadState);
    }

    public final Object loadContent(String courseId, String contentId, SuspendLambda onSuccessSideEffect) {
        MutableStateFlow loadStateFlow = this._loadState;
        // Once a success has been shown, a reload does not fall back to LoadingState.
        if (!(loadStateFlow.getValue() instanceof SuccessState)) {
            LoadingState loading = LoadingState.INSTANCE;

            loadStateFlow.getClass();
            loadStateFlow.setValue(loading);
        }
        Object result = this.buildUseCaseFlow(new FlowBuilder(this, courseId, contentId, 5)).collect(new ViewStateCollector(8, this), onSuccessSideEffect);
        // Passes the suspension marker through so the caller can resume later; otherwise returns
        // Unit.
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }
}
