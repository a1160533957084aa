package com.fenrevel.market.util;

import java.util.ArrayList;
import java.util.List;

public class StringUtils {

    public static final String ENCODING_UTF8 = "utf8";
    static final String HEX_DIGITS = "0123456789ABCDEF";

    /**
     * Counts non-overlapping matches, because the search resumes after each whole match: "aaaa"
     * with needle "aa" gives 2, not 3.
     */
    public static int countOccurrences(String haystack, String needle) {
        // An empty needle would match at index 0 forever without advancing, so it yields 0
        // instead.
        if (needle == null || needle.length() == 0) {
            return 0;
        }

        int count = 0;
        for (; ; ) {
            int index = haystack.indexOf(needle);
            if (index == -1) {
                break;
            }
            count++;
            haystack = haystack.substring(index + needle.length());
        }
        return count;
    }

    public static String getPathFromUrl(String url) {
        if (url.startsWith("http://")) {
            url = url.substring(7);
        } else if (url.startsWith("https://")) {
            url = url.substring(8);
        }

        for (int firstSlash = 0; firstSlash < url.length(); firstSlash++) {
            if (url.charAt(firstSlash) == '/') {
                url = url.substring(firstSlash);
                break;
            }
        }

        return url;
    }

    /**
     * Only space, tab, newline and carriage return count here; other Unicode whitespace does not.
     */
    public static boolean isWhitespace(char ch) {
        return ch == ' ' || ch == '\t' || ch == '\n' || ch == '\r';
    }

    public static int leadingWhitespaceLength(String text) {
        return skipWhitespace(text, 0);
    }

    /**
     * Returns the first index at or after i that is not whitespace, or text.length() if there is
     * none.
     */
    public static int skipWhitespace(String text, int i) {
        while (i < text.length() && isWhitespace(text.charAt(i))) {
            i++;
        }
        return i;
    }

    /**
     * The last dot anywhere in the string is used, including in directory parts: "a.b/c" gives
     * "a".
     */
    public static String removeExtension(String path) {
        int lastDot = path.lastIndexOf('.');
        if (lastDot < 0) {
            return path;
        }
        return path.substring(0, lastDot);
    }

    public static String removeCarriageReturns(String text) {
        StringBuilder output = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            char ch = text.charAt(i);
            if (ch != '\r') {
                output.append(ch);
            }
        }
        // trim() also strips leading and trailing spaces and control characters, not only the
        // removed '\r'.
        return output.toString().trim();
    }

    /**
     * Splits on any single character of splitChars. "a,,b" on "," gives [a, b], or [a, "", b] when
     * preserveAllFields is true. A trailing delimiter never adds a final empty field: "a," gives
     * [a].
     */
    public static List<String> splitByChars(String text, String splitChars, boolean preserveAllFields) {
        List<String> tokens = new ArrayList<>();
        for (int i = 0; i < text.length(); ) {
            int tokenEnd;
            tokenEnd = i;
            while (tokenEnd < text.length() && splitChars.indexOf(text.charAt(tokenEnd)) == -1) {
                tokenEnd++;
            }
            if (preserveAllFields || tokenEnd > i) {
                tokens.add(text.substring(i, tokenEnd));
            }
            i = tokenEnd + 1;
        }
        return tokens;
    }

    public static List<String> splitByString(String text, String delimiter, boolean preserveAllFields) {
        List<String> tokens = new ArrayList<>();
        for (int i = 0; i < text.length(); ) {
            int tokenEnd = text.indexOf(delimiter, i);
            if (tokenEnd == -1) {
                // The rest after the last delimiter is always kept, and it is non-empty because i
                // < text.length().
                tokens.add(text.substring(i));
                break;
            } else {
                if (preserveAllFields || tokenEnd > i) {
                    tokens.add(text.substring(i, tokenEnd));
                }
            }
            i = tokenEnd + delimiter.length();
        }
        return tokens;
    }

    public static String substringBeforeAny(String text, String chars) {
        for (int i = 0; i < text.length(); i++) {
            if (chars.indexOf(text.charAt(i)) != -1) {
                return text.substring(0, i);
            }
        }
        return text;
    }

    public static String extractDigits(String text) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            char ch = text.charAt(i);
            if (ch >= '0' && ch <= '9') {
                out.append(ch);
            }
        }
        return out.toString();
    }

    /**
     * Only clamps start to 0 and end to the length; start greater than end still throws from
     * substring.
     */
    public static String safeSubstring(String string, int start, int end) {
        return string.substring(start < 0 ? 0 : start,
                end > string.length() ? string.length() : end);
    }

    /**
     * Trims first so leading spaces do not give an empty word. Only ' ' separates words, not tabs.
     */
    public static String firstWord(String text) {
        text = text.trim();
        int space = text.indexOf(' ');
        if (space == -1) {
            return text;
        } else {
            return text.substring(0, space);
        }
    }

    /**
     * Returns the empty string ("") if the input is the string "null"
     */
    public static String nullToEmpty(String string) {
        // Only the literal text "null" is mapped. A real null reference is returned as null.
        if ("null".equals(string)) {
            return "";
        }
        return string;
    }

    /**
     * Joins together the input strings, putting separator as a delimiter between them. If the
     * list is null, returns the empty string when nullIsEmpty is true and null otherwise.
     */
    public static String joinWithSeparator(List<String> strings, char separator, boolean nullIsEmpty) {
        if (strings == null && nullIsEmpty) {
            return "";
        }
        if (strings == null && !nullIsEmpty) {
            return null;
        }
        // The separator goes only between items: ["a","b"] with ',' gives "a,b". An empty list
        // gives "".
        StringBuilder toReturn = new StringBuilder();
        for (int i = 0; i < strings.size(); i++) {
            toReturn.append(strings.get(i));
            if (i < strings.size() - 1) {
                toReturn.append(separator);
            }
        }
        return toReturn.toString();
    }


    /**
     * Capitalizes the first letter of the input string.
     *
     * @param input A string.
     * @return The input string, with its first letter capitalized.
     */
    public static String capitalize(String input) {
        // null and "" both give "", so the result is never null.
        if (input == null || input.length() == 0) {
            return "";
        }
        char firstChar = input.charAt(0);
        if (Character.isUpperCase(firstChar)) {
            // Already capitalized
            return input;
        }
        return Character.toUpperCase(firstChar) + input.substring(1);
    }
}
