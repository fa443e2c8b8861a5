/*
 * Adapts a SessionController to two callbacks: accept casts each result to ResultKt for the
 * controller's handleResult, while execute hands the connection record to the host and returns
 * ApiCallHelper.immediate wrapping CommandResult(-6).
 */
package app.task;

import api.ApiCallHelper;
import function.Consumer;
import player.PlayerHandle;

public final class ActionHandler implements CourseRemoteSource2, Consumer {
    public final SessionController target;

    public ActionHandler(SessionController controller) {
        this.target = controller;
    }

    @Override
    public void accept(Object result) {
        ResultKt resultKt = (ResultKt) result;
        this.target.handleResult(resultKt);
    }

    @Override
    public Object execute(SessionHost host, ConnectionRecord connectionRecord, int code) {
        ((PlayerHandle) this.target.delegate).getClass();
        host.onConnection(connectionRecord);
        host.instance.getClass();
        return ApiCallHelper.immediate(new CommandResult(-6));
    }
}
