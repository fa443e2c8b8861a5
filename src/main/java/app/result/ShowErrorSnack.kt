package app.result

/**
 * ShowErrorSnack — نمایش Snackbar خطا
 */
data class ShowErrorSnack(val message: String) : AccessEvent
