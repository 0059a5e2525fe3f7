/*
 * Wraps an HTML fragment in a fixed document with inline CSS, giving paragraphs, h3 headings,
 * images and the body padding a set look for display in a web view or similar renderer.
 */
package com.ixrito.common.utils;

public class HtmlUtils {

    /**
     * Ends with an open body tag; autoHtml supplies the content and the closing tags.
     */
    private static final String HTML_STYLE = "<html>" +
            " <head>" +
            "  <meta charset=\"utf-8\" />" +
            "  <style type=\"text/css\">" +
            "     p {font-size:16px; color:#333333; text-align:justify; line-height:180%; margin-top: 3px; margin-bottom:3px;}" +
            "    h3 {font-size:18px; color:#333333; text-align:justify; line-height:180%; padding: 0px; margin-top: 12px; margin-bottom:0px; font-weight:700;}" +
            "   img {width: 100%; height: auto; margin-top: 6px; margin-bottom:6px;}" +
            "  body {margin: 0; padding: 15px;}" +
            "  </style>" +
            "  </head>" +
            " <body>";

    public static String autoHtml(String htmlContent) {
        StringBuilder sb = new StringBuilder();
        sb.append(HTML_STYLE);
        // The content is appended as is, so it should be body markup; a null argument appends the
        // text "null".
        sb.append(htmlContent);
        sb.append("</body></html>");
        return sb.toString();
    }
}
