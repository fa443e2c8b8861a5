/*
 * Lists course teachers in a RecyclerView with diffing keyed by teacher id. Each row binds a name
 * and a headline and opens the teacher detail screen on tap.
 */
package courseabout

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.core.KeyedDiffCallback
import app.model.Instructor
import net.ralterex.medad.R
import net.ralterex.medad.courses.course.tabs.about.TeacherInfoActivity

/** The course's teachers; tapping one opens TeacherInfoActivity with it as "course_teacher". */
class TeachersAdapter : ListAdapter<Instructor, TeachersAdapter.TeacherViewHolder>(KeyedDiffCallback<Instructor> { it.id }) {

    class TeacherViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Views are looked up once per holder; a row layout missing either id fails with
         * NullPointerException when the holder is created.
         */
        val name: TextView = view.findViewById(R.id.course_teacher_name)!!
        val headline: TextView = view.findViewById(R.id.course_teacher_headline)!!
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TeacherViewHolder =
        TeacherViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_course_teacher, parent, false))

    override fun onBindViewHolder(holder: TeacherViewHolder, position: Int) {
        val teacher = getItem(position)
        holder.name.text = teacher.name
        holder.headline.text = teacher.headline
        // A null or empty headline hides its line, so no blank gap follows the name.
        holder.headline.visibility = if (teacher.headline.isNullOrEmpty()) View.GONE else View.VISIBLE
        // The listener is replaced on every bind, so a recycled row opens the teacher it currently
        // shows. putExtra needs Instructor to be Parcelable or Serializable.
        holder.itemView.setOnClickListener {
            val context = it.context
            context.startActivity(Intent(context, TeacherInfoActivity::class.java).putExtra("course_teacher", teacher))
        }
    }
}
