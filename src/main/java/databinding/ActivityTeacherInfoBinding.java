/*
 * Binds the teacher details layout to typed fields. inflate builds the view and passes it to bind,
 * which looks up each required view in a fixed order and either returns a complete binding or
 * throws. The id variable always holds the id being looked up, so a null lookup throws a
 * NullPointerException naming that view's resource. The views after it are never looked up. The
 * constructor is private, so every instance comes from bind with all of its fields non-null.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.card.MaterialCardView;

import net.ralterex.medad.R;

/** Views of the teacher details screen: avatar image or initials, name, headline and biography. */
public final class ActivityTeacherInfoBinding implements ViewBinding {
    public final CoordinatorLayout root;
    public final MaterialToolbar toolbar;
    public final ImageView teacherImage;
    public final MaterialCardView teacherInitialsCard;
    public final TextView teacherInitials;
    public final TextView teacherName;
    public final TextView teacherHeadline;
    public final TextView teacherBio;

    private ActivityTeacherInfoBinding(CoordinatorLayout root, MaterialToolbar toolbar, ImageView teacherImage,
            MaterialCardView teacherInitialsCard, TextView teacherInitials, TextView teacherName,
            TextView teacherHeadline, TextView teacherBio) {
        this.root = root;
        this.toolbar = toolbar;
        this.teacherImage = teacherImage;
        this.teacherInitialsCard = teacherInitialsCard;
        this.teacherInitials = teacherInitials;
        this.teacherName = teacherName;
        this.teacherHeadline = teacherHeadline;
        this.teacherBio = teacherBio;
    }

    @Override
    public CoordinatorLayout getRoot() {
        return this.root;
    }

    public static ActivityTeacherInfoBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityTeacherInfoBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The view is always inflated unattached and then added by hand, so the parent still
        // supplies its layout params. A null parent with attachToParent true throws at addView.
        View view = inflater.inflate(R.layout.activity_teacher_info, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static ActivityTeacherInfoBinding bind(View view) {
        // The toolbar is looked up first, so a layout missing both the toolbar and the bio reports
        // the toolbar.
        int id = R.id.toolbar;
        MaterialToolbar toolbar = ViewBindings.findChildViewById(view, id);
        if (toolbar != null) {
            id = R.id.teacher_image;
            ImageView teacherImage = ViewBindings.findChildViewById(view, id);
            if (teacherImage != null) {
                id = R.id.teacher_initials_card;
                MaterialCardView teacherInitialsCard = ViewBindings.findChildViewById(view, id);
                if (teacherInitialsCard != null) {
                    id = R.id.teacher_initials;
                    TextView teacherInitials = ViewBindings.findChildViewById(view, id);
                    if (teacherInitials != null) {
                        id = R.id.teacher_name;
                        TextView teacherName = ViewBindings.findChildViewById(view, id);
                        if (teacherName != null) {
                            id = R.id.teacher_headline;
                            TextView teacherHeadline = ViewBindings.findChildViewById(view, id);
                            if (teacherHeadline != null) {
                                id = R.id.teacher_bio;
                                TextView teacherBio = ViewBindings.findChildViewById(view, id);
                                if (teacherBio != null) {
                                    // The root is cast to CoordinatorLayout without a check; any
                                    // other root type throws ClassCastException.
                                    return new ActivityTeacherInfoBinding((CoordinatorLayout) view, toolbar,
                                            teacherImage, teacherInitialsCard, teacherInitials, teacherName,
                                            teacherHeadline, teacherBio);
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric id into its package:type/name form for the message.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
