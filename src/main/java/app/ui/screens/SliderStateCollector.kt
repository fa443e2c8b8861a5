package app.ui.screens

import app.binding2.CourseDetailsBinding
import kotlinx.coroutines.flow.FlowCollector
import net.ralterex.medad.R

/**
 * Shows the two counts of each emitted pair in the cloud-plan dialog's labels (the users count in
 * value2, the courses count in label1). The mode (0: two sliders, 1: backup) changes nothing.
 */
class SliderStateCollector(
    val fragment: ListFragment,
    val binding: CourseDetailsBinding,
    val mode: Int,
) : FlowCollector<Pair<Int, Int>> {
    override suspend fun emit(value: Pair<Int, Int>) {
        binding.value2.text = "${value.first} ${fragment.getString(R.string.non_kaskuls_users_count)}"
        // Only a second count of exactly 1 uses the singular label.
        binding.label1.text = if (value.second == 1) "1 ${fragment.getString(R.string.header_course_label)}"
        else "${value.second} ${fragment.getString(R.string.headers_course_labels)}"
    }
}
