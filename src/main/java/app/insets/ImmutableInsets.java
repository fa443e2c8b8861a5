/*
 * Immutable value type for left, top, right and bottom insets, with conversion to and from the
 * platform Insets class. All-zero insets built through of share the NONE instance, and union
 * combines two insets by taking the larger value on each side.
 */
package app.insets;

import android.graphics.Insets;

import platform.PlatformInsets;

public final class ImmutableInsets {
    public static final ImmutableInsets NONE = new ImmutableInsets(0, 0, 0, 0);
    public final int bottom;
    public final int left;
    public final int right;
    public final int top;

    public static ImmutableInsets union(ImmutableInsets first, ImmutableInsets second) {
        // Example: union of (10, 0, 0, 5) and (0, 20, 0, 3) gives (10, 20, 0, 5).
        return of(Math.max(first.left, second.left), Math.max(first.top, second.top), Math.max(first.right, second.right), Math.max(first.bottom, second.bottom));
    }

    public static ImmutableInsets of(int i, int i2, int i3, int i4) {
        // Returns the shared NONE for the empty case; equals compares fields, so an all-zero
        // instance made with the constructor still equals NONE.
        if (i == 0 && i2 == 0 && i3 == 0 && i4 == 0) {
            return NONE;
        }
        return new ImmutableInsets(i, i2, i3, i4);
    }

    public static ImmutableInsets fromPlatform(Insets insets) {
        return of(insets.left, insets.top, insets.right, insets.bottom);
    }

    public final Insets toPlatformInsets() {
        // Arguments go in the order left, top, right, bottom, the same order the constructor
        // takes.
        return PlatformInsets.create(this.left, this.top, this.right, this.bottom);
    }

    public ImmutableInsets(int i, int i2, int i3, int i4) {
        this.left = i;
        this.top = i2;
        this.right = i3;
        this.bottom = i4;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        ImmutableInsets other = (ImmutableInsets) obj;
        if (this.bottom != other.bottom || this.left != other.left || this.right != other.right || this.top != other.top) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // Combines the sides with multiplier 31 in the order left, top, right, bottom; int
        // overflow simply wraps.
        return (((((this.left * 31) + this.top) * 31) + this.right) * 31) + this.bottom;
    }

    public final String toString() {
        return "Insets{left=" + this.left + ", top=" + this.top + ", right=" + this.right + ", bottom=" + this.bottom + '}';
    }
}
