/*
 * Wraps one start action, and every launch form runs it alike, so neither the argument nor the
 * named picker kind changes which picker opens.
 */
package picker

/**
 * Opens a file or image picker registered by the screen; [launch] starts it (the registering code
 * decides the picker and what happens with the picked files).
 */
class ImagePickerLauncher(private val start: () -> Unit) {
    fun launch() = start()

    /** The launch form that names the MIME types; the registered picker already fixes them. */
    fun launch(@Suppress("UNUSED_PARAMETER") input: Any?) = start()

    /** The forms that name the picker kind (video, any file); the registered picker already fixes it. */
    fun launchVideoPicker() = start()

    fun launchAnyPicker() = start()
}
