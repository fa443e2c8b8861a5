package app.random;

/** @noinspection ALL*/
public abstract class RandomProviderBase {
    /**
     * One process-wide holder, created when the class is first loaded.
     */
    public static final RandomProvider sharedInstance = new RandomSource();

    /**
     * Chosen once in the static block and never reassigned.
     */
    public static final RandomProvider randomSource;

    static {
        Integer sdkVersion = android.os.Build.VERSION.SDK_INT;
        // A known version below 34 uses the fallback source, otherwise the platform one
        randomSource = sdkVersion != null && sdkVersion.intValue() < 34 ? new RandomSource() : new RandomProvider() { public java.util.Random getRandom() { return java.util.concurrent.ThreadLocalRandom.current(); } };
    }
}
