package app.courses

import app.model.Course
import androidx.recyclerview.widget.RecyclerView
import layouts.CourseItemBinding

/**
 * Carries the add click callback for the item so the adapter can wire it when binding.
 */
class CourseViewHolder(
    val binding: CourseItemBinding,
    val onAddCourseClick: ((Course) -> Unit)
) : RecyclerView.ViewHolder(binding.root)
