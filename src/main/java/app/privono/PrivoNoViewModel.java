/*
 * Holds the course screen's eleven use cases and nine pieces of UI state. Each state lives in a
 * public MutableStateFlow that writers use, paired with a read-only StateFlow view of the same
 * value for observers. loadCourse is the one entry point the course lambdas call, and it passes
 * this view model and the id to PrivoNoScreenSupportKt.launchCourseLoad.
 */
package app.privono;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.flow.FlowKt;

import app.core.BaseViewModel;
import app.coursecontent.upload.CourseEntryUseCase;
import app.coursecontent.upload.CourseLookupUseCase;
import app.coursecontent.upload.CourseUseCase;
import app.base.EmptyState;
import kotlin.collections.EmptyList;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;
import kotlinx.coroutines.BuildersKt;
import androidx.lifecycle.ViewModelKt;

public final class PrivoNoViewModel extends BaseViewModel {

    /**
     * The three use-case types repeat across fields, so the compiler cannot catch two same-typed
     * arguments in swapped order; for example, swapping useCase1 and useCase2, both
     * CourseLookupUseCase, silently exchanges titleInput and descriptionInput.
     */
    public final CourseEntryUseCase privoNo;
    public final CourseLookupUseCase enabledInput;
    public final CourseUseCase imageInput;
    public final CourseEntryUseCase activeInput;
    public final CourseLookupUseCase descriptionInput;
    public final CourseUseCase dateInput;
    public final CourseLookupUseCase priceInput;
    public final CourseLookupUseCase nameInput;
    public final CourseUseCase sort;
    public final CourseLookupUseCase titleInput;
    public final CourseEntryUseCase visibleInput;

    /**
     * Arguments map by position, not by field order: useCase1 becomes titleInput, useCase10
     * privoNo and useCase11 dateInput. Callers must keep this order.
     */
    public PrivoNoViewModel(CourseLookupUseCase useCase1,
                                   CourseLookupUseCase useCase2,
                                   CourseLookupUseCase useCase3,
                                   CourseUseCase useCase4,
                                   CourseEntryUseCase useCase5,
                                   CourseUseCase useCase6,
                                   CourseLookupUseCase useCase7,
                                   CourseEntryUseCase useCase8,
                                   CourseLookupUseCase useCase9,
                                   CourseEntryUseCase useCase10,
                                   CourseUseCase useCase11) {
        // After super returns, each use case is stored and each state pair is created, so every
        // final field is set exactly once before the constructor ends.
        super();
        this.titleInput = useCase1;
        this.descriptionInput = useCase2;
        this.priceInput = useCase3;
        this.imageInput = useCase4;
        this.activeInput = useCase5;
        this.sort = useCase6;
        this.nameInput = useCase7;
        this.visibleInput = useCase8;
        this.enabledInput = useCase9;
        this.privoNo = useCase10;
        this.dateInput = useCase11;

        // Title, price, image and enabled start at EmptyState.INSTANCE. Description, date, name
        // and visible start at null, so observers of those must accept null.
        MutableStateFlow mutableStateFlow1 = StateFlowKt.MutableStateFlow(EmptyState.INSTANCE);
        this.titleState = mutableStateFlow1;
        // asStateFlow gives a read-only view over the same flow: a value set on titleState is what
        // titleStateFlow collectors receive, and they cannot cast the view back to write.
        this.titleStateFlow = FlowKt.asStateFlow(mutableStateFlow1);

        MutableStateFlow mutableStateFlow2 = StateFlowKt.MutableStateFlow(null);
        this.descriptionState = mutableStateFlow2;
        this.descriptionStateFlow = FlowKt.asStateFlow(mutableStateFlow2);

        MutableStateFlow mutableStateFlow3 = StateFlowKt.MutableStateFlow(EmptyState.INSTANCE);
        this.priceState = mutableStateFlow3;
        this.priceStateFlow = FlowKt.asStateFlow(mutableStateFlow3);

        MutableStateFlow mutableStateFlow4 = StateFlowKt.MutableStateFlow(EmptyState.INSTANCE);
        this.imageState = mutableStateFlow4;
        this.imageStateFlow = FlowKt.asStateFlow(mutableStateFlow4);

        MutableStateFlow mutableStateFlow5 = StateFlowKt.MutableStateFlow(EmptyState.INSTANCE);
        this.enabledState = mutableStateFlow5;
        this.enabledStateFlow = FlowKt.asStateFlow(mutableStateFlow5);

        MutableStateFlow mutableStateFlow6 = StateFlowKt.MutableStateFlow(null);
        this.dateState = mutableStateFlow6;
        this.dateStateFlow = FlowKt.asStateFlow(mutableStateFlow6);

        MutableStateFlow mutableStateFlow7 = StateFlowKt.MutableStateFlow(null);
        this.nameState = mutableStateFlow7;
        this.nameStateFlow = FlowKt.asStateFlow(mutableStateFlow7);

        MutableStateFlow mutableStateFlow8 = StateFlowKt.MutableStateFlow((Object) null);
        this.visibleState = mutableStateFlow8;
        this.visibleStateFlow = FlowKt.asStateFlow(mutableStateFlow8);

        // The course list starts as Kotlin's shared empty list rather than null, so list observers
        // get an empty list before any load.
        MutableStateFlow mutableStateFlow9 = StateFlowKt.MutableStateFlow(EmptyList.INSTANCE);
        this.courseState = mutableStateFlow9;
        this.courseStateFlow = FlowKt.asStateFlow(mutableStateFlow9);
    }

    /**
     * Like any StateFlow, each keeps only its latest value and skips a new value equal to the
     * current one, so setting the same state twice notifies collectors once.
     */
    public final MutableStateFlow titleState;
    public final StateFlow titleStateFlow;

    public final MutableStateFlow descriptionState;
    public final StateFlow descriptionStateFlow;

    public final MutableStateFlow priceState;
    public final StateFlow priceStateFlow;

    public final MutableStateFlow imageState;
    public final StateFlow imageStateFlow;

    public final MutableStateFlow enabledState;
    public final StateFlow enabledStateFlow;

    public final MutableStateFlow dateState;
    public final StateFlow dateStateFlow;

    public final MutableStateFlow nameState;
    public final StateFlow nameStateFlow;

    public final MutableStateFlow visibleState;
    public final StateFlow visibleStateFlow;

    public final MutableStateFlow courseState;
    public final StateFlow courseStateFlow;

    /**
     * The Clear, Reload, Reset, Save and Sync lambdas all end here; the id is passed on unchanged,
     * null included, with no check.
     */
    public final void loadCourse(String str) {
        PrivoNoScreenSupportKt.launchCourseLoad(this, str);
    }
}
