package app.ui.screens

/** The dialogs' dismiss listener under the name its callers build it by. */
typealias DialogClickListener = DismissClickListener
