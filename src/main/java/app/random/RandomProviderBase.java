package app.random;

/** @noinspection ALL*/
public abstract class RandomProviderBase {
    /**
     * One process-wide holder, created when the class is first loaded.
     */
    public static final RandomHolder sharedInstance = new RandomHolder();

    /**
     * Chosen once in the static block and never reassigned.
     */
    public static final RandomProvider randomSource;

    static {
        Integer sdkVersion = L7.a_2.a;
        // A known version below 34 uses the fallback source, otherwise the platform one
        randomSource = sdkVersion != null && sdkVersion.intValue() < 34 ? new RandomSource() : new T7.a_2();
    }
}
