package eu.ralravik.javalib.utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumSet;
import java.util.List;

public final class StringUtils {

    public enum JoinFlag {
        /**
         * Leaves out null and empty parts.
         */
        SKIP_EMPTY
    }

    private StringUtils() {
    }

    public static String join(String separator, Iterable<?> parts) {
        return join(separator, parts, EnumSet.noneOf(JoinFlag.class));
    }

    public static String join(String separator, Object[] parts, EnumSet<JoinFlag> flags) {
        return join(separator, Arrays.asList(parts), flags);
    }

    private static String join(String separator, Iterable<?> parts, EnumSet<JoinFlag> flags) {
        StringBuilder sb = new StringBuilder();
        boolean first = true;
        for (Object part : parts) {
            if (flags.contains(JoinFlag.SKIP_EMPTY) && (part == null || part.toString().isEmpty())) {
                continue;
            }
            if (!first) {
                sb.append(separator);
            }
            sb.append(part);
            first = false;
        }
        return sb.toString();
    }

    /**
     * Pads the value on the left with the pad text until it is at least length long, e.g.
     * ("7", 3, "0") gives "007". A longer value is returned as it is.
     */
    public static String padLeft(String value, int length, String pad) {
        if (pad == null || pad.isEmpty()) {
            return value;
        }
        StringBuilder sb = new StringBuilder();
        int missing = length - value.length();
        while (sb.length() < missing) {
            sb.append(pad);
        }
        sb.setLength(Math.max(missing, 0));
        return sb.append(value).toString();
    }

    /**
     * Puts the replacement at the start of the input: a leading search text is replaced, e.g.
     * ("https://a.b", "https://", "http://") gives "http://a.b"; an input that starts with neither
     * gets the replacement added, e.g. "a.b" gives "http://a.b".
     */
    public static String replaceOrAddAtStart(String input, String search, String replacement) {
        if (input.startsWith(search)) {
            return replacement + input.substring(search.length());
        }
        if (input.startsWith(replacement)) {
            return input;
        }
        return replacement + input;
    }

    /**
     * Splits by a regular expression; null or empty text gives an empty array.
     */
    public static String[] splitBy(String value, String regex) {
        if (value == null || value.isEmpty()) {
            return new String[0];
        }
        return value.split(regex);
    }

    /**
     * Splits by a regular expression and reads each part as an int, e.g. "4-4-2" by "\\-" gives
     * [4, 4, 2]. Parts that are no number are left out.
     */
    public static int[] splitIntBy(String value, String regex) {
        List<Integer> numbers = new ArrayList<>();
        for (String part : splitBy(value, regex)) {
            try {
                numbers.add(Integer.parseInt(part.trim()));
            } catch (NumberFormatException e) {
                // not a number, left out
            }
        }
        int[] result = new int[numbers.size()];
        for (int i = 0; i < result.length; i++) {
            result[i] = numbers.get(i);
        }
        return result;
    }
}
