/*
 * Acts as a one-argument callback on the course-management fragment. In mode 0 it relabels a bound
 * account button as a delete-photo action with a trash icon. In any other mode it uploads the
 * picked image Uri, through the institute upload for institute courses and the regular upload
 * otherwise.
 */
package app.privono

import android.net.Uri
import android.view.View
import app.model.CourseType
import app.binding3.AccountButtonBinding
import net.ralterex.medad.R
import net.ralterex.medad.course_management.privoNo.PrivoNoFragment

class PrivoNoCallback2(val fragment: PrivoNoFragment, val mode: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (mode) {
            0 -> {
                val r = value as View
                // The value must be the view root of an account-button layout, since bind reads
                // the button from it.
                val subBinding = AccountButtonBinding.bind(r)
                subBinding.button.apply {
                    text = fragment.getString(R.string.delete_photo_title)
                    icon = fragment.requireContext().getDrawable(R.drawable.trash_image)
                }
            }
            else -> {
                val uri = value as Uri
                // Only CourseType.INSTITUTE takes the institute path; every other course type uses
                // uploadPhoto.
                if (fragment.courseType == CourseType.INSTITUTE) fragment.searchViewModel.uploadInstitutePhoto(uri)
                else fragment.searchViewModel.uploadPhoto(uri)
            }
        }
    }
}
