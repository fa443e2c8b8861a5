/*
 * Wraps the activity-result picker registration in an ImagePickerLauncher that always asks for any
 * image type.
 */
package helpers

import android.net.Uri
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import picker.ImagePickerLauncher

/**
 * Registers an image picker on [fragment] (call it before the fragment starts): several images when
 * [multiple] is true, else one; [onPicked] gets the chosen images (empty when cancelled).
 */
fun registerImagePicker(fragment: Fragment, multiple: Boolean, onPicked: (List<Uri>) -> Unit): ImagePickerLauncher {
    val launcher = if (multiple) {
        fragment.registerForActivityResult(ActivityResultContracts.GetMultipleContents()) { onPicked(it) }
    } else {
        // The single picker reports null on cancel; listOfNotNull turns that into an empty list,
        // so both modes hand the callback a list.
        fragment.registerForActivityResult(ActivityResultContracts.GetContent()) { onPicked(listOfNotNull(it)) }
    }
    return ImagePickerLauncher { launcher.launch("image/*") }
}
