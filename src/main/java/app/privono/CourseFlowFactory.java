/*
 * Defers building a course-content flow until invoked. Each invoke creates a fresh
 * LoadCourseContentContinuation from the seven captured values, passed in constructor order, and
 * wraps it in a FlowProducer whose block hands each collector and continuation on to that
 * continuation's invoke.
 */
package app.privono;

import app.flow.FlowProducer;
import app.model.ManageCourseDetails;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.CoroutineScope;

/**
 * Creates the flow that runs {@link LoadCourseContentContinuation} with the captured values.
 */
public final class CourseFlowFactory implements Function0 {
    public final CoroutineScope scope;
    public final String firstString;
    public final ManageCourseDetails courseDetails;
    public final PhotoRepository viewModel;
    public final String secondString;
    public final String thirdString;
    public final String fourthString;

    public CourseFlowFactory(CoroutineScope coroutineScope, String str, ManageCourseDetails manageCourseDetails, PhotoRepository privoNoViewModel, String str2, String str3, String str4) {
        this.scope = coroutineScope;
        this.firstString = str;
        this.courseDetails = manageCourseDetails;
        this.viewModel = privoNoViewModel;
        this.secondString = str2;
        this.thirdString = str3;
        this.fourthString = str4;
    }

    @Override
    public final Object invoke() {
        LoadCourseContentContinuation load = new LoadCourseContentContinuation(this.scope, this.firstString, this.courseDetails, this.viewModel, this.secondString, this.thirdString, this.fourthString);
        // The lambda captures this one load instance, so every collection of the returned
        // FlowProducer reuses it; only a new invoke call builds another.
        return new FlowProducer((collector, continuation) -> load.invoke((FlowCollector) collector, (Continuation) continuation));
    }
}
