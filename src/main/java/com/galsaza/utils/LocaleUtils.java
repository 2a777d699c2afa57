/*
 * Checks only the default locale's language code, so every Chinese region and script counts as
 * Chinese.
 */
package com.galsaza.utils;

import java.util.Locale;

public final class LocaleUtils
{
    private LocaleUtils()
    {
    }

    /** True when the phone's language is Chinese. */
    public static boolean isChinese()
    {
        return Locale.getDefault().getLanguage().equals("zh");
    }
}
