package com.solvania.sdk.utils;

import java.util.Locale;

/**
 * Shows a country code as its flag.
 */
public class CountryCodeFormatter {

    /**
     * A two-letter ISO code, in either case, becomes its pair of regional indicator symbols, which
     * display as the country's flag: "jo" gives the flag of Jordan. Anything else is returned as
     * it is.
     */
    public static String format(String isoCode) {
        if (isoCode == null || !isoCode.matches("[A-Za-z]{2}")) {
            return isoCode;
        }
        String code = isoCode.toUpperCase(Locale.ROOT);
        return new String(Character.toChars(0x1F1E6 + code.charAt(0) - 'A'))
                + new String(Character.toChars(0x1F1E6 + code.charAt(1) - 'A'));
    }
}
