/*
 * Holds one course row's view binding and the callback to run when a course is added from that
 * row.
 */
package app.courses

import androidx.recyclerview.widget.RecyclerView
import layouts.CourseItemBinding

class CourseViewHolder(
    val binding: CourseItemBinding,
    val onAddCourseClick: ((GMCourseModel) -> Unit)
) : RecyclerView.ViewHolder(binding.root)
