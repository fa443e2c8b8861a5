package app.core

import android.os.Bundle
import androidx.viewbinding.ViewBinding
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * Navigates to [id] with [args]; [defaults] is the compiled callers' mask of defaulted arguments
 * and changes nothing here.
 */
fun BaseBindingFragment<*>.navigateTo(id: Int, args: Bundle?, @Suppress("UNUSED_PARAMETER") defaults: Int) = navigate(id, args)

/** Shows [binding] in a cancelable bottom sheet; [defaults] is the callers' mask of defaulted arguments. */
fun BaseBindingFragment<*>.showBottomSheet(binding: ViewBinding, @Suppress("UNUSED_PARAMETER") defaults: Int): BottomSheetDialog =
    showBottomSheet(binding, true)
