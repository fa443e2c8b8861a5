/*
 * Static lookup array indexed by ParticipantRole ordinal, holding the same values as
 * RoleOrdinalMap. Slot n holds n + 1 for n from 0 to 3, so ordinal 0 maps to case 1.
 */
package app.rooms.ui;

import app.model.ParticipantRole;
import enums.RoleCompanion;

// Switch table for ParticipantRole, filled with fixed slots.
public abstract class RoleOrdinalMapCopy {
    public static final int[] $SwitchMap$app$model$ParticipantRole;

    static {
        // The length comes from ParticipantRole.values(), so adding roles beyond four leaves their
        // slots at 0.
        int[] iArr = new int[ParticipantRole.values().length];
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
        // The array is published only after every slot is written, during class initialization.
        $SwitchMap$app$model$ParticipantRole = iArr;
    }
}
