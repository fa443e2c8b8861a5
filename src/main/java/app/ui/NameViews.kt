/*
 * Carries the crop sheet's root, image button, floating button and cropper as JvmField properties,
 * so Java reads them as plain fields; getRoot returns the LinearLayout root.
 */
package app.ui

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import com.canhub.cropper.CropImageView
import com.google.android.material.floatingactionbutton.FloatingActionButton

/** View binding of the image crop sheet (ImageCropDialog): close button, confirm button, cropper. */
class NameViews(
    @JvmField val root: LinearLayout,
    @JvmField val first: ImageView,
    @JvmField val second: FloatingActionButton,
    @JvmField val third: CropImageView,
) : ViewBinding {
    override fun getRoot(): View = root
}
