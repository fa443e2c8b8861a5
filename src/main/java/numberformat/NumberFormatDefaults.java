/*
 * Loading the class registers one FormatFactory on the shared NumberFormat spec and stores the
 * registry size as defaultSize.
 */
package numberformat;

public class NumberFormatDefaults extends NumberFormatBase {

    public static final NamedFormatSpec DEFAULT = new NamedFormatSpec("NumberFormat");

    static
    {
        DEFAULT.register(new FormatFactory(1));

        int size = DEFAULT.registered.size();
        DEFAULT.defaultSize = size;
    }
}
