/*
 * Implements a Flow that forwards collection to an upstream flow, wrapping the downstream
 * collector in a RoomFlowCollector bound to the view model. The kind field chooses which
 * RoomFlowCollector variant is built for each collect call.
 */
package app.rooms.ui2;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class AccessFlowWrapper2 implements Flow {
    public final int kind;


    public AccessFlowWrapper2(Flow dataFlow, AccessCourseRequest accessCourseRequest, int i) {
        this.kind = i;
        this.upstream = dataFlow;
        this.viewModel = accessCourseRequest;
    }

    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        // Kind 0 builds RoomFlowCollector variant 0; any other kind falls through to variant 1.
        switch (this.kind) {
            case 0:
                RoomFlowCollector roomFlowCollector = new RoomFlowCollector(flowCollector, this.viewModel, 0);
                Object collect = this.upstream.collect(roomFlowCollector, continuation);
                // COROUTINE_SUSPENDED is passed straight back so the caller suspends too; any
                // other result means collection finished, and Unit is returned.
                if (collect == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return collect;
                }
                return Unit.INSTANCE;
            default:
                RoomFlowCollector roomFlowCollector2 = new RoomFlowCollector(flowCollector, this.viewModel, 1);
                Object collect2 = this.upstream.collect(roomFlowCollector2, continuation);
                if (collect2 == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return collect2;
                }
                return Unit.INSTANCE;
        }
    }
    public final AccessCourseRequest viewModel;
    public final Flow upstream;
}
