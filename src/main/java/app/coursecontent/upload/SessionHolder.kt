/*
 * Holds the user repository, exposed as a plain field to Java callers.
 */
package app.coursecontent.upload

import app.remote.UserRepository

class SessionHolder(@JvmField val repository: UserRepository)
