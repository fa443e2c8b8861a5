package app.result;

import com.google.android.gms.internal.measurement.I1_2;

public final class SnackKind extends I1_2 {

    /**
     * The four instances differ only by identity; none carries state of its own.
     */
    public static final SnackKind FIRST = new SnackKind();

    public static final SnackKind SECOND = new SnackKind();

    public static final SnackKind THIRD = new SnackKind();

    public static final SnackKind FOURTH = new SnackKind();
}
