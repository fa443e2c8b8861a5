package app.session

import app.remote.PreferenceFlows
import app.remote.RemoteServices
import app.remote.UserRepository

/**
 * The object FactoryModule.createSessionStore builds for the view-model component: the user's
 * remote services, the user repository and the preference flows, with the mode it passes (0).
 */
class SessionStore(
    val remoteServices: RemoteServices,
    val userRepository: UserRepository,
    val preferences: PreferenceFlows,
    val mode: Int,
)
