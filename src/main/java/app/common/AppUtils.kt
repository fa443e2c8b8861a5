/*
 * Context extension helpers for shared app chores: formatting Toman amounts by locale, looking up
 * the version name, resolving theme attributes, showing dialogs and bottom sheets built around a
 * ViewBinding, a confirm dialog, and starting activities with a slide direction that follows the
 * app language. showConfirmDialog builds on showBindingDialog, so both dialogs share the same
 * Material dialog setup. The AppUtils object repeats each extension as a @JvmStatic function that
 * takes the Context first. It also adds its own helpers for app settings, file choosing and night
 * mode.
 */
package app.common

import android.app.ActivityOptions
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDelegate
import androidx.datastore.preferences.preferencesDataStore
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.result.ThemeType
import app.databinding.DownloadsItemBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import java.text.NumberFormat
import java.util.Locale
import kotlin.math.abs
import net.ralterex.medad.R

/**
 * Two separate preference files. The preferencesDataStore delegate keeps one instance per file
 * name in a process, which is why both are declared at top level.
 */
val Context.appDataStore by preferencesDataStore(name = "app_preferences")
val Context.userDataStore by preferencesDataStore(name = "user_preferences")

/**
 * Formats a signed amount in the first configured locale, and the unit word and sign placement
 * depend on whether the language starts with "fa". For example, -1500 under an English locale
 * gives "-1,500 Toman", while the Persian form puts the minus after the number.
 */
fun Context.formatToman(amount: Long): String {
    val currentLocale = this.resources.configuration.locales[0]
    // Zero is shown as a spelled-out word instead of a formatted digit.
    if (amount == 0L) {
        return if (currentLocale.language.startsWith("fa")) "صفر تومان" else "Zero Toman"
    }
    // The absolute value is formatted so the branches below can place the sign themselves rather
    // than where NumberFormat would put it.
    val formattedNumber = NumberFormat.getInstance(currentLocale).format(abs(amount))
    return if (currentLocale.language.startsWith("fa")) {
        if (amount < 0) "$formattedNumber- تومان" else "$formattedNumber تومان"
    } else {
        if (amount < 0) "-$formattedNumber Toman" else "$formattedNumber Toman"
    }
}

/**
 * Falls back to "1.0.0" both when the package has no versionName and when the app's own package
 * cannot be found.
 */
fun Context.getVersionName(): String {
    return try {
        val packageInfo = packageManager.getPackageInfo(packageName, 0)
        packageInfo.versionName ?: "1.0.0"
    } catch (_: PackageManager.NameNotFoundException) {
        "1.0.0"
    }
}

/**
 * Resolves a theme attribute, following references, and returns its raw data word, which for a
 * color attribute is the ARGB color. An attribute missing from the theme leaves the fresh
 * TypedValue's data at 0.
 */
fun Context.resolveThemeValue(resourceId: Int): Int {
    val value = TypedValue()
    this.theme.resolveAttribute(resourceId, value, true)
    return value.data
}

/**
 * Returns the dialog already shown, so callers can wire their own buttons to dismiss it.
 */
fun Context.showBindingDialog(binding: ViewBinding, cancelable: Boolean): AlertDialog {
    val builder = MaterialAlertDialogBuilder(this)
        .setView(binding.root)
    builder.setCancelable(cancelable)

    return builder.create().apply { show() }
}

/**
 * Shows the binding in a bottom sheet and forces it fully open, instead of stopping at its partly
 * collapsed peek height.
 */
fun Context.showBindingBottomSheet(binding: ViewBinding, cancelable: Boolean): BottomSheetDialog {
    val dialog = BottomSheetDialog(this)
    dialog.setContentView(binding.root)
    dialog.setCancelable(cancelable)
    dialog.create()
    dialog.show()

    val bottomSheet = dialog.findViewById<View>(
        com.google.android.material.R.id.design_bottom_sheet
    )
    // The sheet container is looked up only after the dialog is shown. If it is not found, the
    // sheet keeps its default state.
    bottomSheet?.let {
        val behavior = BottomSheetBehavior.from(it)
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }
    return dialog
}

/**
 * Fills the layout with the title and message. The confirm button shows confirmBtnText when given,
 * otherwise the yes string, and runs onConfirm before dismissing. Cancel, back press and outside
 * taps only dismiss, because the dialog is cancelable.
 */
fun Context.showConfirmDialog(
    title: String,
    message: String,
    confirmBtnText: String?,
    onConfirm: () -> Unit
) {
    val binding = DownloadsItemBinding.inflate(LayoutInflater.from(this))
    val dialog = showBindingDialog(binding, true)

    binding.run {
        titleText.text = title
        messageText.text = message

        val defaultConfirmBtnText = getString(R.string.yes)
        confirmButton.apply {
            text = defaultConfirmBtnText
            confirmBtnText?.let { text = it }
        }

        cancelButton.setOnClickListener { dialog.dismiss() }
        confirmButton.setOnClickListener {
            onConfirm()
            dialog.dismiss()
        }
    }
}

/**
 * Picks the slide animations from the app-chosen locale, or from the system default when the app
 * sets none. "fa" slides in from the right; any other language, including a null one, slides in
 * from the left.
 */
fun Context.startActivityWithLocaleAnimation(intent: Intent) {
    val appLocales = AppCompatDelegate.getApplicationLocales()
    val currentLang = if (!appLocales.isEmpty) appLocales[0]?.language
    else Locale.getDefault().language

    val (enterAnim, exitAnim) = when (currentLang) {
        "fa" -> Pair(R.anim.slide_in_right, R.anim.slide_out_left)
        else -> Pair(R.anim.slide_in_left, R.anim.slide_out_right)
    }

    startActivity(
        intent,
        ActivityOptions.makeCustomAnimation(this, enterAnim, exitAnim).toBundle()
    )
}

/**
 * The helpers above in the static form the compiled callers use (receiver first).
 */
object AppUtils {
    /**
     * Takes the id first and the view second, the reverse of ViewBindings.findChildViewById.
     */
    @JvmStatic
    fun findChildView(id: Int, view: View): View? = ViewBindings.findChildViewById<View>(view, id)

    @JvmStatic
    fun formatToman(context: Context, amount: Long): String = context.formatToman(amount)

    @JvmStatic
    fun getVersionName(context: Context): String = context.getVersionName()

    @JvmStatic
    fun resolveThemeValue(context: Context, resourceId: Int): Int = context.resolveThemeValue(resourceId)

    @JvmStatic
    fun showBindingDialog(context: Context, binding: ViewBinding, cancelable: Boolean): AlertDialog =
        context.showBindingDialog(binding, cancelable)

    /** A bottom sheet showing [binding], shown at once. */
    @JvmStatic
    fun createDialog(context: Context, binding: ViewBinding, cancelable: Boolean): BottomSheetDialog =
        context.showBindingBottomSheet(binding, cancelable)

    @JvmStatic
    fun showConfirmDialog(context: Context, title: String, message: String, confirmBtnText: String?, onConfirm: () -> Unit) =
        context.showConfirmDialog(title, message, confirmBtnText, onConfirm)

    @JvmStatic
    fun startActivityWithLocaleAnimation(context: Context, intent: Intent) =
        context.startActivityWithLocaleAnimation(intent)

    /** Opens this app's page in the system settings. */
    @JvmStatic
    fun openAppSettings(context: Context) {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.packageName, null))
        context.startActivity(intent)
    }

    /**
     * Registers a file chooser of any file type (several files when [multiple]) on [activity], before
     * it is started; [onResult] gets the picked files, an empty array on cancel.
     */
    @JvmStatic
    fun registerFileChooser(activity: androidx.activity.ComponentActivity, multiple: Boolean, onResult: (Array<Uri>) -> Unit): picker.ImagePickerLauncher =
        if (multiple) {
            // The list from GetMultipleContents, which is empty on cancel, is passed on as an
            // array.
            val launcher = activity.registerForActivityResult(androidx.activity.result.contract.ActivityResultContracts.GetMultipleContents()) { onResult(it.toTypedArray()) }
            // The returned launcher only opens the picker with the any-type filter, since
            // registration has already happened above.
            picker.ImagePickerLauncher { launcher.launch("*/*") }
        } else {
            // GetContent gives null on cancel, and this turns it into an empty array so onResult
            // always receives an array.
            val launcher = activity.registerForActivityResult(androidx.activity.result.contract.ActivityResultContracts.GetContent()) { uri -> onResult(if (uri != null) arrayOf(uri) else emptyArray()) }
            picker.ImagePickerLauncher { launcher.launch("*/*") }
        }

    /** Applies [themeType] to the whole app at once. */
    @JvmStatic
    fun saveTheme(themeType: ThemeType) {
        // Only switches the AppCompat night mode. Nothing is stored by this function itself.
        AppCompatDelegate.setDefaultNightMode(
            when (themeType) {
                ThemeType.LIGHT -> AppCompatDelegate.MODE_NIGHT_NO
                ThemeType.DARK -> AppCompatDelegate.MODE_NIGHT_YES
                ThemeType.SYSTEM -> AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
            }
        )
    }
}
