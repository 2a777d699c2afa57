/*
 * Maps the alarm's armed state to and from the number that stands for it in alarm XML.
 */
package org.teleal.cling.support.alarm;

/**
 * Whether the alarm is armed; getValue() is the number written into &lt;AlarmInfo&gt;.
 */
public enum AlarmEnable
{
    Disable(0), Enable(1);

    private final int value;

    AlarmEnable(int value)
    {
        this.value = value;
    }

    public int getValue()
    {
        return value;
    }

    /**
     * Compares the trimmed text with each value, so " 1 " gives Enable, while unmatched text such
     * as 2 falls back to Disable, the first constant; null text throws on trim.
     */
    static AlarmEnable fromValue(String text)
    {
        for (AlarmEnable item : values())
        {
            if (String.valueOf(item.value).equals(text.trim()))
            {
                return item;
            }
        }
        return values()[0];
    }
}
