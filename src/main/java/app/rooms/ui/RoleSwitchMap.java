/*
 * Lookup table from ParticipantRole ordinal to a case number: ordinal 3 gives 1, 1 gives 2, 2
 * gives 3, 0 gives 4 and 4 gives 5, and any slot not set stays 0.
 */
package app.rooms.ui;

import kotlin.enums.EnumEntries;

import app.model.ParticipantRole;

public abstract class RoleSwitchMap {
    public static final int[] $SwitchMap$app$model$ParticipantRole;

    static {
        // The array is as long as ParticipantRole has constants. With fewer than five constants,
        // an index write throws ArrayIndexOutOfBoundsException, which these catch blocks do not
        // catch.
        int[] is = new int[ParticipantRole.values().length];
        try {
            EnumEntries entries = ParticipantRole.getEntries();
            is[3] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            EnumEntries entries = ParticipantRole.getEntries();
            is[1] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            EnumEntries entries = ParticipantRole.getEntries();
            is[2] = 3;
        } catch (NoSuchFieldError ignored) {}
        try {
            EnumEntries entries = ParticipantRole.getEntries();
            is[0] = 4;
        } catch (NoSuchFieldError ignored) {}
        try {
            EnumEntries entries = ParticipantRole.getEntries();
            is[4] = 5;
        } catch (NoSuchFieldError ignored) {}
        $SwitchMap$app$model$ParticipantRole = is;
    }
}
