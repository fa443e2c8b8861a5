/*
 * Immutable pair of a LocaleUtil key and a text string.
 */
package numberformat;

import common.LocaleUtil;

public final class FormatKeyPair {

    public final LocaleUtil key;

    public final String text;

    public FormatKeyPair(LocaleUtil locale, String text) {
        this.key = locale;
        this.text = text;
    }
}
