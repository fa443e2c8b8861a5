/*
 * Turns a dropdown position into a stored selection, with clickId choosing which screen's view
 * model is updated. baseFragment is cast to the fragment type that belongs to each id, so pairing
 * an id with the wrong fragment throws ClassCastException. Ids 0 to 4 read the current list from a
 * SuccessState, check the position against it, and write the chosen item's id into a state flow.
 * Any other id updates the status field of the room form instead.
 */
package app.course.ui

import android.view.View
import android.widget.AdapterView
import app.model.AccessPlan
import app.model.AdministeredCourse
import app.model.ChapterItem

class ItemClickListener(
    private val baseFragment: app.core.BaseBindingFragment<*>,
    private val clickId: Int
): AdapterView.OnItemClickListener {
    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        when(clickId){
            0 -> {
                val courses = (baseFragment as net.ralterex.medad.home.HomeFragment).viewModel
                // A pick is ignored unless the course list has loaded, and a position outside the
                // list is also ignored.
                if (courses.loadStateSource.value is app.base.SuccessState<*>) {
                    // Each element is cast to the expected model type, so a list holding other
                    // types throws.
                    val list = (courses.loadStateSource.value as app.base.SuccessState<*>).data as List<*>
                    if (position in list.indices){
                        // The chosen course id goes into selectedCourseIdSource, which submitUpload
                        // reads for offline uploads.
                        courses.selectedCourseIdSource.value = (list[position] as AdministeredCourse).id
                    }
                }
            }

            1 -> {
                val contentsViewModel = (baseFragment as net.ralterex.medad.course_management.contentsManagement.offlineContentManagement.ManageContentOfflineVideoFragment).offlineContentViewModel
                if (contentsViewModel.pageState.value is app.base.SuccessState<*>){
                    val list = (contentsViewModel.pageState.value as app.base.SuccessState<*>).data as List<*>
                    if(position in list.indices){
                        // The offline screen stores the chapter id unchanged.
                        contentsViewModel.selectedChapterId.value = (list[position] as ChapterItem).id
                    }
                }
            }

            2 -> {
                val contentsViewModel = (baseFragment as net.ralterex.medad.course_management.contentsManagement.onlineContentManagement.ManageContentOnlineFragment).onlineContentViewModel
                if (contentsViewModel.pageState.value is app.base.SuccessState<*>){
                    val list = (contentsViewModel.pageState.value as app.base.SuccessState<*>).data as List<*>
                    if (position in list.indices) {
                        // Here the id is converted to Int, so "12" becomes 12, while a non-numeric
                        // or null id stores null and clears the selection.
                        contentsViewModel.selectedChapterId.value = (list[position] as ChapterItem).id?.toIntOrNull()
                    }
                }
            }

            3 -> {
                val usersViewModel = (baseFragment as net.ralterex.medad.course_management.usersManagement.ManageUsersFragment).getUsersViewModel()
                if(usersViewModel.pageState.value is app.base.SuccessState<*>) {
                    val list = (usersViewModel.pageState.value as app.base.SuccessState<*>).data as List<*>
                    if (position in list.indices){
                        // The access plan's id becomes the selected plan for the users list.
                        usersViewModel.selectedState.value = (list[position] as AccessPlan).id
                    }
                }
            }
            4 -> {
                val usersViewModel = (baseFragment as net.ralterex.medad.course_management.usersManagement.UserDetailsFragment).userDetailsViewModel
                if (usersViewModel.statusState.value is app.base.SuccessState<*>){
                    val list = (usersViewModel.statusState.value as app.base.SuccessState<*>).data as List<*>
                    if (position in list.indices){
                        // On the details screen, the access plan id is written to saveState.
                        usersViewModel.saveState.value = (list[position] as AccessPlan).id
                    }
                }
            }

            else -> {
                val binding = (baseFragment as net.ralterex.medad.rooms.entry.RoomDetailsOperatorFragment)
                // While the form is locked, status picks are ignored.
                if (!binding.isFormLocked){
                    val formViewModel = binding.getFormViewModel()
                    // The position indexes the map's values in iteration order without a range
                    // check. With labels {"a":"Active","i":"Inactive"}, position 1 gives
                    // "Inactive". The dropdown order must match this map order.
                    val statusLabel = binding.statusLabelsByCode.value.values.toList()[position]
                    // The label is looked up in the reverse map, and a label that is missing there
                    // falls back to "inactive".
                    val statusKey = binding.statusCodesByLabel.value[statusLabel] ?: "inactive"
                    // copy replaces only status and keeps the other form fields.
                    formViewModel.formState.value = formViewModel.formState.value.copy(status = statusKey)
                }
            }
        }
    }

}
