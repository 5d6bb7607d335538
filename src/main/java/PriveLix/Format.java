package PriveLix;

import java.util.Locale;

public class Format {

    // The number with precision decimals, padded with spaces to width:
    // 'l' left, 'r' right, 'c' centred.
    public static String justify(char align, double number, int width, int precision) {

        // A null locale means no localization, so the decimal sign is always '.'.
        String text = String.format((Locale) null, "%." + precision + "f", number);
        int pad = Math.max(0, width - text.length());
        // Centring puts an odd space on the right: "2.5" in width 6 gets 1 space left and 2 right.
        int left = (align == 'r') ? pad : (align == 'c') ? pad / 2 : 0;
        return " ".repeat(left) + text + " ".repeat(pad - left);
    }
}
