/*
 * A custom-layout option whose id and value both return name, so the sheet identifies the row by
 * its display name.
 */
package app.base

import android.view.View

/**
 * A row of an options sheet drawn from [layout] and filled by [callback]; tapping it gives [name]
 * (its [id], also read as [value]).
 */
class DownloadOption(
    @JvmField val name: String,
    @JvmField val layout: Int,
    @JvmField val callback: (View) -> Any?,
) : RoomActionOption {
    override val id: String get() = name
    val value: String get() = name
}
