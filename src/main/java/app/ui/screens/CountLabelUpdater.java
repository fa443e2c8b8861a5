/*
 * For each pair, writes the first number with one string resource into value2 and the second
 * number into label1. label1 uses a singular resource when the second number is exactly 1 and a
 * plural one otherwise, so (4, 2) puts "2 " plus the plural text in label1.
 */
package app.ui.screens;

import android.widget.TextView;

import app.binding2.CourseDetailsBinding;
import kotlin.Pair;
import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

import app.core.BaseBindingFragment;

import net.ralterex.medad.R;

// Shows the two counts of each emitted pair in the binding's labels.
public final class CountLabelUpdater implements FlowCollector {
    public final int mode;
    public final ListFragment fragment;
    public final CourseDetailsBinding binding;

    public CountLabelUpdater(ListFragment baseCoursesFragment, CourseDetailsBinding dialogCoursesDetailsBinding, int i) {
        this.mode = i;
        this.fragment = baseCoursesFragment;
        this.binding = dialogCoursesDetailsBinding;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        Pair pair = (Pair) value;
        int firstValue = ((Number) pair.getFirst()).intValue();
        int secondValue = ((Number) pair.getSecond()).intValue();
        TextView textView = this.binding.value2;
        BaseBindingFragment fragment = this.fragment;
        textView.setText(pair.getFirst() + " " + fragment.getString(R.string.non_kaskuls_users_count));
        // The singular branch writes the literal "1 " instead of the number, which gives the same
        // text.
        if (((Number) pair.getSecond()).intValue() == 1) {
            textView = this.binding.label1;
            textView.setText("1 ".concat(fragment.getString(R.string.header_course_label)));
        } else {
            textView = this.binding.label1;
            textView.setText(pair.getSecond() + " " + fragment.getString(R.string.headers_course_labels));
        }

        return Unit.INSTANCE;
    }
}
