package app.ui

import android.net.Uri
import android.os.Bundle
import androidx.core.os.BundleCompat

/** Typed reads of fragment arguments. */
object ArgumentReader {
    /** The Uri under ImageCropDialog.ARG_URI, or null. */
    @JvmStatic
    fun readUri(arguments: Bundle): Uri? = BundleCompat.getParcelable(arguments, ImageCropDialog.ARG_URI, Uri::class.java)
}
