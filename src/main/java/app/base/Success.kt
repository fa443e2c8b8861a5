/*
 * Result of AppBaseModel that holds nullable data of any type.
 */
package app.base

data class Success(
    val data: Any?
) : AppBaseModel()
