/*
 * Shows a bottom sheet that loads the image at the argument Uri into a crop view and hands the
 * cropped bitmap back through CropDialogClickListener. onCreate reads the Uri. onCreateView binds
 * the close button, confirm button and crop view into binding. onViewCreated loads the image and
 * wires both buttons, and onDestroyView clears binding. Binding is therefore valid only while the
 * view exists, and any use outside that window throws on binding!!.
 */
package app.ui

import android.app.Dialog
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import app.views.ViewLookup
import com.canhub.cropper.CropImageView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.floatingactionbutton.FloatingActionButton

class ImageCropDialog : BottomSheetDialogFragment() {

    /**
     * Holds the close button, confirm button and crop view as first, second and third; it is null
     * outside the view's lifetime.
     */
    var binding: NameViews? = null
    /**
     * Stays null when no arguments or no Uri were given. In that case onViewCreated loads nothing
     * and the crop view stays empty.
     */
    var imageUri: Uri? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // From API 33 the Uri is read through ArgumentReader; older versions use the deprecated
        // getParcelable with ARG_URI.
        imageUri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.let { ArgumentReader.readUri(it) as Uri? }
        } else {
            @Suppress("DEPRECATION")
            arguments?.getParcelable(ARG_URI)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(2131558466, container, false)
        // missingId follows each lookup, so the throw below reports the first view that is missing
        // from the layout.
        var missingId = 2131362102
        val closeButton = ViewLookup.findChildView(2131362102, view) as ImageView?
        if (closeButton != null) {
            missingId = 2131362103
            val confirmButton = ViewLookup.findChildView(2131362103, view) as FloatingActionButton?
            if (confirmButton != null) {
                missingId = 2131362104
                val cropImageView = ViewLookup.findChildView(2131362104, view) as CropImageView?
                if (cropImageView != null) {
                    val root = view as LinearLayout
                    binding = NameViews(root, closeButton, confirmButton, cropImageView)
                    return root
                }
            }
        }
        // Reached only when a required view is missing; the message names its resource.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Loading is asynchronous, so the buttons are wired without waiting for the image.
        imageUri?.let { (binding!!.third as CropImageView).setImageUriAsync(it) }
        (binding!!.first as ImageView).setOnClickListener(
            CropDialogClickListener(this, 0)
        )
        (binding!!.second as FloatingActionButton).setOnClickListener(
            CropDialogClickListener(this, 1)
        )
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // The listener is set before the dialog is shown, so the sheet is full height and expanded
        // as soon as it appears.
        dialog.setOnShowListener(ExpandBottomSheetListener())
        return dialog
    }

    companion object {
        const val ARG_URI = "arg_uri"
    }
}
