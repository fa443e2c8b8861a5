/*
 * Font source for the Cyrillic Unicode block that points at a fixed asset path and returns itself
 * from getSelf.
 */
package app.fonts2;

import typography.FontSource;

public class CyrillicFontSource implements FontSource {
    @Override
    public final String getFontAssetPath() {
        return "fonts/language_cyrillic.xml";
    }

    @Override
    public final Character.UnicodeBlock[] getUnicodeBlocks() {
        // A new one-element array is built on each call.
        return new Character.UnicodeBlock[]{Character.UnicodeBlock.CYRILLIC};
    }

    @Override
    public final Object getSelf() {
        return this;
    }
}
