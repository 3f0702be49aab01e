/*
 * Small string helpers: an empty check, a mainland mobile-number check, fixed two-decimal
 * formatting and comma joining of a list.
 */
package com.dravomex.ipet.utils;

import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

public class StringUtils {
    /**
     * Matches exactly 11 digits starting with 1. For example, "13800138000" passes, while
     * "+8613800138000" and "1380013800" fail.
     */
    private static final Pattern PHONE = Pattern.compile("^1\\d{10}$");

    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }

    public static boolean phoneValidate(String phone) {
        return phone != null && PHONE.matcher(phone).matches();
    }

    public static String format2Decimal(double d) {
        // Locale.US keeps the dot as the decimal separator whatever the device language is. For
        // example, 3.14159 gives "3.14".
        return String.format(Locale.US, "%.2f", d);
    }

    public static String listToString(List<String> list) {
        StringBuilder sb = new StringBuilder();
        // A null or empty list gives "", and ["a","b"] gives "a,b".
        for (int i = 0; list != null && i < list.size(); i++) {
            if (i > 0) {
                sb.append(",");
            }
            sb.append(list.get(i));
        }
        return sb.toString();
    }
}
