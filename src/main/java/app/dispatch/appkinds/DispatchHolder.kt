/*
 * Wraps one repository in a holder whose kind number records which secondary constructor built it.
 * The flow methods cast target to the type they need, run the call inside a FlowProducer, and move
 * that work to the IO dispatcher.
 */
package app.dispatch.appkinds

import app.flow.FlowProducer
import app.remote.ApiClients
import app.remote.ApiServices2
import app.remote.AppVersionResultForwarder
import app.remote.AuthRepository
import app.remote.CourseRepository
import app.remote.RemoteServices
import app.remote.ServiceContainer
import app.remote.UploadRepository
import app.remote.WalletBalanceSuspendCall
import app.result.UiEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOn

/**
 * The app's own roles of the R8-merged app.dispatch.DispatchHolder (left out of the build: its other
 * kinds are Glide/emoji2/window internals): a holder of one repository, [kind] telling which, that the
 * view models keep as a use case; [target] is the repository.
 */
class DispatchHolder(
    @JvmField val kind: Int,
    @JvmField var target: Any?,
) {
    /**
     * Each overload fixes the kind for its parameter type, for example AuthRepository 17,
     * UploadRepository 16 and RemoteServices 12. target is a var, so it can be reassigned while
     * kind stays as set.
     */
    constructor(repo: AuthRepository) : this(kind = 17, target = repo)

    constructor(repo: UploadRepository) : this(kind = 16, target = repo)

    constructor(repo: RemoteServices) : this(kind = 12, target = repo)

    constructor(repo: CourseRepository) : this(kind = 13, target = repo)

    constructor(repo: ServiceContainer) : this(kind = 11, target = repo)

    constructor(repo: ApiServices2) : this(kind = 15, target = repo)


    constructor(repo: ApiClients) : this(kind = 10, target = repo)

    /** The app-version check for [result] (the platform), on the IO dispatcher (kind 11). */
    fun observeById(result: String): Flow<UiEvent> {
        // Nothing checks kind before this cast, so a holder built over another repository throws
        // ClassCastException here.
        val calls = AppVersionResultForwarder(target as ServiceContainer, result)
        // flowOn moves the upstream calls onto IO, while collection stays on the collector's
        // dispatcher.
        return FlowProducer<UiEvent> { emitAll(calls()) }.flowOn(Dispatchers.IO)
    }

    /** The wallet balance, on the IO dispatcher (kind 15). */
    fun createFlow(): Flow<UiEvent> {
        val calls = WalletBalanceSuspendCall(target as ApiServices2)
        return FlowProducer<UiEvent> { calls(this) }.flowOn(Dispatchers.IO)
    }
}
