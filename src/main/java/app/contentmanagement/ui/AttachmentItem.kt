package app.contentmanagement.ui

/** The online form's attachment rows are the app's Attachment (name, size, type, uri). */
typealias AttachmentItem = app.model.Attachment
