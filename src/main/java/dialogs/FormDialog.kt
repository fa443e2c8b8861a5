package dialogs

/** The access form's dialog: the bottom sheet AppUtils.createDialog builds. */
typealias FormDialog = com.google.android.material.bottomsheet.BottomSheetDialog
