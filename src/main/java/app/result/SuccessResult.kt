package app.result

/**
 * SuccessResult — عملیات موفق
 */
data class SuccessResult(val data: Any?) : UiEvent() {
    /**
     * Rendered as "Success(...)" instead of the default class-name form, keeping log output short.
     */
    override fun toString(): String = "Success(data=$data)"
}
