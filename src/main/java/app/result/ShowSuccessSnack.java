package app.result;

/**
 * A stateless AccessEvent: each instance equals every other and all share hash 148320754, and
 * toString names the role_updated key.
 */
public final class ShowSuccessSnack implements AccessEvent {
    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ShowSuccessSnack)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 148320754;
    }

    @Override
    public final String toString() {
        return "ShowSuccessSnack(key=role_updated)";
    }
}
