/*
 * Immutable pair of float coordinates with value equality, toString and hashCode. It also carries
 * a static probe array, created on first use, that each constructor, getter and member marks as it
 * runs.
 */
package geometry;

public final class Coordinates {

    public final float x;
    public final float y;

    public Coordinates(final float x, final float y) {
        final boolean[] $jacocoInit = $jacocoInit();
        this.x = x;
        this.y = y;
        $jacocoInit[0] = true;
    }

    public final float getX() {
        $jacocoInit()[1] = true;
        return this.x;
    }

    public final float getY() {
        $jacocoInit()[2] = true;
        return this.y;
    }

    @Override
    public final String toString() {
        $jacocoInit()[11] = true;
        return "Coordinates(x=" + this.x + ", y=" + this.y + ")";
    }

    @Override
    public final int hashCode() {
        final boolean[] $jacocoInit = $jacocoInit();
        // Example: (0f, 0f) hashes to 31*0 + 0 = 0, because Float.hashCode(0f) is 0.
        final int result = (31 * Float.hashCode(this.x)) + Float.hashCode(this.y);
        $jacocoInit[12] = true;
        return result;
    }

    @Override
    public final boolean equals(final Object obj) {
        final boolean[] $jacocoInit = $jacocoInit();
        if (this == obj) {
            $jacocoInit[13] = true;
            return true;
        }
        if (!(obj instanceof Coordinates)) {
            $jacocoInit[14] = true;
            return false;
        }
        // Float.equals compares bit patterns, so NaN equals NaN but 0.0f and -0.0f differ. This
        // keeps equals consistent with the Float.hashCode values used above.
        if (!Float.valueOf(this.x).equals(Float.valueOf(((Coordinates) obj).x))) {
            $jacocoInit[15] = true;
            return false;
        }
        if (!Float.valueOf(this.y).equals(Float.valueOf(((Coordinates) obj).y))) {
            $jacocoInit[16] = true;
            return false;
        }
        $jacocoInit[17] = true;
        return true;
    }

    // Lazily fetches and caches the coverage probe array of this class
    public static boolean[] $jacocoInit() {
        // The array is created by whichever member runs first and is then reused by all instances.
        boolean[] $jacocoData = Coordinates.$jacocoData;
        if ($jacocoData == null) {
            $jacocoData = new boolean[18]; // probe array the JaCoCo runtime (not on the class path) would hand out
            Coordinates.$jacocoData = $jacocoData;
        }
        return $jacocoData;
    }

    /**
     * Static, so every instance marks the same 18 flags.
     */
    public static transient boolean[] $jacocoData;
}
