/*
 * Immutable width-and-height pair of floats with value equality, toString and hashCode. Its
 * constructor and members mark slots in a static probe array created on first use.
 */
package geometry;

public final class Size {

    public final float width;
    public final float height;

    public Size(final float width, final float height) {
        final boolean[] $jacocoInit = $jacocoInit();
        this.width = width;
        this.height = height;
        $jacocoInit[0] = true;
    }

    @Override
    public final String toString() {
        $jacocoInit()[11] = true;
        return "Size(width=" + this.width + ", height=" + this.height + ")";
    }

    @Override
    public final int hashCode() {
        final boolean[] $jacocoInit = $jacocoInit();
        // Example: a 0f by 0f size hashes to 31*0 + 0 = 0. Swapping width and height generally
        // changes the hash because of the 31 factor.
        final int result = (31 * Float.hashCode(this.width)) + Float.hashCode(this.height);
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
        if (!(obj instanceof Size)) {
            $jacocoInit[14] = true;
            return false;
        }
        // Float.equals treats NaN as equal to NaN and 0.0f as different from -0.0f, matching
        // Float.hashCode.
        if (!Float.valueOf(this.width).equals(Float.valueOf(((Size) obj).width))) {
            $jacocoInit[15] = true;
            return false;
        }
        if (!Float.valueOf(this.height).equals(Float.valueOf(((Size) obj).height))) {
            $jacocoInit[16] = true;
            return false;
        }
        $jacocoInit[17] = true;
        return true;
    }

    // Lazily fetches and caches the coverage probe array of this class
    public static boolean[] $jacocoInit() {
        // The first member to run creates the array; later calls return that same array.
        boolean[] $jacocoData = Size.$jacocoData;
        if ($jacocoData == null) {
            $jacocoData = new boolean[18]; // probe array the JaCoCo runtime (not on the class path) would hand out
            Size.$jacocoData = $jacocoData;
        }
        return $jacocoData;
    }

    /**
     * One static array of 18 flags, shared by every Size instance.
     */
    public static transient boolean[] $jacocoData;
}
