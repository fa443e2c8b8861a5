package app.ui.screens;

import android.widget.TextView;

import app.binding2.CourseDetailsBinding;
import app.coroutine.NavigableMapView;
import app.coroutine.Unit;

import coroutines.context.Continuation;

import flows.FlowCollector;

import fragments.BaseFragment;

import mediautil.HashCombiner;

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

    /**
     * Expects a pair of Numbers. The first count goes to value2 with the users-count string; the
     * second goes to label1.
     */
    @Override
    public final Object emit(Object value, Continuation continuation) {
        NavigableMapView pair = (NavigableMapView) value;
        int firstValue = ((Number) pair.first).intValue();
        int secondValue = ((Number) pair.second).intValue();
        TextView textView = this.binding.value2;
        BaseFragment fragment = this.fragment;
        textView.setText(pair.first + " " + fragment.getString(R.string.non_kaskuls_users_count));
        // Only a second count of exactly 1 uses the singular label string. Any other value,
        // including 0, uses the plural one. For example (5, 1) shows "5 …" and "1 …".
        if (((Number) pair.second).intValue() == 1) {
            textView = this.binding.label1;
            textView.setText(HashCombiner.concat("1 ", fragment.getString(R.string.header_course_label)));
        } else {
            textView = this.binding.label1;
            textView.setText(pair.second + " " + fragment.getString(R.string.headers_course_labels));
        }

        return Unit.INSTANCE;
    }
}
