/*
 * Decodes hex-encoded UTF-8 text and leaves anything that is not such hex unchanged.
 */
package com.galsaza.utils;

import java.nio.charset.StandardCharsets;

public final class TextUtils
{
    private TextUtils()
    {
    }

    /** The speaker sends SSIDs hex-encoded (UTF-8 bytes); other text is returned as it is. */
    public static String convert(String text)
    {
        // Only a non-empty, even-length, all-hex string is decoded: "4869" becomes "Hi", while an
        // odd length such as "abc" is returned as is.
        if (text == null || text.length() == 0 || text.length() % 2 != 0 || !text.matches("[0-9a-fA-F]+"))
        {
            return text;
        }
        byte[] bytes = new byte[text.length() / 2];
        for (int i = 0; i < bytes.length; i++)
        {
            bytes[i] = (byte) Integer.parseInt(text.substring(2 * i, 2 * i + 2), 16);
        }
        return new String(bytes, StandardCharsets.UTF_8);
    }
}
