package app.util3;

public abstract class NumberValidator extends ValidatorBase  {

    /**
     * Returns true if the string, ignoring leading and trailing characters up to {@code ' '}, is an
     * optionally signed decimal or hexadecimal floating-point literal with an optional
     * {@code f}/{@code d} suffix, or is {@code NaN} or {@code Infinity}.
     *
     * @param str
     *            string to check
     * @return {@code true} if str is numeric
     */
    public static final boolean isNumeric(final String str) {
        // str must not be null, since str.length() throws NullPointerException otherwise.
        int length = str.length();
        int end = length - 1;
        int i;

        // Every char up to ' ' counts as leading blank, control characters included. An empty or
        // all-blank string ends this loop with i > end.
        for (i = 0; i <= end && str.charAt(i) <= ' '; i++) {
            // no body
        }

        if (i > end) {
            return false;
        }

        // The end > i bound keeps the first non-blank char, so the trimmed range is never empty.
        for ( ; end > i && str.charAt(end) <= ' '; end--) {
            // no body
        }

        if (str.charAt(i) == '+' || str.charAt(i) == '-') {
            i++;
        }

        // A lone sign such as "+" or " - " has nothing left to parse.
        if (i > end) {
            return false;
        }
        /*
         * Detect hexadecimal prefix "0x".
         */
        boolean hexFormat;
        if (str.charAt(i) == '0') {
            final int afterZero = i + 1;
            // A bare zero, e.g. "0" or "-0", is numeric.
            if (afterZero > end) {
                return true;
            }

            // OR-ing 0x20 lowercases an ASCII letter, so "0X" and "0x" both match.
            if ((str.charAt(afterZero) | 0x20) == 'x') // hex format
            {
                i += 2;
                int j;

                for (j = i; j <= end; j++) {
                    char c = str.charAt(j);
                    // Subtracting and then masking to 16 bits makes chars below the range wrap
                    // high: ' ' gives (32 - 48) & 0xffff = 65520. One >= test therefore checks
                    // both bounds.
                    if ((c - '0' & 0xffff) >= 10 && ((c | 0x20) - 'a' & 0xffff) >= 6) // "if not a hexadecimal digit"
                    {
                        break;
                    }
                }

                final boolean hexDigitFound = (i != j);

                // Hex needs a 'p' exponent. "0x1F" fails here, while "0x1Fp3" goes on to the
                // exponent check.
                if (j <= end) {
                    final boolean digitAfterSeparator;
                    if (str.charAt(j) == '.') {
                        j++;
                        for (i = j; i <= end; i++) {
                            char c = str.charAt(i);
                            if ((c - '0' & 0xffff) >= 10 && ((c | 0x20) - 'a' & 0xffff) >= 6) {
                                break;
                            }
                        }
                        digitAfterSeparator = (j != i);
                    } else {
                        i = j;
                        digitAfterSeparator = false;
                    }

                    if (!hexDigitFound && !digitAfterSeparator) {
                        // no digits before or after the separator: the match failed
                        i = -1;
                    }
                }
                else {
                    // a hexadecimal literal must be followed by the 'p' exponent
                    i = -1;
                }

                if (i == -1 || i > end) {
                    return false;
                }
                hexFormat = true;
            } else {
                hexFormat = false;
            }
        } else {
            hexFormat = false;
        }

        /*
         * Detect decimal number, ie. series of digits, decimal separator, series of digits,
         * or the non-numeric values "NaN" and "Infinity".
         */
        if (!hexFormat) {
            int j;

            // The mask again folds both bounds into one test. The loop stops at the first
            // non-digit.
            for (j = i; j <= end && (str.charAt(j) - '0' & 0xffff) < 10; j++) {
                // no body
            }

            final boolean decimalDigitFound = (i != j);

            // Only digits were left, e.g. "42". Setting i = j > end makes the check below return
            // true.
            if (j > end) {
                i = j;
            }
            else {
                final boolean digitAfterSeparator;
                if (str.charAt(j) == '.') {
                    j++;
                    for (i = j; i <= end && (str.charAt(i) - '0' & 0xffff) < 10; i++) {
                        // no body
                    }
                    digitAfterSeparator = (j != i);
                } else {
                    i = j;
                    digitAfterSeparator = false;
                }

                if (!decimalDigitFound && !digitAfterSeparator) {
                    // no digits at all: only "NaN" or "Infinity" can still match
                    String special;
                    // Three chars remain when end == i + 2, and eight when end == i + 7. Any other
                    // length cannot be a special value.
                    if (end == i + 2) {
                        special = "NaN";
                    } else if (end == i + 7) {
                        special = "Infinity";
                    } else {
                        special = null;
                    }

                    if (special == null || StringUtils.regionMatches(str, special, i, false) != i) {
                        i = -1;
                    } else {
                        i = end + 1; // signal successful match
                    }
                }
            }

            if (i == -1) { // parser indicated unconditional 'no match'
                return false;
            }
            if (i > end) { // string matched decimal format up to the end
                return true;
            }
        }

        /*
         * Match the exponent part ('e' for decimal, 'p' for hexadecimal) or a single type suffix.
         */
        int next = i + 1;
        // OR-ing 0x20 lets 'E', 'P', 'F' and 'D' match like their lower case.
        final int marker = str.charAt(i) | 0x20;
        // "1.5x" fails. "1.5f" passes only because 'f' is the last char.
        if (marker != (hexFormat ? 'p' : 'e')) {
            // only a final 'f' or 'd' may follow a decimal number without exponent
            return !hexFormat && (marker == 'f' || marker == 'd') && next > end;
        }

        if (next > end) {
            return false; // must have digits after the exponent marker
        }

        // After a sign at least one more char is required, so "1e+" fails.
        if (str.charAt(next) == '+' || str.charAt(next) == '-') // optional +- after the marker
        {
            next = i + 2;
            if (next > end) {
                return false;
            }
        }

        final int exponentStart = next;
        for ( ; next <= end && (str.charAt(next) - '0' & 0xffff) < 10; next++) {
            // no body
        }

        if (next == exponentStart) {
            return false; // the exponent must have at least one digit
        }

        if (next > end) {
            return true;
        }

        // One trailing suffix is allowed after the exponent. "1e5f" passes, "1e5ff" fails.
        if (next == end) {
            final int typeSuffix = str.charAt(next) | 0x20;
            return typeSuffix == 'f' || typeSuffix == 'd';
        }

        return false;
    }
}
