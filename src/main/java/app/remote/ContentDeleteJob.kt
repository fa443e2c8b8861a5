/*
 * Asks the API service to revoke the token with this id; any exception reaches the caller.
 */
package app.remote

suspend fun ContentDeleteJob(dataSource: AuthRepository, id: Int) {
    dataSource.apiService.revokeToken(id)
}
