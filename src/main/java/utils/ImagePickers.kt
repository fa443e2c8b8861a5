/*
 * Wraps the OpenDocument contract. With crop on, a picked image is handed to the crop sheet and
 * onPicked is not called here.
 */
package utils

import android.net.Uri
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import app.ui.ImageCropDialog

/**
 * Registers an image picker on this fragment (before it is started); launch it with the MIME
 * types, e.g. an array holding the image MIME pattern. The picked Uri (null on cancel) goes to [onPicked]; with [crop]
 * a picked image is first opened in the crop sheet, which posts its result under
 * "cropper_request".
 */
fun Fragment.registerImagePicker(crop: Boolean, onPicked: (Any?) -> Unit): ActivityResultLauncher<Array<String>> =
    registerForActivityResult(ActivityResultContracts.OpenDocument()) { uri: Uri? ->
        if (crop && uri != null) {
            // Shown on parentFragmentManager under the tag image_crop, with the picked Uri as its
            // argument.
            ImageCropDialog().apply { arguments = bundleOf(ImageCropDialog.ARG_URI to uri) }
                .show(parentFragmentManager, "image_crop")
        } else {
            // A cancel (null Uri) reaches onPicked even when crop is on.
            onPicked(uri)
        }
    }
