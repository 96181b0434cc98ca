/*
 * An InputFilter that removes code points in a fixed set of ranges from typed or pasted text.
 */
package com.example.common.utils;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * 过滤表情符号
 */
public class EmojiExcludeFilter implements InputFilter {

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // The builder is created only at the first matching code point, seeded with the text
        // before it. Returning null keeps the input unchanged when nothing matched.
        StringBuilder sb = null;
        for (int i = start; i < end; ) {
            // Walks by code point, not by char, so a surrogate pair is tested and skipped as one
            // unit.
            int cp = Character.codePointAt(source, i);
            int len = Character.charCount(cp);
            if (isEmoji(cp)) {
                if (sb == null) sb = new StringBuilder(source.subSequence(start, i));
            } else if (sb != null) {
                sb.appendCodePoint(cp);
            }
            i += len;
        }
        return sb == null ? null : sb.toString();
    }

    private static boolean isEmoji(int cp) {
        return (cp >= 0x1F000 && cp <= 0x1FAFF) || (cp >= 0x2300 && cp <= 0x23FF) || (cp >= 0x2600 && cp <= 0x27BF)
                || (cp >= 0x2B00 && cp <= 0x2BFF) || (cp >= 0xFE00 && cp <= 0xFE0F) || cp == 0x200D
                || (cp >= 0xE0020 && cp <= 0xE007F) || cp == 0x3030 || cp == 0x303D || cp == 0x3297 || cp == 0x3299;
    }
}
