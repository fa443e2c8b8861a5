package util

import android.net.Uri
import androidx.fragment.app.Fragment
import picker.ImagePickerLauncher

/**
 * Registers an image picker (one image, from the device's content) for this fragment; [onPicked]
 * gets the picked image. [crop] is kept for the callers' form: the screens crop in their own sheet.
 */
fun Fragment.registerImagePicker(@Suppress("UNUSED_PARAMETER") crop: Boolean, onPicked: (Uri) -> Unit): ImagePickerLauncher =
    helpers.registerImagePicker(this, false) { uris -> uris.firstOrNull()?.let(onPicked) }
