package numberformat;

import java.io.InvalidObjectException;
import java.text.Format;

/**
 * Defines constants that are used as attribute keys for the fields of a
 * formatted number.
 */
public final class NumberFormatField extends Format.Field {
    /**
     * Public, but readResolve maps only the names of the constants below, so an instance with any
     * other name cannot be deserialized.
     */
    public NumberFormatField(String name) {
        super(name);
    }

    /**
     * A field type where the value is the sign of the number.
     */
    public static final NumberFormatField SIGN =
        new NumberFormatField("sign");

    /**
     * A field type where the value is the integer part of a number.
     */
    public static final NumberFormatField INTEGER =
        new NumberFormatField("integer");

    /**
     * A field type where the value is the fraction part of the number.
     */
    public static final NumberFormatField FRACTION =
        new NumberFormatField("fraction");

    /**
     * A field type where the value is the scientific notation exponent.
     */
    public static final NumberFormatField EXPONENT =
        new NumberFormatField("exponent");

    /**
     * A field type where the value is the scientific notation exponent sign.
     */
    public static final NumberFormatField EXPONENT_SIGN =
        new NumberFormatField("exponent sign");
    /**
     * A field type where the value is the scientific notation exponent symbol.
     */
    public static final NumberFormatField EXPONENT_SYMBOL =
        new NumberFormatField("exponent symbol");
    /**
     * A field type where the value is the decimal separator.
     */
    public static final NumberFormatField DECIMAL_SEPARATOR =
        new NumberFormatField("decimal separator");
    /**
     * A field type where the value is the grouping separator.
     */
    public static final NumberFormatField GROUPING_SEPARATOR =
        new NumberFormatField("grouping separator");
    /**
     * A field type where the value is the percent symbol.
     */
    public static final NumberFormatField PERCENT =
        new NumberFormatField("percent");
    /**
     * A field type where the value is the permille symbol.
     */
    public static final NumberFormatField PER_MILLE =
        new NumberFormatField("per mille");
    /**
     * A field type where the value is the currency symbol.
     */
    public static final NumberFormatField CURRENCY =
        new NumberFormatField("currency");

    /**
     * A field type where the value is a measure unit.
     */
    public static final NumberFormatField MEASURE_UNIT =
        new NumberFormatField("measure unit");

    /**
     * A field type for compact notation.
     */
    public static final NumberFormatField COMPACT =
            new NumberFormatField("compact");

    /**
     * A field type where the value is an approximate number sign.
     */
    public static final NumberFormatField APPROXIMATELY_SIGN =
            new NumberFormatField("approximately sign");


    /**
     * Resolves a deserialized instance to the matching constant.
     */
    @Override
    public final Object readResolve() throws InvalidObjectException {
        // Deserialization makes a fresh object, and returning the shared constant keeps identity
        // checks working, such as == in ContextFieldPosition.matches. Matching is by name, so
        // every constant needs a distinct name, and a new constant needs its own branch here.
        // Since the names differ, the order of the checks does not matter.
        if (this.getName().equals(INTEGER.getName())) {
            return INTEGER;
        }
        if (this.getName().equals(FRACTION.getName())) {
            return FRACTION;
        }
        if (this.getName().equals(EXPONENT.getName())) {
            return EXPONENT;
        }
        if (this.getName().equals(EXPONENT_SIGN.getName())) {
            return EXPONENT_SIGN;
        }
        if (this.getName().equals(EXPONENT_SYMBOL.getName())) {
            return EXPONENT_SYMBOL;
        }
        if (this.getName().equals(CURRENCY.getName())) {
            return CURRENCY;
        }
        if (this.getName().equals(DECIMAL_SEPARATOR.getName())) {
            return DECIMAL_SEPARATOR;
        }
        if (this.getName().equals(GROUPING_SEPARATOR.getName())) {
            return GROUPING_SEPARATOR;
        }
        if (this.getName().equals(PERCENT.getName())) {
            return PERCENT;
        }
        if (this.getName().equals(PER_MILLE.getName())) {
            return PER_MILLE;
        }
        if (this.getName().equals(SIGN.getName())) {
            return SIGN;
        }
        if (this.getName().equals(MEASURE_UNIT.getName())) {
            return MEASURE_UNIT;
        }

        if (this.getName().equals(COMPACT.getName())) {
          return COMPACT;
        }

        if (this.getName().equals(APPROXIMATELY_SIGN.getName())) {
          return APPROXIMATELY_SIGN;
        }

        // A name with no matching constant, including one made through the public constructor,
        // fails deserialization instead of producing a stray instance.
        throw new InvalidObjectException("An invalid object.");
    }
}
