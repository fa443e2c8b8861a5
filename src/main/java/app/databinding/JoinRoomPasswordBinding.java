/*
 * Built only through the public constructor from views a caller has already found. No lookup or
 * null check happens here, and getRoot returns the LinearLayout typed as View.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Holds the views of the room password sheet (bottom_sheet_join_room_password): the password
 * field, its layout, the join button and the title.
 */
public final class JoinRoomPasswordBinding implements ViewBinding {
    public final LinearLayout root;
    public final TextInputEditText bshJoinRoomPasswordInput;
    public final TextInputLayout bshJoinRoomPasswordInputLayout;
    public final MaterialButton bshJoinRoomPasswordJoinBtn;
    public final TextView bshJoinRoomPasswordTitle;

    /**
     * The parameter names are shorter than the fields they fill: input, inputLayout, joinButton
     * and title go to the bsh-prefixed fields in that order.
     */
    public JoinRoomPasswordBinding(LinearLayout root, TextInputEditText input, TextInputLayout inputLayout,
                                   MaterialButton joinButton, TextView title) {
        this.root = root;
        this.bshJoinRoomPasswordInput = input;
        this.bshJoinRoomPasswordInputLayout = inputLayout;
        this.bshJoinRoomPasswordJoinBtn = joinButton;
        this.bshJoinRoomPasswordTitle = title;
    }

    @Override
    public View getRoot() {
        return this.root;
    }
}
