package app.remote

/**
 * Despite the name, this calls deleteInstituteLogo for the key.
 */
class DeleteItem(private val source: RemoteServices, private val key: String) {
    suspend operator fun invoke() {
        source.apiService.deleteInstituteLogo(key)
    }
}
