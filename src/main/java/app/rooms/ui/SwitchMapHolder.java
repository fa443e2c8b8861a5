/*
 * Builds, once when the class is initialised, an int table indexed by RoomStatus ordinal. Ordinal
 * 3 maps to case 1, 1 to 2, 2 to 3 and 0 to 4.
 */
package app.rooms.ui;

import companion.RoomStatusCompanion;
import model.RoomStatus;

// Maps RoomStatus ordinals to switch case numbers.
public abstract class SwitchMapHolder {
    public static final int[] $SwitchMap$model$RoomStatus;

    static {
        // The table is sized by values().length, so any ordinal above 3 keeps 0, which is no case
        // number.
        int[] switchMap = new int[RoomStatus.values().length];
        try {
            // Reading the static field makes sure the enum class is initialised.
            RoomStatusCompanion companion = RoomStatus.Companion;
            switchMap[3] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            RoomStatusCompanion companion = RoomStatus.Companion;
            switchMap[1] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            RoomStatusCompanion companion = RoomStatus.Companion;
            switchMap[2] = 3;
        } catch (NoSuchFieldError ignored) {}
        try {
            RoomStatusCompanion companion = RoomStatus.Companion;
            switchMap[0] = 4;
        } catch (NoSuchFieldError ignored) {}
        // The field is assigned only after all entries are filled.
        $SwitchMap$model$RoomStatus = switchMap;
    }
}
