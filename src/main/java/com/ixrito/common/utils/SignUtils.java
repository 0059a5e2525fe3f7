package com.ixrito.common.utils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;
import java.util.TreeMap;

/**
 * Query strings of request parameters and their "_s" signature.
 */
public class SignUtils {

    /** "k=v&k=v" with url-encoded keys and values; "" for no parameters. */
    public static String map2params(Map<String, String> params) {
        StringBuilder query = new StringBuilder();
        if (params == null) {
            return "";
        }
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (query.length() > 0) {
                query.append('&');
            }
            query.append(encode(entry.getKey())).append('=').append(encode(entry.getValue()));
        }
        return query.toString();
    }

    /** MD5 hex of the parameters sorted by key and joined as "k=v&k=v". */
    public static String sign(Map<String, String> params) {
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> entry : new TreeMap<>(params).entrySet()) {
            if (text.length() > 0) {
                text.append('&');
            }
            text.append(entry.getKey()).append('=').append(Util.getNotNullStr(entry.getValue()));
        }
        return MD5.Encry(text.toString());
    }

    private static String encode(String text) {
        try {
            return URLEncoder.encode(Util.getNotNullStr(text), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return text;
        }
    }
}
