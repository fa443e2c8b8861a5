package app.remote

suspend fun SubmitValuesCall(
    source: ApiHolder,
    key: String,
    value: String,
    value2: String
) {
    // Not wrapped in safeApiCall, so any exception from deleteVideoAttachment reaches the caller.
    source.apiService.deleteVideoAttachment(key, value, value2)
}
