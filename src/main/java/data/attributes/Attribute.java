/*
 * One key-value entry of an Attributes set, tied to its parent so that setValue writes through to
 * the parent's arrays. Equality and hash use only the key and value, not the parent.
 */
package data.attributes;

import java.util.Map;

public final class Attribute implements Map.Entry, Cloneable {
    public String key;
    public String value;
    /**
     * Must be set before setValue, which reads the parent without a null check.
     */
    public Attributes parent;

    @Override
    public final Object clone() {
        try {
            return (Attribute) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || Attribute.class != obj.getClass()) return false;
        Attribute attribute = (Attribute) obj;
        String str = attribute.key;
        String str2 = this.key;
        if (str2 != null ? !str2.equals(str) : str != null) return false;
        String str3 = this.value;
        String str4 = attribute.value;
        if (str3 != null) return str3.equals(str4);
        if (str4 != null) return false;
        return true;
    }

    @Override
    public final Object getKey() {
        return this.key;
    }

    @Override
    public final Object getValue() {
        return this.value;
    }

    @Override
    public final int hashCode() {
        String str = this.key;
        // Key hash times 31 plus value hash, with null counting as 0; for key "a" and a null value
        // this is 97*31 = 3007.
        int hashCode = (str != null ? str.hashCode() : 0) * 31;
        String str2 = this.value;
        return hashCode + (str2 != null ? str2.hashCode() : 0);
    }

    @Override
    public final Object setValue(Object obj) {
        String str = "";
        String str2 = (String) obj;
        Attributes attributes = this.parent;
        String str3 = this.key;
        // Returns the parent's old value for this key, or "" when the key is absent or stored as
        // null. The parent is updated only if the key is still present, but this entry's own value
        // always changes.
        int indexOf = attributes.indexOf(str3);
        if (indexOf != -1) {
            String str4 = attributes.values[indexOf];
            if (str4 != null) {
                str = str4;
            }
        }
        int indexOf2 = attributes.indexOf(str3);
        if (indexOf2 != -1) {
            attributes.values[indexOf2] = str2;
        }
        this.value = str2;
        return str;
    }
}
