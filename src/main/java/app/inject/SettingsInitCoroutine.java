/*
 * Serves as a coroutine body that, given a CoroutineScope receiver, starts three child coroutines
 * for the settings fragment: mode loading, theme loading and checked-state loading. It returns at
 * once without waiting for them. create copies the receiver into scope on a fresh instance, invoke
 * builds that instance and runs its body, and invokeSuspend reads scope back to launch the
 * children.
 */
package app.inject;

import kotlin.Unit;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

import kotlin.ResultKt;

import net.ralterex.medad.settings.SettingsFragment;

/** Launches the settings screen's three collectors in the receiving scope. */
public final class SettingsInitCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Set only by create. invokeSuspend casts it to CoroutineScope, so the body relies on running
     * on an instance made by create.
     */
    public Object scope;
    public final SettingsFragment fragment;

    public SettingsInitCoroutine(SettingsFragment fragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = fragment;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // A new instance per call keeps each run's receiver separate; the fragment is shared by
        // all of them.
        SettingsInitCoroutine coroutine = new SettingsInitCoroutine(fragment, continuation);
        coroutine.scope = value;
        return coroutine;
    }

    @Override
    public final Object invoke(Object receiver, Object completion) {
        SettingsInitCoroutine coroutine = (SettingsInitCoroutine) create((CoroutineScope) receiver, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        // The body never suspends and always returns Unit, so returning Unit here matches its
        // result.
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // If the incoming result carries a failure, it is rethrown here before any child is
        // launched.
        ResultKt.throwOnFailure(result);
        CoroutineScope coroutineScope = (CoroutineScope) this.scope;
        SettingsFragment fragment = this.fragment;
        // The three launches are independent children of the receiving scope, so cancelling that
        // scope stops all of them; context and start are the defaults.
        BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (s, c) -> ModeLoadContinuationKt.modeLoadContinuation(fragment, c));
        BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (s, c) -> ThemeLoadContinuationKt.themeLoadContinuation(fragment, c));
        BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (s, c) -> CheckedStateLoadContinuationKt.checkedStateLoadContinuation(fragment, c));
        // Completion here does not wait for the launched children; they keep running in the
        // receiving scope.
        return Unit.INSTANCE;
    }
}
