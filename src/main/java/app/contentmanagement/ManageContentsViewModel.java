/*
 * View model behind the content management screens. It stores thirteen injected collaborators,
 * then builds three state holders that start at EmptyState and three event channels, and exposes
 * each under several names that share the same underlying flow. openContent and
 * submitContentsForCourse hand their work to launch helpers in ManageContentsActionsKt, passing
 * this view model along.
 */
package app.contentmanagement;

import androidx.lifecycle.ViewModelKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.SharedFlowKt;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.SharedFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import app.base.EmptyState;
import app.model.Content;
import app.model.CourseItem;
import app.result.AccessEvent;
import java.util.List;
import kotlin.Unit;
import net.ralterex.medad.core_ui.model.UiState;
import app.core.BaseViewModel;
import app.coursecontent.upload.ChapterContentSource;
import app.coursecontent.upload.ContentActionUseCase;
import app.coursecontent.upload.CourseContentHolder;
import app.coursecontent.upload.UploadWorkUseCase;
import app.dispatch.appkinds.DispatchHolder;
import app.storage.appkinds.CacheHelper;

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

    public final MutableStateFlow<UiState<List<CourseItem>>> contentsStateHolder;

    /**
     * The same mutable object as contentsStateHolder, not a read-only view, so code using this
     * name can also write it. contentsStateFlow is the read-only view.
     */
    public final MutableStateFlow<UiState<List<CourseItem>>> contentsState;

    public final MutableStateFlow<UiState<List<Content>>> orderStateHolder;

    /**
     * Read-only view of orderStateHolder that always shows the holder's current value.
     */
    public final StateFlow<UiState<List<Content>>> orderState;

    /**
     * ContentUiStateCollector writes here directly, storing SuccessState or ErrorState after a
     * content request.
     */
    public final MutableStateFlow<UiState<Object>> selectionHolder;

    public final StateFlow<UiState<Object>> selection;

    /**
     * The three event channels are built alike (no replay, no extra buffer), unlike the state
     * holders, which take an initial value.
     */
    public final MutableSharedFlow<Unit> eventsHolder;

    /**
     * With no replay and no buffer, a value emitted while nothing collects is lost. When there are
     * collectors, emit suspends until every one of them has taken the value.
     */
    public final SharedFlow<Unit> events;

    public final MutableSharedFlow<String> messagesHolder;

    public final SharedFlow<String> messages;

    public final MutableSharedFlow<String> navigationHolder;

    public final SharedFlow<String> navigation;

    /*
     * The same holders under the names the screens and helpers read them by: the whole curriculum
     * (contentsState), one chapter's contents (chaptersState, the order holder), the result of a
     * chapter save or update (selection), and the three queues the container fragment collects.
     */
    public final StateFlow<UiState<List<CourseItem>>> contentsStateFlow;

    public final MutableStateFlow<UiState<List<Content>>> chaptersState;

    public final StateFlow<UiState<List<Content>>> chaptersStateFlow;

    public final MutableStateFlow<UiState<Object>> updateState;

    public final StateFlow<UiState<Object>> selectionHolderFlow;

    public final StateFlow<UiState<Object>> actionState;

    /**
     * Taken from the base class once, at construction.
     */
    public final SharedFlow<AccessEvent> accessEvent;

    public final MutableSharedFlow<Unit> requestQueue;

    public final SharedFlow<Unit> requestQueueFlow;

    public final MutableSharedFlow<String> retryQueue;

    public final SharedFlow<String> retryQueueFlow;

    public final MutableSharedFlow<String> tickerQueue;

    public final SharedFlow<String> tickerQueueFlow;

    /**
     * Four parameters share the type UploadWorkUseCase, four share ChapterContentSource and two
     * share CourseContentHolder. Swapping two arguments of the same type still compiles but wires
     * the wrong dependency.
     */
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
        // One EmptyState instance seeds all three state holders, so every screen starts empty
        // until a load writes a value.
        final EmptyState initialState = EmptyState.INSTANCE;
        // A StateFlow skips a value equal to its current one, so setting the same state twice in a
        // row notifies collectors only once.
        contentsStateHolder = StateFlowKt.<UiState<List<CourseItem>>>MutableStateFlow((UiState) initialState);
        contentsState = contentsStateHolder;
        orderStateHolder = StateFlowKt.<UiState<List<Content>>>MutableStateFlow((UiState) initialState);
        orderState = FlowKt.asStateFlow(orderStateHolder);
        selectionHolder = StateFlowKt.<UiState<Object>>MutableStateFlow((UiState) initialState);
        selection = FlowKt.asStateFlow(selectionHolder);
        eventsHolder = SharedFlowKt.MutableSharedFlow(0, 0, BufferOverflow.SUSPEND);
        events = FlowKt.asSharedFlow(eventsHolder);
        messagesHolder = SharedFlowKt.MutableSharedFlow(0, 0, BufferOverflow.SUSPEND);
        messages = FlowKt.asSharedFlow(messagesHolder);
        navigationHolder = SharedFlowKt.MutableSharedFlow(0, 0, BufferOverflow.SUSPEND);
        navigation = FlowKt.asSharedFlow(navigationHolder);
        contentsStateFlow = FlowKt.asStateFlow(contentsStateHolder);
        // chaptersState and updateState are the same mutable holders as orderStateHolder and
        // selectionHolder, so a write under either name reaches every collector of both.
        chaptersState = orderStateHolder;
        chaptersStateFlow = orderState;
        updateState = selectionHolder;
        selectionHolderFlow = selection;
        actionState = selection;
        accessEvent = getEventStore();
        // The queue names point at the same three shared flows: requestQueue emits into events,
        // retryQueue into messages and tickerQueue into navigation.
        requestQueue = eventsHolder;
        requestQueueFlow = events;
        retryQueue = messagesHolder;
        retryQueueFlow = messages;
        tickerQueue = navigationHolder;
        tickerQueueFlow = navigation;
    }

    /**
     * Reached from ContentUiStateCollector on success, from the contents click handler and from
     * the reopen coroutines. It delegates to launchLoadContents with this view model and the id as
     * given.
     */
    public final void openContent(String contentId) {
        ManageContentsActionsKt.launchLoadContents(this, contentId);
    }

    /** The new-chapter dialog's submit (ActionClickListener case 15): POST the chapter, then reload. */
    public final void submitContentsForCourse(String courseId, String title, String description) {
        ManageContentsActionsKt.launchSubmitContents(this, courseId, title, description);
    }

}
