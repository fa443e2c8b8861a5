/*
 * Binds a layout referenced only by its raw resource ID and requires every child it looks up to be
 * present. inflate inflates the layout with no parent, then walks seventeen child IDs in a fixed
 * nested order, casting each result to its expected widget type. Fifteen of the found views,
 * together with the root LinearLayout, go to the constructor; two are only checked for presence.
 * If any lookup returns null, control falls out of the nesting to a single throw whose message
 * carries the resource name of the ID that failed. getRoot returns the root.
 */
package app.binding2;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.divider.MaterialDivider;
import com.google.android.material.slider.Slider;

import net.ralterex.medad.core_ui.view.CoreShimmerView;

import androidx.viewbinding.ViewBinding;


/**
 * All sixteen fields are final and set only by the constructor. The two views that inflate checks
 * but does not pass on are not reachable from an instance.
 */
public final class CourseDetailsBinding implements ViewBinding {

    public final LinearLayout rootLayout;
    public final MaterialButton saveButton;
    public final MaterialDivider divider;
    public final TextView label1;
    public final LinearLayout row1;
    public final TextView value1;
    public final Slider slider1;
    public final TextView label2;
    public final LinearLayout row2;
    public final CoreShimmerView shimmer;
    public final TextView value2;
    public final LinearLayout row3;
    public final TextView value3;
    public final Slider slider2;
    public final TextView label3;
    public final TextView value4;

    /**
     * Arguments must follow this exact order. Several parameters share a type (four LinearLayouts,
     * seven TextViews, two Sliders), so a swap compiles and silently binds the wrong widget.
     */
    public CourseDetailsBinding(LinearLayout linearLayout, MaterialButton materialButton, MaterialDivider materialDivider, TextView textView, LinearLayout linearLayout2, TextView textView2, Slider slider, TextView textView3, LinearLayout linearLayout3, CoreShimmerView profileBarView, TextView textView4, LinearLayout linearLayout4, TextView textView5, Slider slider2, TextView textView6, TextView textView7) {
        this.rootLayout = linearLayout;
        this.saveButton = materialButton;
        this.divider = materialDivider;
        this.label1 = textView;
        this.row1 = linearLayout2;
        this.value1 = textView2;
        this.slider1 = slider;
        this.label2 = textView3;
        this.row2 = linearLayout3;
        this.shimmer = profileBarView;
        this.value2 = textView4;
        this.row3 = linearLayout4;
        this.value3 = textView5;
        this.slider2 = slider2;
        this.label3 = textView6;
        this.value4 = textView7;
    }

    public static CourseDetailsBinding inflate(LayoutInflater layoutInflater) {
        // With a null parent and attach false, the returned view is the layout's top element
        // itself, which the final constructor call casts to LinearLayout.
        View inflate = layoutInflater.inflate(2131558492, null, false);
        // i always holds the ID of the lookup in progress, because it is reassigned before each
        // findChildViewById. When a check fails, the throw at the end therefore reports that exact
        // ID. For example, if the divider lookup returns null, i still holds the value set just
        // before it, and the message names the divider's resource.
        int i = 2131362179;
        // Each result is cast explicitly, so a view of another class under this ID throws
        // ClassCastException instead of taking the null path.
        MaterialButton materialButton = (MaterialButton) ViewBindings.findChildViewById(inflate, 2131362179);
        if (materialButton != null) {
            i = 2131362180;
            MaterialDivider materialDivider = (MaterialDivider) ViewBindings.findChildViewById(inflate, 2131362180);
            if (materialDivider != null) {
                i = 2131362181;
                TextView textView = (TextView) ViewBindings.findChildViewById(inflate, 2131362181);
                if (textView != null) {
                    i = 2131362182;
                    LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(inflate, 2131362182);
                    if (linearLayout != null) {
                        i = 2131362183;
                        TextView textView2 = (TextView) ViewBindings.findChildViewById(inflate, 2131362183);
                        if (textView2 != null) {
                            i = 2131362184;
                            Slider slider = (Slider) ViewBindings.findChildViewById(inflate, 2131362184);
                            if (slider != null) {
                                i = 2131362185;
                                TextView textView3 = (TextView) ViewBindings.findChildViewById(inflate, 2131362185);
                                if (textView3 != null) {
                                    i = 2131362186;
                                    LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(inflate, 2131362186);
                                    if (linearLayout2 != null) {
                                        i = 2131362187;
                                        // This ImageView must exist but is not passed on; the
                                        // check only makes inflate fail when the layout lacks it.
                                        if (((ImageView) ViewBindings.findChildViewById(inflate, 2131362187)) != null) {
                                            i = 2131362188;
                                            // Becomes the shimmer field; the local takes the
                                            // constructor parameter's name.
                                            CoreShimmerView profileBarView = (CoreShimmerView) ViewBindings.findChildViewById(inflate, 2131362188);
                                            if (profileBarView != null) {
                                                i = 2131362189;
                                                TextView textView4 = (TextView) ViewBindings.findChildViewById(inflate, 2131362189);
                                                if (textView4 != null) {
                                                    i = 2131362190;
                                                    LinearLayout linearLayout3 = (LinearLayout) ViewBindings.findChildViewById(inflate, 2131362190);
                                                    if (linearLayout3 != null) {
                                                        i = 2131362191;
                                                        TextView textView5 = (TextView) ViewBindings.findChildViewById(inflate, 2131362191);
                                                        if (textView5 != null) {
                                                            i = 2131362192;
                                                            Slider slider2 = (Slider) ViewBindings.findChildViewById(inflate, 2131362192);
                                                            if (slider2 != null) {
                                                                i = 2131362193;
                                                                TextView textView6 = (TextView) ViewBindings.findChildViewById(inflate, 2131362193);
                                                                if (textView6 != null) {
                                                                    i = 2131362194;
                                                                    TextView textView7 = (TextView) ViewBindings.findChildViewById(inflate, 2131362194);
                                                                    if (textView7 != null) {
                                                                        i = 2131362195;
                                                                        // The last required view, likewise checked but not
                                                                        // stored. The constructor runs only when this check
                                                                        // and every earlier one has passed.
                                                                        if (((TextView) ViewBindings.findChildViewById(inflate, 2131362195)) != null) {
                                                                            // Passes the fifteen kept children in constructor
                                                                            // order, plus the root cast to LinearLayout.
                                                                            return new CourseDetailsBinding((LinearLayout) inflate, materialButton, materialDivider, textView, linearLayout, textView2, slider, textView3, linearLayout2, profileBarView, textView4, linearLayout3, textView5, slider2, textView6, textView7);
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only from a failed check, since the one success path returns inside the nesting.
        StringBuilder append2 = new StringBuilder("Missing required view with ID: ");
        // getResourceName converts the numeric ID in i into its package:type/entry name for the
        // message. It throws Resources.NotFoundException if the ID is not a known resource.
        append2.append(inflate.getResources().getResourceName(i));
        // NullPointerException is the error type callers receive for an incomplete layout, not a
        // null dereference in this method.
        throw new NullPointerException(append2.toString());
    }

    @Override  // ViewBinding
    public final View getRoot() {
        return this.rootLayout;
    }
}
