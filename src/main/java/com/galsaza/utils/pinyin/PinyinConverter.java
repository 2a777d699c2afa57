/*
 * Wraps pinyin4j with one shared output format, set once in the static block to lower case without
 * tone marks. It returns the text unchanged when the library rejects that format, so callers
 * always get a usable string.
 */
package com.galsaza.utils.pinyin;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * Chinese characters to toneless lower-case pinyin (the first reading), other characters kept, so
 * mixed Chinese and Latin names sort together.
 */
public final class PinyinConverter {
    private static final HanyuPinyinOutputFormat FORMAT = new HanyuPinyinOutputFormat();

    static {
        // FORMAT is shared by all calls and never changed after this block, so every conversion
        // uses the same settings.
        FORMAT.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        FORMAT.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
    }

    private PinyinConverter() {
    }

    /** separator goes between the syllables of neighbouring Chinese characters. */
    public static String toPinyin(String text, String separator) {
        // null gives an empty string rather than null, so callers can compare or sort the result
        // directly.
        if (text == null) {
            return "";
        }
        try {
            return PinyinHelper.toHanYuPinyinString(text, FORMAT, separator, true);
        } catch (BadHanyuPinyinOutputFormatCombination e) {
            // The exception signals an invalid format combination; the input is then returned as
            // it was.
            return text;
        }
    }
}
