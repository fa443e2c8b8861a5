/*
 * Handles the two buttons of ImageCropDialog. Type 0 only closes the dialog. Any other type first
 * publishes the cropped image under "cropper_request" with key "cropped_bitmap", then closes.
 */
package app.ui

import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import com.canhub.cropper.CropImageView

class CropDialogClickListener(
    val fragment: ImageCropDialog,
    val clickType: Int //0=cancel ,1=accept
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (clickType) {
            0 -> fragment.dismiss()
            else -> {
                // The result is built before dismiss because binding is read here, and the
                // dialog's onDestroyView sets it to null.
                fragment.setFragmentResult(
                    requestKey = "cropper_request",
                    result = bundleOf(
                        "cropped_bitmap" to (fragment.binding!!.third as CropImageView).getCroppedImage()
                    )
                )
                fragment.dismiss()
            }
        }
    }
}
