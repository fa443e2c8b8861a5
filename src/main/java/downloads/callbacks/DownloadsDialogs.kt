package downloads.callbacks

import app.base.RoomActionOption
import app.core.showOptionsSheet
import com.google.android.material.bottomsheet.BottomSheetDialog
import net.ralterex.medad.my_danees.downloads_management.ManageDownloadsActivity

/** The downloads screen's option list: a sheet titled [title]; a tapped row gives its name to [callback]. */
internal fun ManageDownloadsActivity.showListDialog(
    title: String,
    options: List<RoomActionOption>,
    callback: (String) -> Any?,
): BottomSheetDialog = showOptionsSheet(this, title, options, callback)
