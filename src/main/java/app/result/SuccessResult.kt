/*
 * Successful API result wrapping its data; toString prints it as Success(data=...).
 */
package app.result

/**
 * SuccessResult — عملیات موفق
 */
data class SuccessResult<out T>(val data: T) : ApiResult<T>() {
    override fun toString(): String = "Success(data=$data)"
}
