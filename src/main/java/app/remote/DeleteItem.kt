package app.remote

/**
 * Despite the name, this calls deleteCourseLogo for the key.
 */
class DeleteItem(private val source: ApiServices3, private val key: String) {
    suspend operator fun invoke() {
        source.apiService.deleteCourseLogo(key)
    }
}
