/*
 * inflate builds sheet_change_role with no parent and looks up the three role cards and three mark
 * icons by id. There is no bind, so the root has to come from inflate or be passed to the
 * constructor.
 */
package sheet;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import net.ralterex.medad.R;

/** The change-role sheet (layout sheet_change_role): one card per role, each with its current-role mark. */
public final class ChangeRoleSheetBinding implements ViewBinding {
    public final LinearLayout root;
    public final LinearLayout operatorCard;
    public final LinearLayout presenterCard;
    public final LinearLayout participantsCard;
    /**
     * The marks pair with the cards by constructor order: operatorBtn with operatorCard,
     * presentBtn with presenterCard, userBtn with participantsCard.
     */
    public final ImageView operatorBtn;
    public final ImageView presentBtn;
    public final ImageView userBtn;

    public ChangeRoleSheetBinding(LinearLayout root, LinearLayout operatorCard, LinearLayout presenterCard,
            LinearLayout participantsCard, ImageView operatorBtn, ImageView presentBtn, ImageView userBtn) {
        this.root = root;
        this.operatorCard = operatorCard;
        this.presenterCard = presenterCard;
        this.participantsCard = participantsCard;
        this.operatorBtn = operatorBtn;
        this.presentBtn = presentBtn;
        this.userBtn = userBtn;
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static ChangeRoleSheetBinding inflate(LayoutInflater inflater) {
        // With a null parent, the root's layout attributes from the XML are not applied until the
        // sheet attaches the view.
        View root = inflater.inflate(R.layout.sheet_change_role, (ViewGroup) null, false);
        // findViewById returns null for an id the layout lacks, and nothing checks it; the root
        // cast fails if the layout root is not a LinearLayout.
        return new ChangeRoleSheetBinding((LinearLayout) root, root.findViewById(R.id.operatorCard),
                root.findViewById(R.id.presenterCard), root.findViewById(R.id.participantsCard),
                root.findViewById(R.id.operatorBtn), root.findViewById(R.id.presentBtn), root.findViewById(R.id.userBtn));
    }
}
