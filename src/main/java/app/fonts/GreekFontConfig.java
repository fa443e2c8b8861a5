/*
 * Supplies the Greek FontConfig: the path of its font description file and the two Unicode blocks
 * it covers, Greek and Greek Extended, while self returns this instance.
 */
package app.fonts;

import support.FontConfig;

public class GreekFontConfig implements FontConfig {
    @Override
    public final String getFontPath() {
        return "fonts/language_greek.xml";
    }

    @Override
    public final Character.UnicodeBlock[] getUnicodeBlocks() {
        return new Character.UnicodeBlock[]{
                Character.UnicodeBlock.GREEK,
                Character.UnicodeBlock.GREEK_EXTENDED
        };
    }

    @Override
    public final Object self() {
        return this;
    }
}
