/*
 * Holds the state of one member's details screen, identified by courseKey and userId, which must
 * be set before anything loads. detailsState, statusState and refreshState start as EmptyState and
 * are exposed read-only as StateFlows; saveState starts as null. loadState is the same object as
 * detailsState, so any write through either name is one update. loadDetails launches
 * LoadTotalsCoroutine in the viewModelScope, which is cancelled when the ViewModel is cleared.
 */
package app.usermanagement;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;

import androidx.lifecycle.ViewModelKt;

import app.base.EmptyState;
import app.core.BaseViewModel;
import app.coursecontent.upload.CourseEntryUseCase;
import app.coursecontent.upload.CourseLookupUseCase;
import app.coursecontent.upload.CourseUseCase;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;
import kotlinx.coroutines.flow.FlowKt;

public final class UserDetailsViewModel extends BaseViewModel {

    /**
     * Must be non-null and non-empty, together with a non-null userId, before loadDetails does
     * anything.
     */
    public String courseKey;
    public Integer userId;
    public final CourseUseCase sessionStore;
    public final CourseEntryUseCase userRepository;
    public final CourseLookupUseCase examRepository;
    public final CourseUseCase courseRepository;
    public final CourseLookupUseCase gradeRepository;
    public final MutableStateFlow detailsState;
    public final StateFlow detailsFlow;
    public final MutableStateFlow statusState;
    public final StateFlow statusFlow;
    public final MutableStateFlow saveState;
    public final MutableStateFlow refreshState;
    public final StateFlow refreshFlow;

    /** The member's details state under the name the screen's click handlers read. */
    public final MutableStateFlow loadState;

    public UserDetailsViewModel(CourseUseCase courseUseCase, CourseEntryUseCase courseEntryUseCase, CourseLookupUseCase courseLookupUseCase, CourseUseCase courseUseCase2, CourseLookupUseCase courseLookupUseCase2) {
        this.sessionStore = courseUseCase;
        this.userRepository = courseEntryUseCase;
        this.examRepository = courseLookupUseCase;
        this.courseRepository = courseUseCase2;
        this.gradeRepository = courseLookupUseCase2;
        EmptyState emptyState = EmptyState.INSTANCE;
        this.detailsState = StateFlowKt.MutableStateFlow(emptyState);
        this.detailsFlow = FlowKt.asStateFlow(this.detailsState);
        this.statusState = StateFlowKt.MutableStateFlow(emptyState);
        this.statusFlow = FlowKt.asStateFlow(this.statusState);
        this.saveState = StateFlowKt.MutableStateFlow(null);
        this.refreshState = StateFlowKt.MutableStateFlow(emptyState);
        this.refreshFlow = FlowKt.asStateFlow(this.refreshState);
        // Assigned after detailsState is created, so both fields refer to one initialized flow.
        this.loadState = this.detailsState;
    }

    public final void loadDetails() {
        // Without both identifiers the call does nothing, so callers may call it before the
        // identifiers are set.
        if(this.courseKey != null && !this.courseKey.isEmpty() && this.userId != null) {
            // Launched with the empty context and the default start mode, so it is scheduled right
            // away on the scope's dispatcher.
            BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LoadTotalsCoroutine(this));
        }
    }

    /** The retry (UserDetailsClickListener's last kind): the details are requested again. */
    public final void reload() {
        loadDetails();
    }
}
