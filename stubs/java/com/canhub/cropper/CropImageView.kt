// Stand-in for com.canhub.cropper.CropImageView (Android Image Cropper, not served by a registry): shows the image and crops nothing.
package com.canhub.cropper

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView

/** Shows the image of a Uri; the "cropped" image is the whole image. */
class CropImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    private val imageView = ImageView(context).also { addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)) }
    private var bitmap: Bitmap? = null

    /** Loads the image of [uri] (on the calling thread in this stand-in) and shows it. */
    fun setImageUriAsync(uri: Uri?) {
        bitmap = uri?.let { runCatching { context.contentResolver.openInputStream(it)?.use(BitmapFactory::decodeStream) }.getOrNull() }
        imageView.setImageBitmap(bitmap)
    }

    /** The shown image, or null when none is loaded. */
    fun getCroppedImage(): Bitmap? = bitmap
}
