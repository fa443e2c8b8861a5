/*
 * Wraps the item_player_option layout's LinearLayout root with its option button and icon. bind
 * uses plain findViewById and checks nothing, so a missing child leaves the matching field null
 * instead of throwing.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

import net.ralterex.medad.R;

/**
 * The quality row of the lesson player's options sheet (layout item_player_option): the button
 * showing the quality and the mark shown when a quality is picked.
 */
public final class QualityItemBinding implements ViewBinding {
    public final LinearLayout root;
    public final MaterialButton qualityButton;
    public final ImageView qualityCheck;

    public QualityItemBinding(LinearLayout root, MaterialButton qualityButton, ImageView qualityCheck) {
        this.root = root;
        this.qualityButton = qualityButton;
        this.qualityCheck = qualityCheck;
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static QualityItemBinding bind(View view) {
        // qualityButton comes from player_option_button and qualityCheck from player_option_icon;
        // findViewById also matches the root view itself.
        return new QualityItemBinding((LinearLayout) view, view.findViewById(R.id.player_option_button), view.findViewById(R.id.player_option_icon));
    }
}
