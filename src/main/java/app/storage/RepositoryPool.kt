/*
 * Wraps one repository with a numeric code for its kind, picked by the constructor overload that
 * matches the argument's static type; callers read it back through instance and cast it by that
 * code.
 */
package app.storage

import app.remote.ApiClients
import app.remote.ApiClients2
import app.remote.ApiServices2
import app.remote.AuthRepository
import app.remote.UserRepository

/**
 * The app's own role of the R8-merged class in Pool.kt (MultiAdapter there, left out of the build:
 * its other kinds are media3/Lottie/measurement internals): a holder of one repository that the view
 * models keep as a use case; [type] tells which repository [target] is.
 */
class Pool(
    @JvmField val type: Int,
    @JvmField var target: Any?,
) {
    /**
     * Codes by repository: ApiServices2 10, ApiClients2 9, AuthRepository 12, ApiClients 14,
     * UserRepository 15.
     */
    constructor(repository: ApiServices2) : this(10, repository)

    constructor(repository: ApiClients2) : this(9, repository)

    constructor(repository: AuthRepository) : this(12, repository)


    constructor(repository: ApiClients) : this(14, repository)

    constructor(repository: UserRepository) : this(15, repository)

    /** The repository held, as the callers read it. */
    val instance: Any?
        get() = target
}
