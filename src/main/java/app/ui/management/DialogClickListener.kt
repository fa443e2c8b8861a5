package app.ui.management

/** The sheet-dismissing click listener, under the package the rooms management screens name it in. */
typealias DialogClickListener = app.ui.screens.DialogClickListener
