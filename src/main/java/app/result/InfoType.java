/*
 * Every InfoType equals every other InfoType, since equals accepts any instance. hashCode folds
 * fixed numbers through HashCombiner, so all instances share one hash. toString prints those same
 * numbers as titleR, descR, edtHintR and inputType.
 */
package app.result;

import app.util.HashCombiner;

/** Describes the dialog title, message and edit-hint resources and the input type */
public final class InfoType {

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof InfoType)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int hash = HashCombiner.combineHash(2132017185,
                HashCombiner.combineHash(2132017584, Integer.hashCode(2132017583) * 31, 31), 31);
        return Integer.hashCode(2) + hash;
    }

    @Override
    public final String toString() {
        return "InfoType(titleR=2132017583, descR=2132017584, edtHintR=2132017185, inputType=2)";
    }

}
