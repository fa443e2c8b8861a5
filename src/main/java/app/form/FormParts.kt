/*
 * Wraps a field name and its value as one plain-text part of an OkHttp multipart body.
 */
package app.form

import okhttp3.MultipartBody

/**
 * Plain-text form fields of a multipart request.
 */
object FormParts {
    fun text(name: String, value: String): MultipartBody.Part = MultipartBody.Part.createFormData(name, value)
}
