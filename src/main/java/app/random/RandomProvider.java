package app.random;

import java.util.Random;

/** @noinspection ALL*/
public abstract class RandomProvider extends RandomProviderBase{
    /**
     * @return the backing {@link java.util.Random}.
     */
    public abstract Random getRandom();
}
