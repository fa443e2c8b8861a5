package net.ralterex.medad.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;

import net.ralterex.medad.R;

/** The room settings screen of owners and operators (layout room_details_operator). */
public final class RoomDetailsOperatorBinding implements ViewBinding {
    public final FrameLayout root;
    public final LinearLayout firstRow;
    public final LinearLayout lastRow;
    public final ImageView firstRowIcon;
    public final ImageView secondRowIcon;
    public final ImageView thirdRowIcon;
    public final MaterialAutoCompleteTextView statusDropdown;
    public final EditText firstInput;
    public final EditText secondInput;
    public final EditText thirdInput;
    public final EditText fourthInput;
    public final EditText fifthInput;
    public final CompoundButton firstSwitch;
    public final CompoundButton secondSwitch;
    public final CompoundButton thirdSwitch;
    public final CompoundButton fourthSwitch;
    public final CompoundButton fifthSwitch;
    public final CompoundButton sixthSwitch;
    public final CompoundButton seventhSwitch;
    public final CompoundButton eighthSwitch;
    public final MaterialButton firstButton;
    public final MaterialButton secondButton;
    public final MaterialButton thirdButton;
    public final FloatingActionButton floatingButton;
    public final IncludedLayout includedLayout;

    private RoomDetailsOperatorBinding(View root) {
        this.root = (FrameLayout) root;
        this.firstRow = root.findViewById(R.id.firstRow);
        this.lastRow = root.findViewById(R.id.lastRow);
        this.firstRowIcon = root.findViewById(R.id.firstRowIcon);
        this.secondRowIcon = root.findViewById(R.id.secondRowIcon);
        this.thirdRowIcon = root.findViewById(R.id.thirdRowIcon);
        this.statusDropdown = root.findViewById(R.id.statusDropdown);
        this.firstInput = root.findViewById(R.id.firstInput);
        this.secondInput = root.findViewById(R.id.secondInput);
        this.thirdInput = root.findViewById(R.id.thirdInput);
        this.fourthInput = root.findViewById(R.id.fourthInput);
        this.fifthInput = root.findViewById(R.id.fifthInput);
        this.firstSwitch = root.findViewById(R.id.firstSwitch);
        this.secondSwitch = root.findViewById(R.id.secondSwitch);
        this.thirdSwitch = root.findViewById(R.id.thirdSwitch);
        this.fourthSwitch = root.findViewById(R.id.fourthSwitch);
        this.fifthSwitch = root.findViewById(R.id.fifthSwitch);
        this.sixthSwitch = root.findViewById(R.id.sixthSwitch);
        this.seventhSwitch = root.findViewById(R.id.seventhSwitch);
        this.eighthSwitch = root.findViewById(R.id.eighthSwitch);
        this.firstButton = root.findViewById(R.id.firstButton);
        this.secondButton = root.findViewById(R.id.secondButton);
        this.thirdButton = root.findViewById(R.id.thirdButton);
        this.floatingButton = root.findViewById(R.id.floatingButton);
        this.includedLayout = new IncludedLayout(root.findViewById(R.id.lastRow), root.findViewById(R.id.button));
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static RoomDetailsOperatorBinding bind(View root) {
        return new RoomDetailsOperatorBinding(root);
    }

    /** The row at the end of the form with its one button. */
    public static final class IncludedLayout implements ViewBinding {
        public final LinearLayout root;
        public final Button button;

        public IncludedLayout(LinearLayout root, Button button) {
            this.root = root;
            this.button = button;
        }

        @Override
        public View getRoot() {
            return root;
        }
    }
}
