package app.remote

suspend fun SubmitValuesCall(
    source: ApiHolder,
    key: String,
    value: String,
    value2: String
) {
    // Not wrapped in safeApiCall, so any exception from submitValues reaches the caller.
    source.apiService.submitValues(key, value, value2)
}
