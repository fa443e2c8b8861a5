/*
 * Maps each snackbar kind to three colour resources and an icon; warning and error share the
 * platform alert icon and differ only in colours, while success uses the platform checked-box
 * drawable.
 */
package app.base

import net.ralterex.medad.R

/**
 * The kind of a snackbar message and the colours and icon it is drawn with (resource ids).
 */
enum class MessageType(
    val mainColor: Int,
    val strokeColor: Int,
    val iconBackgroundColor: Int,
    val iconRes: Int,
) {
    SUCCESS(R.color.message_success, R.color.message_success_stroke, R.color.message_success_icon_background, android.R.drawable.checkbox_on_background),
    ERROR(R.color.message_error, R.color.message_error_stroke, R.color.message_error_icon_background, android.R.drawable.ic_dialog_alert),
    WARNING(R.color.message_warning, R.color.message_warning_stroke, R.color.message_warning_icon_background, android.R.drawable.ic_dialog_alert),
    INFO(R.color.message_info, R.color.message_info_stroke, R.color.message_info_icon_background, android.R.drawable.ic_dialog_info),
}
