package app.contentmanagement

import app.base.ErrorMessage
import net.ralterex.medad.core_ui.model.UiState

/** The UI state the curriculum's collectors take (the first commit's name for core's UiState). */
typealias AppBaseModel = UiState<Any?>

/** An error state's text, under the name the collectors read. */
val ErrorMessage.errorMessage: String get() = message

/** A one-line snackbar on this screen (the first commit's form: the text and an optional anchor). */
fun android.view.View.showSnackbar(type: app.base.MessageType, message: String, anchorView: android.view.View?) =
    app.common.ViewUtils.showSnackbar(this, type, message, null)
