/*
 * Static lookup array indexed by ParticipantRole ordinal, built once when the class loads. A
 * switch over a role reads the array to get its case number, so ordinal 2 maps to case 3.
 */
package app.rooms.ui;

import app.model.ParticipantRole;
import enums.RoleCompanion;

// Switch table for ParticipantRole, filled with fixed slots.
public abstract class RoleOrdinalMap {
    public static final int[] $SwitchMap$app$model$ParticipantRole;

    static {
        // The array length follows the enum's current value count, so any slot past index 3 stays
        // 0.
        int[] iArr = new int[ParticipantRole.values().length];
        // Each slot is written in its own try block, so a NoSuchFieldError stops only that one
        // slot.
        try {
            RoleCompanion companion = ParticipantRole.Companion;
            iArr[0] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            RoleCompanion companion = ParticipantRole.Companion;
            iArr[1] = 2;
        } catch (NoSuchFieldError e2) {
        }
        try {
            RoleCompanion companion = ParticipantRole.Companion;
            iArr[2] = 3;
        } catch (NoSuchFieldError e3) {
        }
        try {
            RoleCompanion companion = ParticipantRole.Companion;
            iArr[3] = 4;
        } catch (NoSuchFieldError e4) {
        }
        $SwitchMap$app$model$ParticipantRole = iArr;
    }
}
