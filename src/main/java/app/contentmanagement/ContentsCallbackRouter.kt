/*
 * Forwards each message to the owner's error, success or updateSuccess handler, picked by index:
 * 0, 1, or any other value.
 */
package app.contentmanagement

class ContentsCallbackRouter(val owner: CourseType, val index: Int) : (String) -> Unit {
    override fun invoke(message: String) {
        when (index) {
            0 -> owner.error(message)
            1 -> owner.success(message)
            else -> owner.updateSuccess(message)
        }
    }
}
