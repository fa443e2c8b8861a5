package app.privono;

import app.core.BaseViewModel;
import app.coursecontent.upload.CourseEntryUseCase;
import app.coursecontent.upload.CourseLookupUseCase;
import app.coursecontent.upload.CourseUseCase;
import app.base.EmptyState;
import kotlin.collections.EmptyList;
import flows.MutableValueFlow;
import flows.ReadOnlyValueFlow;
import flows.StateFlowFactory;
import coroutines.Builders;
import androidx.lifecycle.ViewModelKt;

/**
 * Keeps one mutable state flow per screen value, each paired with a read-only wrapper.
 */
public final class PrivoNoViewModel extends BaseViewModel {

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

        // Title, price, image and enabled start at EmptyState.instance. Description, date, name
        // and visible start at null, so observers of those must accept null.
        MutableValueFlow mutableStateFlow1 = StateFlowFactory.create(EmptyState.instance);
        this.titleState = mutableStateFlow1;
        // Each read-only flow wraps only its own mutable flow, so the pairs must not be crossed.
        this.titleStateFlow = new ReadOnlyValueFlow(mutableStateFlow1);

        MutableValueFlow mutableStateFlow2 = StateFlowFactory.create(null);
        this.descriptionState = mutableStateFlow2;
        this.descriptionStateFlow = new ReadOnlyValueFlow(mutableStateFlow2);

        MutableValueFlow mutableStateFlow3 = StateFlowFactory.create(EmptyState.instance);
        this.priceState = mutableStateFlow3;
        this.priceStateFlow = new ReadOnlyValueFlow(mutableStateFlow3);

        MutableValueFlow mutableStateFlow4 = StateFlowFactory.create(EmptyState.instance);
        this.imageState = mutableStateFlow4;
        this.imageStateFlow = new ReadOnlyValueFlow(mutableStateFlow4);

        MutableValueFlow mutableStateFlow5 = StateFlowFactory.create(EmptyState.instance);
        this.enabledState = mutableStateFlow5;
        this.enabledStateFlow = new ReadOnlyValueFlow(mutableStateFlow5);

        MutableValueFlow mutableStateFlow6 = StateFlowFactory.create(null);
        this.dateState = mutableStateFlow6;
        this.dateStateFlow = new ReadOnlyValueFlow(mutableStateFlow6);

        MutableValueFlow mutableStateFlow7 = StateFlowFactory.create(null);
        this.nameState = mutableStateFlow7;
        this.nameStateFlow = new ReadOnlyValueFlow(mutableStateFlow7);

        MutableValueFlow mutableStateFlow8 = StateFlowFactory.create((Object) null);
        this.visibleState = mutableStateFlow8;
        this.visibleStateFlow = new ReadOnlyValueFlow(mutableStateFlow8);

        // The course list starts as an empty list rather than null.
        MutableValueFlow mutableStateFlow9 = StateFlowFactory.create(EmptyList.INSTANCE);
        this.courseState = mutableStateFlow9;
        this.courseStateFlow = new ReadOnlyValueFlow(mutableStateFlow9);
    }

    public final MutableValueFlow titleState;
    public final ReadOnlyValueFlow titleStateFlow;

    public final MutableValueFlow descriptionState;
    public final ReadOnlyValueFlow descriptionStateFlow;

    public final MutableValueFlow priceState;
    public final ReadOnlyValueFlow priceStateFlow;

    public final MutableValueFlow imageState;
    public final ReadOnlyValueFlow imageStateFlow;

    public final MutableValueFlow enabledState;
    public final ReadOnlyValueFlow enabledStateFlow;

    public final MutableValueFlow dateState;
    public final ReadOnlyValueFlow dateStateFlow;

    public final MutableValueFlow nameState;
    public final ReadOnlyValueFlow nameStateFlow;

    public final MutableValueFlow visibleState;
    public final ReadOnlyValueFlow visibleStateFlow;

    public final MutableValueFlow courseState;
    public final ReadOnlyValueFlow courseStateFlow;

    /**
     * Each call launches a new job in the view model scope, and nothing here cancels an earlier
     * one. Repeated calls can therefore run loads side by side.
     */
    public final void loadCourse(String str) {
        Builders.launch(ViewModelKt.getViewModelScope(this),
                null,
                null,
                new ObserveStateJob(this, str, null),
                3);
    }
}
