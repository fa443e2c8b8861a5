/*
 * Immutable holder for one ParticipantRole with the same value semantics as MemberFilterState, but
 * the two types never equal each other. equals checks the exact class first, then compares the
 * roles; hashCode returns 0 for a null role.
 */
package app.rooms.ui;

import app.model.ParticipantRole;

public final class ParticipantFilterState {
    public final ParticipantRole role;

    @Override
    public final String toString() {
        return "ParticipantFilterState(role=" + this.role + ")";
    }

    @Override
    public final int hashCode() {
        ParticipantRole participantRole = this.role;
        if (participantRole == null) {
            return 0;
        }
        return participantRole.hashCode();
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ParticipantFilterState)) {
            return false;
        }
        // The role is compared by reference, so a null role on both sides gives true.
        return this.role == ((ParticipantFilterState) other).role;
    }

    public ParticipantFilterState(ParticipantRole role2) {
        this.role = role2;
    }
}
