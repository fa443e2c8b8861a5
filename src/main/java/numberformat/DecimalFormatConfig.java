/*
 * Cloneable, serializable bundle of string attributes, format symbols and a locale spec; equality
 * and hashing use only the attributes and the symbols' identity text.
 */
package numberformat;

import common.LocaleUtil;
import common.WrappedException;
import java.io.Serializable;
import java.util.HashMap;

public final class DecimalFormatConfig implements Cloneable, Serializable {

    public static final String CURRENCY_TRIPLE = new String(new char[]{0xa4, 0xa4, 0xa4});

    public static final String PATTERN_DEFAULT_CURRENCY = new String(new char[]{0, '.', '#', '#', ' ', 0xa4, 0xa4, 0xa4});
    public HashMap<String, String> attributes;
    public FormatSymbols symbols;

    public LocaleUtil spec;

    @Override
    public final Object clone() {
       try {
         DecimalFormatConfig config = (DecimalFormatConfig) super.clone();
           config.spec = this.spec;
           // The clone gets its own attribute map holding the same entries, so puts on one copy
           // don't show in the other; symbols and spec stay shared.
           config.attributes = new HashMap<>();
           for (String key : this.attributes.keySet()) {
               String val = this.attributes.get(key);
               config.attributes.put(key, val);
           }
           return config;
       } catch (CloneNotSupportedException e) {
           // Wraps the checked exception in WrappedException, so clone declares none.
           throw new WrappedException((Throwable) e);
       }
   }

    @Override
    public final boolean equals(Object obj) {
        boolean include = false;
        if (obj instanceof DecimalFormatConfig) {
            DecimalFormatConfig other = (DecimalFormatConfig)obj;
            // The other config's symbols must be non-null, and this instance's symbols and
            // attributes are dereferenced as well, so they must be set.
            if(other.symbols != null){

                if(this.symbols.identity.toString().equals(other.symbols.identity.toString())){
                    if(this.attributes.equals(other.attributes)){
                        include = true;
                    }
                }

            }
        }
        return include;
    }

    @Override
    public final int hashCode() {
        // XORs the same two inputs that equals compares, so equal configs get equal hashes.
        return (int) this.attributes.hashCode() ^ this.symbols.identity.toString().hashCode();
    }

}
