/*
 * Holds two values in one immutable pair, and its equality, hash and text form depend only on
 * those two fields. Both fields are final, so a pair used as a map key keeps the same hash, and
 * either value may be null.
 */
package app.coroutine;

import java.util.Objects;

/**
 * Two values held together, read through the public fields [first] and [second] (a date filter's
 * shown and sent values, or two counts).
 */
public final class NavigableMapView<A, B> {
    public final A first;
    public final B second;

    public NavigableMapView(A first, B second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof NavigableMapView)) {
            return false;
        }
        NavigableMapView<?, ?> other = (NavigableMapView<?, ?>) o;
        return Objects.equals(first, other.first) && Objects.equals(second, other.second);
    }

    @Override
    public int hashCode() {
        // This combines the hashes as 31 times the first plus the second, and null counts as 0:
        // (1, 2) of Integers gives 33 and (2, 1) gives 63.
        return Objects.hashCode(first) * 31 + Objects.hashCode(second);
    }

    @Override
    public String toString() {
        return "(" + first + ", " + second + ")";
    }
}
