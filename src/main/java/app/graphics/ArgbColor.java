package app.graphics;

import android.graphics.Color;

public final class ArgbColor {


    public static final ArgbColor BLACK = new ArgbColor(0xFF000000);
    public static final ArgbColor WHITE = new ArgbColor(0xFFFFFFFF);
    public static final ArgbColor RED = new ArgbColor(0xFFFF0000);
    public static final ArgbColor BLUE = new ArgbColor(0xFF0000FF);
    public static final ArgbColor GREEN = new ArgbColor(0xFF00FF00);
    /**
     * These three are parsed by name, using Android's built-in color names.
     */
    public static final ArgbColor CYAN = new ArgbColor(Color.parseColor ("cyan"));
    public static final ArgbColor MAGENTA = new ArgbColor(Color.parseColor ("magenta"));
    public static final ArgbColor YELLOW = new ArgbColor(Color.parseColor ("yellow"));
    public static final ArgbColor DEFAULT_FILL = BLACK;
    public static final ArgbColor DEFAULT_STROKE = RED;
    public final int argb;

    /**
     * Constructs an ARGB color object using the given numeric color code
     */
    public ArgbColor(final int argb) {
        this.argb = argb;
    }

    /**
     * Constructs a color from given RGB web color codes.
     *
     * @param r Red, must be in range 0-255
     * @param g Green, must be in range 0-255
     * @param b Blue, must be in range 0-255
     */
    public ArgbColor(final int r, int g, int b) {
        // Alpha is set to fully opaque, as Color.rgb does not check the range of its inputs.
        this(Color.rgb (r, g, b));
    }

    /**
     * Constructs a color object from the given RGB components in range 0.0-1.0.
     *
     * @param r Red, must be in range 0.0-1.0
     * @param g Green, must be in range 0.0-1.0
     * @param b Blue, must be in range 0.0-1.0
     */
    public ArgbColor(final float r, final float g, final float b) {
        // Adding 0.5 before truncating rounds to the nearest value; for example 0.5 gives 128 and
        // 1.0 gives 255.
        this((int) ((r * 255) + 0.5f), (int) ((g * 255) + 0.5f), (int) ((b * 255) + 0.5f));
    }
}
