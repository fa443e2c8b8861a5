/*
 * Exposes only the two unlimited check boxes, so form watchers can read their checked state
 * without depending on the whole screen binding.
 */
package app.download;

import android.widget.CompoundButton;

/**
 * The room settings form as its text watchers see it: the two "unlimited" boxes that make the
 * capacity and the session time limit fields ignored. The operator screen's binding implements it.
 */
public interface RoomDetailsFormBinding {
    CompoundButton getUnlimitedMinCheck();

    CompoundButton getUnlimitedMaxCheck();
}
