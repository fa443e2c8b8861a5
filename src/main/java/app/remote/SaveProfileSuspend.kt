package app.remote

import android.support.v4.media.session.toEntity
import app.model.UserProfile

suspend fun saveProfile(repository: UserRepository, profile: UserProfile) {
    // Stores the profile after converting it to its entity form; no remote call is made.
    repository.userDao.collectSignals(profile.toEntity())
}
