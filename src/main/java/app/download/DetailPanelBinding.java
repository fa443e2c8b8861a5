/*
 * One binding type is shared by several row and card layouts, and the constructor chosen sets
 * variant and decides which concrete view each Object field holds. Only layout
 * view_form_row_editable is inflated here, producing variant 3; the other variants come from
 * callers passing views in directly. getRoot casts rootView back to LinearLayout or
 * MaterialCardView according to variant, and callers must likewise cast each field to the type its
 * variant stored.
 */
package app.download;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.chip.Chip;
import com.google.android.material.divider.MaterialDivider;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import androidx.viewbinding.ViewBinding;
import net.ralterex.medad.R;
import androidx.viewbinding.ViewBindings;

public final class DetailPanelBinding implements ViewBinding {
    public final int variant;
    /**
     * The fields are declared as Object because the same field holds different view types per
     * variant. For example, chip is a TextInputLayout in variant 3, a Chip in 0, 1 and 2, a
     * MaterialDivider in 6 and a LinearProgressIndicator in 7.
     */
    public final Object rootView;
    public final Object secondaryButton;
    public final Object titleText;
    public final Object subtitleText;
    public final Object detailText;
    public final Object tertiaryView;
    public final Object thumbnailView;
    public final Object chip;

    /**
     * Inflates with a null parent and binds eight ids in order: btn_copy, et_value, inputLayout,
     * tv_title, btn_edit, txt_address, txt_address_layout and tv_address_body. The TextInputLayout
     * inputLayout is required but not stored. i is updated before each lookup, so the
     * NullPointerException names the first missing view.
     */
    public static DetailPanelBinding inflate(LayoutInflater inflater) {
        View rootView = inflater.inflate(R.layout.view_form_row_editable, null, false);
        int i = R.id.btn_copy;
        MaterialButton secondaryButton = (MaterialButton) ViewBindings.findChildViewById(rootView, R.id.btn_copy);
        if (secondaryButton != null) {
            i = R.id.et_value;
            TextInputEditText detailText = (TextInputEditText) ViewBindings.findChildViewById(rootView, R.id.et_value);
            if (detailText != null) {
                i = R.id.inputLayout;
                if (((TextInputLayout) ViewBindings.findChildViewById(rootView, R.id.inputLayout)) != null) {
                    i = R.id.tv_title;
                    TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_title);
                    if (titleText != null) {
                        i = R.id.btn_edit;
                        MaterialButton tertiaryView = (MaterialButton) ViewBindings.findChildViewById(rootView, R.id.btn_edit);
                        if (tertiaryView != null) {
                            i = R.id.txt_address;
                            TextInputEditText thumbnailView = (TextInputEditText) ViewBindings.findChildViewById(rootView, R.id.txt_address);
                            if (thumbnailView != null) {
                                i = R.id.txt_address_layout;
                                TextInputLayout chip = (TextInputLayout) ViewBindings.findChildViewById(rootView, R.id.txt_address_layout);
                                if (chip != null) {
                                    i = R.id.tv_address_body;
                                    TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_address_body);
                                    if (subtitleText != null) {
                                        // This argument order feeds the variant 3 constructor.
                                        // btn_copy becomes secondaryButton, et_value becomes
                                        // detailText, tv_title becomes titleText and btn_edit
                                        // becomes tertiaryView. txt_address becomes thumbnailView,
                                        // txt_address_layout becomes chip and tv_address_body
                                        // becomes subtitleText.
                                        return new DetailPanelBinding((LinearLayout) rootView, secondaryButton, detailText, titleText, tertiaryView, thumbnailView, chip, subtitleText);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }

    @Override
    public View getRoot() {
        // Variants 0, 3 and 6 come only from constructors taking a LinearLayout root, and 1, 2 and
        // 7 only from ones taking a MaterialCardView, so each cast matches what was stored.
        switch (this.variant) {
            case 0:
                return (LinearLayout) this.rootView;
            case 1:
                return (MaterialCardView) this.rootView;
            case 2:
                return (MaterialCardView) this.rootView;
            case 3:
                return (LinearLayout) this.rootView;
            case 6:
                return (LinearLayout) this.rootView;
            default:
                return (MaterialCardView) this.rootView;
        }
    }

    /**
     * Variant 3. The parameter order differs from the field order. Overloads are picked by the
     * static types of the arguments, so swapping two arguments of the same type compiles and
     * silently swaps the views.
     */
    public DetailPanelBinding(LinearLayout rootView, MaterialButton secondaryButton, TextInputEditText detailText, TextView titleText, MaterialButton tertiaryView, TextInputEditText thumbnailView, TextInputLayout chip, TextView subtitleText) {
        this.variant = 3;
        this.rootView = rootView;
        this.secondaryButton = secondaryButton;
        this.detailText = detailText;
        this.titleText = titleText;
        this.tertiaryView = tertiaryView;
        this.thumbnailView = thumbnailView;
        this.chip = chip;
        this.subtitleText = subtitleText;
    }

    /**
     * Variant 1. It shares its first three parameter types with variants 2 and 7 and is told apart
     * by a Chip as the seventh parameter and an ImageView as the last.
     */
    public DetailPanelBinding(MaterialCardView rootView, TextView titleText, MaterialCardView secondaryButton, ShapeableImageView tertiaryView, TextView subtitleText, TextView detailText, Chip chip, ImageView thumbnailView) {
        this.variant = 1;
        this.rootView = rootView;
        this.titleText = titleText;
        this.secondaryButton = secondaryButton;
        this.tertiaryView = tertiaryView;
        this.subtitleText = subtitleText;
        this.detailText = detailText;
        this.chip = chip;
        this.thumbnailView = thumbnailView;
    }

    /**
     * Variant 2: the ShapeableImageView goes to thumbnailView and the trailing TextView goes to
     * tertiaryView.
     */
    public DetailPanelBinding(MaterialCardView rootView, TextView titleText, MaterialCardView secondaryButton, TextView subtitleText, ShapeableImageView thumbnailView, TextView detailText, Chip chip, TextView tertiaryView) {
        this.variant = 2;
        this.rootView = rootView;
        this.titleText = titleText;
        this.secondaryButton = secondaryButton;
        this.subtitleText = subtitleText;
        this.thumbnailView = thumbnailView;
        this.detailText = detailText;
        this.chip = chip;
        this.tertiaryView = tertiaryView;
    }

    /**
     * Variant 6: three buttons fill secondaryButton, subtitleText and detailText, while
     * tertiaryView holds a MaterialCardView and chip holds a MaterialDivider.
     */
    public DetailPanelBinding(LinearLayout rootView, MaterialButton secondaryButton, MaterialButton subtitleText, MaterialButton detailText, TextView titleText, MaterialCardView tertiaryView, LinearLayout thumbnailView, MaterialDivider chip) {
        this.variant = 6;
        this.rootView = rootView;
        this.secondaryButton = secondaryButton;
        this.subtitleText = subtitleText;
        this.detailText = detailText;
        this.titleText = titleText;
        this.tertiaryView = tertiaryView;
        this.thumbnailView = thumbnailView;
        this.chip = chip;
    }

    /**
     * Variant 0, the only variant in which secondaryButton holds a RecyclerView.
     */
    public DetailPanelBinding(LinearLayout rootView, RecyclerView secondaryButton, TextView titleText, MaterialCardView cardView, TextView subtitleText, ShapeableImageView imageView, TextView detailText, TextView tertiaryView, Chip chip, TextView thumbnailView) {
        this.variant = 0;
        this.rootView = rootView;
        this.secondaryButton = secondaryButton;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.detailText = detailText;
        this.tertiaryView = tertiaryView;
        this.chip = chip;
        this.thumbnailView = thumbnailView;
    }

    /**
     * Variant 7: thumbnailView holds the ShapeableImageView, tertiaryView holds a TextView and
     * chip holds a LinearProgressIndicator.
     */
    public DetailPanelBinding(MaterialCardView rootView, TextView titleText, MaterialCardView secondaryButton, ShapeableImageView thumbnailView, TextView subtitleText, TextView detailText, LinearProgressIndicator chip, TextView tertiaryView) {
        this.variant = 7;
        this.rootView = rootView;
        this.titleText = titleText;
        this.secondaryButton = secondaryButton;
        this.thumbnailView = thumbnailView;
        this.subtitleText = subtitleText;
        this.detailText = detailText;
        this.chip = chip;
        this.tertiaryView = tertiaryView;
    }
}
