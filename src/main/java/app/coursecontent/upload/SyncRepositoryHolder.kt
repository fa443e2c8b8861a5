/*
 * Holds one UserRepository instance, exposed as repository, for callers to share.
 */
package app.coursecontent.upload

import app.remote.UserRepository

class SyncRepositoryHolder(val repository: UserRepository)
