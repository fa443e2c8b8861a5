package app.result

/**
 * ErrorResult — وقوع خطا در عملیات
 */
data class ErrorResult<out T>(val error: Any?, val data: T? = null) : ApiResult<T>() {
    /**
     * Rendered as "Error(...)" rather than the data-class default, so logs show a short tag.
     */
    override fun toString(): String = "Error(error=$error, data=$data)"
}
