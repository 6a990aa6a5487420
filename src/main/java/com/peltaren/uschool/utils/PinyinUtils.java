package com.peltaren.uschool.utils;

import java.nio.charset.Charset;

/**
 * First pinyin letters of Chinese names, for the A-Z index of the city list.
 */
public class PinyinUtils {

    /** GB2312 codes where each initial letter's block of level-1 characters starts. */
    private static final int[] BLOCK_STARTS = {0xB0A1, 0xB0C5, 0xB2C1, 0xB4EE, 0xB6EA, 0xB7A2, 0xB8C1, 0xB9FE,
            0xBBF7, 0xBFA6, 0xC0AC, 0xC2E8, 0xC4C3, 0xC5B6, 0xC5BE, 0xC6DA, 0xC8BB, 0xC8F6, 0xCBFA, 0xCDDA,
            0xCEF4, 0xD1B9, 0xD4D1, 0xD7FA};
    private static final char[] LETTERS = "ABCDEFGHJKLMNOPQRSTWXYZ".toCharArray();

    /**
     * The upper-case first letter of the name: a Latin first letter as it is, a Chinese first
     * character by its pinyin; "#" for anything else.
     */
    public static String getSortLetter(String name) {
        if (name == null || name.isEmpty()) return "#";
        char first = name.charAt(0);
        if ((first >= 'a' && first <= 'z') || (first >= 'A' && first <= 'Z')) {
            return String.valueOf(Character.toUpperCase(first));
        }
        byte[] bytes = String.valueOf(first).getBytes(Charset.forName("GB2312"));
        if (bytes.length == 2) {
            int code = ((bytes[0] & 0xff) << 8) | (bytes[1] & 0xff);
            for (int i = LETTERS.length - 1; i >= 0; i--) {
                if (code >= BLOCK_STARTS[i] && code < BLOCK_STARTS[i + 1]) return String.valueOf(LETTERS[i]);
            }
        }
        return "#";
    }
}
