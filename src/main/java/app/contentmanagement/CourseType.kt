/*
 * Three callbacks, each taking only the message text.
 */
package app.contentmanagement

/** The receiver of ContentsCallbackRouter's messages: an error, a success, an update success. */
interface CourseType {
    fun error(message: String)
    fun success(message: String)
    fun updateSuccess(message: String)
}
