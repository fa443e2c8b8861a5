/*
 * Binds dialog_storage_range for the range dialog. inflate always inflates with attach set to
 * false, then adds the view to parent itself when asked. It looks up the children with
 * findViewById and passes them to the constructor. The slider fields and applyButton are filled by
 * inflate after construction, so they are set only on instances that inflate returns. getRoot
 * returns the root LinearLayout.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.divider.MaterialDivider;
import com.google.android.material.slider.Slider;

import net.ralterex.medad.core_ui.view.CoreShimmerView;

import androidx.viewbinding.ViewBinding;

import net.ralterex.medad.R;

public final class ProgressListBinding implements ViewBinding {

    public final LinearLayout rootLayout;
    public final MaterialButton button;
    public final MaterialDivider divider;
    public final TextView label1;
    public final LinearLayout row1;
    public final TextView value1;
    public final TextView value2;
    public final LinearLayout row2;
    public final TextView value3;
    public final LinearLayout row3;
    public final TextView value4;
    public final TextView value5;
    public final CoreShimmerView shimmer;
    /** The two range sliders and the apply button (the button above), for the range dialog. */
    public Slider firstSlider;
    public Slider secondSlider;
    public MaterialButton applyButton;

    public ProgressListBinding(LinearLayout linearLayout, MaterialButton materialButton, MaterialDivider materialDivider, TextView textView, LinearLayout linearLayout2, TextView textView2, Slider slider, TextView textView3, LinearLayout linearLayout3, TextView textView4, LinearLayout linearLayout4, TextView textView5, Slider slider2, TextView textView6, CoreShimmerView profileBarView) {
        this.rootLayout = linearLayout;
        this.button = materialButton;
        this.divider = materialDivider;
        this.label1 = textView;
        this.row1 = linearLayout2;
        this.value1 = textView2;
        this.value2 = textView3;
        this.row2 = linearLayout3;
        this.value3 = textView4;
        this.row3 = linearLayout4;
        this.value4 = textView5;
        this.value5 = textView6;
        this.shimmer = profileBarView;
    }

    /** Inflates layout/dialog_storage_range (the cloud-storage range dialog). */
    public static ProgressListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing parent lets the inflater resolve the root's layout_ attributes against it, while
        // attach false keeps the inflater from adding the view; the next line adds it instead.
        View view = inflater.inflate(R.layout.dialog_storage_range, parent, false);
        // When attachToParent is true, parent must be non-null or addView throws
        // NullPointerException. When it is false, parent may be null, and the layout_ attributes
        // then go unapplied.
        if (attachToParent) parent.addView(view);
        // findViewById searches view and its descendants. Results are not checked, so an absent ID
        // puts null into the matching field.
        ProgressListBinding binding = new ProgressListBinding((LinearLayout) view,
                view.findViewById(R.id.range_apply_button), view.findViewById(R.id.range_divider),
                view.findViewById(R.id.range_label1), view.findViewById(R.id.range_row1),
                view.findViewById(R.id.range_value1), view.findViewById(R.id.range_first_slider),
                view.findViewById(R.id.range_value2), view.findViewById(R.id.range_row2),
                view.findViewById(R.id.range_value3), view.findViewById(R.id.range_row3),
                view.findViewById(R.id.range_value4), view.findViewById(R.id.range_second_slider),
                view.findViewById(R.id.range_value5), view.findViewById(R.id.range_shimmer));
        // Looks up the same slider IDs again. These fields are public and non-final, and only
        // inflate assigns them.
        binding.firstSlider = view.findViewById(R.id.range_first_slider);
        binding.secondSlider = view.findViewById(R.id.range_second_slider);
        // applyButton and button now name one MaterialButton, so a listener set through either
        // name applies to the same view.
        binding.applyButton = binding.button;
        return binding;
    }

    @Override  // ViewBinding
    public final View getRoot() {
        return this.rootLayout;
    }
}
