/*
 * Lets the online-session form work with the app's shared models. A picked file becomes an
 * Attachment with no uuid or url, and its MIME type is stored in both type and mime. The four
 * flags read the saved session switches in the form's switch order. Request errors are cast to
 * ApiError before they become error states, so any other error type throws.
 */
package app.contentmanagement.ui

/** The online form's attachment rows are the app's Attachment (name, size, type, uri). */
typealias AttachmentItem = app.model.Attachment

/** A picked file as an attachment row of the form (not uploaded yet: no uuid or url). */
fun Attachment(name: String?, fileSize: Long?, type: String?, uri: android.net.Uri) =
    app.model.Attachment(uuid = null, type = type, size = fileSize, mime = type, status = null, url = null, uri = uri, originalName = name)

/** A picked file's (name, size, MIME type), as the form reads it through AppUtils. */
fun app.common.AppUtils.getFileInfo(context: android.content.Context, uri: android.net.Uri) =
    app.utils.ClipboardUtils.getFileInfo(context, uri)

/* The online session's settings under the names the form's state handler reads (switch order). */
val app.model.CourseContentSettings.flagA: Boolean get() = adminMustJoinFirst
/**
 * Each flag reads the saved setting directly; no default is applied.
 */
val app.model.CourseContentSettings.flagB: Boolean get() = enableWaitingRoom
val app.model.CourseContentSettings.flagC: Boolean get() = enableCloudRecording
val app.model.CourseContentSettings.flagD: Boolean get() = allowUserRecording

/** An error state of the form built from a request's error. */
fun ErrorState(errorMessageState: app.base.ErrorMessage) = app.base.ErrorState(errorMessageState)

/** The user-facing message state of a request error (BaseViewModel.toErrorMessageState). */
fun toErrorMessageState(error: Any?): app.base.ErrorMessage =
    app.core.BaseViewModel.toErrorMessageState(error as app.model.ApiError)
