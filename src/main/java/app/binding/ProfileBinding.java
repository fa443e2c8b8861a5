/*
 * Inflates the course info screen and binds eighteen views found by id under the root. inflate
 * looks each view up once with findViewById and passes the results by position to the constructor,
 * wrapping the status panel with ConnectionManager.bind first. The field names do not follow the
 * ids they hold (the description field lands in emailInput, the title field in phoneInput), so the
 * id list in inflate shows what each field contains.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import connection.ConnectionManager;
import net.ralterex.medad.core_ui.view.CoreShimmerView;
import androidx.viewbinding.ViewBinding;

public final class ProfileBinding
implements ViewBinding {
    public final MaterialCardView card;
    public final TextInputEditText emailInput;
    public final ImageView avatar;
    /**
     * Holds the institute field, and nameLayout holds its layout.
     */
    public final TextInputEditText nameInput;
    public final FrameLayout root;
    public final FrameLayout overlay;
    public final MaterialButton secondaryButton;
    public final ConnectionManager toolbar;
    public final LinearLayout actions;
    public final MaterialButton submitButton;
    public final RecyclerView list;
    public final TextInputLayout nameLayout;
    public final MaterialSwitch toggle;
    public final NestedScrollView scroll;
    public final MaterialButton primaryButton;
    public final ShapeableImageView photo;
    public final CoreShimmerView shimmer;
    public final TextInputEditText phoneInput;
    public final TextView titleText;

    public ProfileBinding(FrameLayout root, ConnectionManager toolbar, MaterialButton primaryButton, MaterialButton secondaryButton, TextInputEditText emailInput, MaterialCardView card, TextView titleText, ImageView avatar, ShapeableImageView photo, FrameLayout overlay, TextInputEditText nameInput, TextInputLayout nameLayout, TextInputEditText phoneInput, MaterialSwitch toggle, LinearLayout actions, NestedScrollView scroll, CoreShimmerView shimmer, MaterialButton submitButton, RecyclerView list) {
        this.root = root;
        this.toolbar = toolbar;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.emailInput = emailInput;
        this.card = card;
        this.titleText = titleText;
        this.avatar = avatar;
        this.photo = photo;
        this.overlay = overlay;
        this.nameInput = nameInput;
        this.nameLayout = nameLayout;
        this.phoneInput = phoneInput;
        this.toggle = toggle;
        this.actions = actions;
        this.scroll = scroll;
        this.shimmer = shimmer;
        this.submitButton = submitButton;
        this.list = list;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }

    /** Inflates the course info screen (layout fragment_course_info). */
    public static ProfileBinding inflate(android.view.LayoutInflater inflater) {
        // A null parent means the XML root's layout parameters are dropped; the root is sized by
        // whatever container it is later added to.
        View root = inflater.inflate(net.ralterex.medad.R.layout.fragment_course_info, null, false);
        // findViewById is generic, so the cast to each constructor parameter type happens at this
        // call. A view of the wrong type throws ClassCastException here, and a missing id passes
        // null with no check. The lookups must stay in constructor order: status panel,
        // add-instructor button, delete button, description, card, initials, placeholder, photo,
        // image holder, institute, institute layout, title, pro switch, pro settings, scroll,
        // shimmer, submit, instructors.
        return new ProfileBinding((FrameLayout) root,
                ConnectionManager.bind(root.findViewById(net.ralterex.medad.R.id.course_info_status)),
                root.findViewById(net.ralterex.medad.R.id.course_info_add_instructor),
                root.findViewById(net.ralterex.medad.R.id.course_info_delete),
                root.findViewById(net.ralterex.medad.R.id.course_info_description),
                root.findViewById(net.ralterex.medad.R.id.course_info_card),
                root.findViewById(net.ralterex.medad.R.id.course_info_initials),
                root.findViewById(net.ralterex.medad.R.id.course_info_placeholder),
                root.findViewById(net.ralterex.medad.R.id.course_info_photo),
                root.findViewById(net.ralterex.medad.R.id.course_info_image_holder),
                root.findViewById(net.ralterex.medad.R.id.course_info_institute),
                root.findViewById(net.ralterex.medad.R.id.course_info_institute_layout),
                root.findViewById(net.ralterex.medad.R.id.course_info_title),
                root.findViewById(net.ralterex.medad.R.id.course_info_pro_switch),
                root.findViewById(net.ralterex.medad.R.id.course_info_pro_settings),
                root.findViewById(net.ralterex.medad.R.id.course_info_scroll),
                root.findViewById(net.ralterex.medad.R.id.course_info_shimmer),
                root.findViewById(net.ralterex.medad.R.id.course_info_submit),
                root.findViewById(net.ralterex.medad.R.id.course_info_instructors));
    }
}
