/*
 * Coroutine body that, given a scope, launches two children: one built from the fragment, the
 * binding and the dialog, and one from the fragment and the binding only. create copies the
 * captured values into a new instance and stores the scope there. invoke calls create and then
 * runs invokeSuspend with Unit.
 */
package app.usermanagement;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;

import androidx.appcompat.app.AlertDialog;

import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import app.ui.adapter2.SimpleItemBinding;

import kotlin.ResultKt;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function2;

import net.ralterex.medad.course_management.usersManagement.ManageUsersFragment;

// Launches the fragment's two filter collectors in the received scope.
public final class LifecycleFilterCollector extends SuspendLambda implements Function2<Object, Object, Object> {

    /**
     * Set only by create and cast to CoroutineScope in invokeSuspend, so invokeSuspend needs an
     * instance made by create.
     */
    public Object scope;
    public final ManageUsersFragment fragment;
    public final SimpleItemBinding model;
    public final AlertDialog state;

    public LifecycleFilterCollector(ManageUsersFragment _f, SimpleItemBinding mutableStateFlow, AlertDialog sharedFlow, Continuation continuation) {
        super(2, continuation);
        this.fragment = _f;
        this.model = mutableStateFlow;
        this.state = sharedFlow;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        SimpleItemBinding mutableStateFlow = this.model;
        AlertDialog sharedFlow = this.state;
        LifecycleFilterCollector collector = new LifecycleFilterCollector(this.fragment, mutableStateFlow, sharedFlow, continuation);
        collector.scope = value;

        return collector;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // invokeSuspend here always returns Unit and never the suspension marker, so returning
        // Unit directly matches it.
        LifecycleFilterCollector collector = (LifecycleFilterCollector) this.create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        collector.invokeSuspend(unit);

        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed result is rethrown before either child is launched.
        ResultKt.throwOnFailure(obj);

        CoroutineScope coroutineScope = (CoroutineScope) this.scope;
        AlertDialog sharedFlow = this.state;
        SimpleItemBinding mutableStateFlow = this.model;
        final ManageUsersFragment fragment = this.fragment;

        // launch returns at once, so the two children run independently and this body finishes
        // without waiting for them.
        BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ManageUsersFilterCoroutine(fragment, mutableStateFlow, sharedFlow, null));

        BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ManageUsersRefreshCoroutine(fragment, mutableStateFlow, null));

        return Unit.INSTANCE;

    }

}
