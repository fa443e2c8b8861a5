/*
 * Empty abstract base that NumberFormatDefaults extends.
 */
package numberformat;

public abstract class NumberFormatBase {
}
