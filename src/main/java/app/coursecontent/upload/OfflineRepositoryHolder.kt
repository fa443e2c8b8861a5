/*
 * Holds one AuthApiServices instance, exposed as repository, for callers to share.
 */
package app.coursecontent.upload

import app.remote.AuthApiServices

class OfflineRepositoryHolder(val repository: AuthApiServices)
