/*
 * Binds the course load state and the selected course id to the bottom sheet's course dropdown
 * through one collector whose kind picks the branch in emit. Loaded courses fill the adapter with
 * their titles. A selected id is matched against the currently loaded list to set the dropdown
 * text, so an id that arrives before the courses load is dropped.
 */
package app.course.ui

import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import androidx.core.view.isVisible
import com.google.android.material.textfield.MaterialAutoCompleteTextView
import databinding.BottomSheetBinding
import kotlinx.coroutines.flow.FlowCollector
import net.ralterex.medad.core_ui.model.UiState
import app.model.AdministeredCourse
import net.ralterex.medad.home.HomeFragment

/**
 * Course dropdown collector: kind 0 fills the dropdown from the loaded courses
 * and shows the refresh button on error, kind 1 shows the title of the
 * selected course id.
 */
class CourseDropdownCollector private constructor(
    private val kind: Int,
    private val binding: BottomSheetBinding,
    private val fragment: HomeFragment,
) : FlowCollector<Any?> {
    /**
     * Only the argument order tells the two constructors apart: (binding, fragment) gives kind 0
     * for the load state, and (fragment, binding) gives kind 1 for the selected id.
     */
    constructor(binding: BottomSheetBinding, fragment: HomeFragment) : this(0, binding, fragment)
    constructor(fragment: HomeFragment, binding: BottomSheetBinding) : this(1, binding, fragment)

    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                // Kind 0 expects UiState values; any other value throws ClassCastException.
                when (val it = value as UiState<*>) {
                    is UiState.Error -> {
                        binding.bshCourseRefreshBtn.isVisible = true
                    }
                    is UiState.Empty, is UiState.Loading -> {
                        binding.bshCourseRefreshBtn.isVisible = false
                    }
                    is UiState.Success<*> -> {
                        binding.bshCourseRefreshBtn.isVisible = false
                        val courses = it.data as List<AdministeredCourse>
                        (binding.bshCourseDropdownInput as MaterialAutoCompleteTextView).setAdapter(ArrayAdapter(fragment.requireContext(), android.R.layout.simple_dropdown_item_1line, courses.map { it.title }))
                    }
                }
            }
            else -> {
                val isSuccess = fragment.viewModel.loadStateFlow.value is UiState.Success<*>
                val it = value as String?
                if (isSuccess && it != null) {
                    // An id that is not in the list yields a null title, and passing false to
                    // setText changes the text without starting dropdown filtering.
                    val selectedText = fragment.viewModel.loadStateFlow.value.let { state -> (state as UiState.Success<List<AdministeredCourse>>).data.find { item ->
                        item.id == it
                    }?.title }
                    (binding.bshCourseDropdownInput as AutoCompleteTextView).setText(selectedText, false)
                }
            }
        }
    }
}
