/*
 * Immutable holder for one ParticipantRole with value equality: two instances are equal when they
 * hold the same role, and both-null counts as equal. hashCode uses the role's own hash, or 0 when
 * the role is null, so it stays consistent with equals.
 */
package app.rooms.ui;

import app.model.ParticipantRole;

public final class MemberFilterState {
    public final ParticipantRole role;

    @Override
    public final String toString() {
        return "MemberFilterState(role=" + this.role + ")";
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
        if (!(other instanceof MemberFilterState)) {
            return false;
        }
        // Roles are compared with ==, which matches identity for enum constants and lets two null
        // roles compare equal without a null check.
        return this.role == ((MemberFilterState) other).role;
    }

    public MemberFilterState(ParticipantRole role2) {
        this.role = role2;
    }
}
