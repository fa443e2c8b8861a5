/*
 * Builds a table indexed by TransactionType ordinal that holds 1 at ordinal 0 and 2 at ordinal 1,
 * leaving every other slot at 0.
 */
package app.wallet;

import app.model.TransactionType;

// Switch lookup table for TransactionType ordinals.
public abstract class WalletStateSwitchMap {
    public static final int[] $SwitchMap$app$model$TransactionType;

    static {
        int[] ordinals = new int[TransactionType.values().length];
        // Each write sits in its own try that ignores NoSuchFieldError, so a failure in one does
        // not skip the other.
        try {
            kotlin.enums.EnumEntries<TransactionType> entries = TransactionType.getEntries();
            ordinals[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            kotlin.enums.EnumEntries<TransactionType> entries = TransactionType.getEntries();
            ordinals[1] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$model$TransactionType = ordinals;
    }
}
