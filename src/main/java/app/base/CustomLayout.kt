/*
 * Option holding an id, a layout resource and a bind callback.
 */
package app.base

data class CustomLayout(
    override val id: String,
    val layoutResId: Int,
    val onBind: (view: Any) -> Unit
) : RoomActionOption
