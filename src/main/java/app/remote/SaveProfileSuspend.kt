/*
 * Passes the given profile's entity to userDao.collectSignals.
 */
package app.remote

import app.mapper.toEntity
import app.model.UserProfile

suspend fun saveProfile(repository: UserRepository, profile: UserProfile) {
    repository.userDao.collectSignals(profile.toEntity())
}
