/*
 * Calls the API service's logout endpoint through the repository and returns nothing.
 */
package app.remote

class RefreshAll(private val repository: AuthRepository) {
    suspend operator fun invoke() {
        repository.apiService.logout()
    }
}
