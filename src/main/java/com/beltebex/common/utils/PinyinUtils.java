package com.beltebex.common.utils;

import java.nio.charset.Charset;

/**
 * Pinyin initials of Chinese text. GB2312 orders its first-level characters by pinyin, so a
 * character's GB2312 code tells its initial letter.
 */
public class PinyinUtils {

    private static final Charset GB2312 = Charset.forName("GB2312");
    /** The first GB2312 code of each initial; the last entry ends the first-level characters. */
    private static final int[] STARTS = {45217, 45253, 45761, 46318, 46826, 47010, 47297, 47614, 48119,
            49062, 49324, 49896, 50371, 50614, 50622, 50906, 51387, 51446, 52218, 52698, 52980, 53689,
            54481, 55290};
    private static final char[] INITIALS = "abcdefghjklmnopqrstwxyz".toCharArray();

    /**
     * The lower-case initials of the text's letters and Chinese characters ("北京" gives "bj"), or
     * null when there are none.
     */
    public static String pinyin(String text) {
        if (text == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c < 128) {
                if (Character.isLetter(c)) {
                    sb.append(Character.toLowerCase(c));
                }
                continue;
            }
            byte[] bytes = String.valueOf(c).getBytes(GB2312);
            if (bytes.length != 2) {
                continue;
            }
            int code = ((bytes[0] & 0xff) << 8) | (bytes[1] & 0xff);
            for (int j = 0; j < INITIALS.length; j++) {
                if (code >= STARTS[j] && code < STARTS[j + 1]) {
                    sb.append(INITIALS[j]);
                    break;
                }
            }
        }
        return sb.length() == 0 ? null : sb.toString();
    }
}
