/*
 * Both members share one RemoteServices; api is built once at construction from its gson and
 * apiService.
 */
package upload

import app.remote.ApiHolder
import app.remote.RemoteServices

/**
 * The backend of the recorded-video form (app.fragments.hilt.ContentViewModel): [api] for the chapter,
 * content and attachment calls, [services] for the content's details (which read the response headers).
 */
class ContentRepository(val services: RemoteServices) {
    val api: ApiHolder = ApiHolder(services.gson, services.apiService)
}
