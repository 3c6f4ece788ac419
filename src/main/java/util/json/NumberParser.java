/*
 * Static helpers that turn text or digit arrays into numbers. They cover a lenient long parser
 * that returns 0 instead of throwing, a double parser, an int parser with a hand-written path for
 * short digit strings, and digit-array decoders. The long decoder splits its digits into two
 * int-sized chunks.
 */
package util.json;

public final class NumberParser {
    public static final String MAX_LONG_STRING = String.valueOf(Long.MAX_VALUE);
    /**
     * Holds the magnitude of Long.MIN_VALUE without the minus sign.
     */
    public static final String MIN_LONG_STRING = String.valueOf(Long.MIN_VALUE).substring(1);

    /**
     * Null or blank input gives 0; a leading '+' is dropped and a leading '-' kept. All-digit text
     * goes to Long.parseLong, anything else is parsed as a double and truncated, and any
     * NumberFormatException yields 0. So " 42 " gives 42 and "1.9" gives 1, while "-" and the
     * out-of-range "99999999999999999999" both give 0.
     */
    public static long parseLongOrZero(String str) {
        if (str == null) {
            return 0L;
        }
        String trimmed = str.trim();
        int length = trimmed.length();
        if (length == 0) {
            return 0L;
        }
        int i = 0;
        String text = trimmed;
        char first = text.charAt(0);
        if (first == '+') {
            text = text.substring(1);
            length = text.length();
        } else if (first == '-') {
            i = 1;
        }
        while (i < length) {
            char digit = text.charAt(i);
            if (digit > '9' || digit < '0') {
                // Not a plain integer: fall back to parsing as a double
                try {
                    return (long) parseDoubleSafe(text);
                } catch (NumberFormatException e) {
                    return 0L;
                }
            }
            i++;
        }
        try {
            return Long.parseLong(text);
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    /**
     * One exact literal is answered with Double.MIN_VALUE without parsing; all other text goes to
     * Double.parseDouble, which throws NumberFormatException on malformed input.
     */
    public static double parseDoubleSafe(String input) {
        return "2.2250738585072012e-308".equals(input) ? Double.MIN_VALUE : Double.parseDouble(input);
    }

    /**
     * Up to 9 digits, or a minus sign plus 9 digits, are handled by hand, so the int cannot
     * overflow. Longer text, a lone "-", a leading '+' or any non-digit goes to Integer.parseInt
     * instead. Trace: "-123" skips the sign, builds 1, 12 and 123, and returns -123. An empty
     * string throws at charAt(0).
     */
    public static int parseIntFast(String str) {
        boolean negative = str.charAt(0) == '-';
        int length = str.length();
        int index = 1;
        char current = str.charAt(0);
        if (negative) {
            if (1 == length || length > 10) {
                return Integer.parseInt(str);
            }
            index = 2;
            current = str.charAt(1);
        } else if (length > 9) {
            return Integer.parseInt(str);
        }
        if ((current > '9') || (current < '0')) {
            return Integer.parseInt(str);
        }
        int result = current - '0';
        if (index < length) {
            int next = index + 1;
            char second = str.charAt(index);
            if ((second > '9') || (second < '0')) {
                return Integer.parseInt(str);
            }
            result = (result * 10) + (second - '0');
            if (next < length) {
                int pos = next + 1;
                char third = str.charAt(next);
                if ((third > '9') || (third < '0')) {
                    return Integer.parseInt(str);
                }
                result = (result * 10) + (third - '0');
                if (pos < length) {
                    while (true) {
                        int following = pos + 1;
                        int digit = str.charAt(pos);
                        if ((digit > 57) || (digit < 48)) {
                            return Integer.parseInt(str);
                        }
                        digit -= 48;
                        result = (result * 10) + digit;
                        if (following >= length) {
                            break;
                        }
                        pos = following;
                    }
                }
            }
        }
        return !negative ? result : -result;
    }

    /**
     * Expects len between 1 and 9 digit chars. For "123" with len 3 it starts from the last digit
     * 3, then adds 100 and 20, giving 123.
     */
    public static int parseIntDigits(char[] digits, int offset, int len) {
        int num = digits[offset + len - 1] - '0';
        // Cases fall through, adding one higher-order digit each
        switch (len) {
            case 9:
                num += (digits[offset] - '0') * 100000000;
                offset++;
            case 8:
                num += (digits[offset] - '0') * 10000000;
                offset++;
            case 7:
                num += (digits[offset] - '0') * 1000000;
                offset++;
            case 6:
                num += (digits[offset] - '0') * 100000;
                offset++;
            case 5:
                num += (digits[offset] - '0') * 10000;
                offset++;
            case 4:
                num += (digits[offset] - '0') * 1000;
                offset++;
            case 3:
                num += (digits[offset] - '0') * 100;
                offset++;
            case 2:
                return num + ((digits[offset] - '0') * 10);
            default:
                return num;
        }
    }

    /**
     * Expects len between 10 and 18. The leading len - 9 digits are scaled by 10^9 in long
     * arithmetic and added to the last nine, so "123456789012" gives 123 * 1000000000 + 456789012.
     */
    public static long parseLongDigits(char[] digits, int offset, int len) {
        int highLength = len - 9;
        return (parseIntDigits(digits, offset, highLength) * 1000000000L) + parseIntDigits(digits, offset + highLength, 9);
    }
}
