/*
 * getHtmlData wraps content in a fixed head with viewport and image-fitting styles. Text starting
 * with "<" after trimming is kept as HTML, and anything else goes through toHtml. toHtml reads
 * line by line, tracking an open list tag and a pending paragraph, and inline handles escaping,
 * images, links and emphasis within a line.
 */
package com.example.common.utils;

/**
 * Markdown 转成 WebView 可显示的 html (图片宽度适配屏幕); 已是 html 的内容原样放入 body
 */
public class MarkDownUtils {
    private static final String HEAD = "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\">"
            + "<style>body{margin:8px;word-wrap:break-word;color:#333333;font-size:15px;}img{max-width:100%;height:auto;display:block;}</style></head><body>";

    public static String getHtmlData(String content) {
        if (content == null) content = "";
        String body = content.trim().startsWith("<") ? content : toHtml(content);
        return HEAD + body + "</body></html>";
    }

    private static String toHtml(String md) {
        StringBuilder out = new StringBuilder();
        // Holds "ul" or "ol" while a list is open, else null. The para buffer joins consecutive
        // text lines with <br/>.
        String list = null;
        StringBuilder para = new StringBuilder();
        for (String raw : md.replace("\r", "").split("\n")) {
            String line = raw.trim();
            String item = null, type = null;
            if (line.matches("[-*+] .*")) {
                type = "ul";
                item = line.substring(2);
            } else if (line.matches("\\d+\\. .*")) {
                type = "ol";
                item = line.substring(line.indexOf(' ') + 1);
            }
            // Blank lines, list items, lines starting with # and rules all end the pending
            // paragraph before they are emitted.
            if (line.isEmpty() || type != null || line.startsWith("#") || line.matches("-{3,}|\\*{3,}")) {
                if (para.length() > 0) {
                    out.append("<p>").append(para).append("</p>");
                    para.setLength(0);
                }
            }
            // Any line that is not an item of the same list type closes the open list, blank lines
            // included. Going from "- a" to "1. b" gives </ul><ol>.
            if (list != null && !list.equals(type)) {
                out.append("</").append(list).append(">");
                list = null;
            }
            if (line.isEmpty()) continue;
            if (type != null) {
                if (list == null) out.append("<").append(type).append(">");
                list = type;
                out.append("<li>").append(inline(item)).append("</li>");
            } else if (line.matches("#{1,6} .*")) {
                // The first space comes right after the hashes, so "## Title" gives level 2 and
                // <h2>Title</h2>.
                int level = line.indexOf(' ');
                out.append("<h").append(level).append(">").append(inline(line.substring(level + 1))).append("</h").append(level).append(">");
            } else if (line.matches("-{3,}|\\*{3,}")) {
                out.append("<hr/>");
            } else {
                if (para.length() > 0) para.append("<br/>");
                para.append(inline(line));
            }
        }
        if (para.length() > 0) out.append("<p>").append(para).append("</p>");
        if (list != null) out.append("</").append(list).append(">");
        return out.toString();
    }

    private static String inline(String s) {
        // Escaping runs first so raw < and & show literally, before the replacements below add
        // real tags.
        s = s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
        // Images are matched before links so "![a](u)" is not read as "!" plus a link. Anything
        // after the URL inside the parentheses, such as a title, is dropped.
        s = s.replaceAll("!\\[([^\\]]*)\\]\\(([^)\\s]+)[^)]*\\)", "<img src=\"$2\" alt=\"$1\"/>");
        s = s.replaceAll("\\[([^\\]]+)\\]\\(([^)\\s]+)[^)]*\\)", "<a href=\"$2\">$1</a>");
        // Bold runs before italic so ** pairs are not taken by the single-asterisk rule.
        s = s.replaceAll("\\*\\*(.+?)\\*\\*", "<b>$1</b>");
        s = s.replaceAll("\\*(.+?)\\*", "<i>$1</i>");
        s = s.replaceAll("`(.+?)`", "<code>$1</code>");
        return s;
    }
}
