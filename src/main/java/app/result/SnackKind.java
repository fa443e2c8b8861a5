package app.result;

/**
 * Four stateless constants; without an equals override, each equals only itself.
 */
public final class SnackKind {

    public static final SnackKind FIRST = new SnackKind();

    public static final SnackKind SECOND = new SnackKind();

    public static final SnackKind THIRD = new SnackKind();

    public static final SnackKind FOURTH = new SnackKind();
}
