/*
 * Maps the alarm's repeat rule to and from its number in alarm XML; Once, with the value 1, is the
 * only constant.
 */
package org.teleal.cling.support.alarm;

/**
 * When the alarm repeats; getValue() is the number written into &lt;AlarmInfo&gt;.
 */
public enum AlarmTrigger
{
    Once(1);

    private final int value;

    AlarmTrigger(int value)
    {
        this.value = value;
    }

    public int getValue()
    {
        return value;
    }

    /**
     * Unmatched text such as 0 still gives Once, the first constant; null text throws on trim.
     */
    static AlarmTrigger fromValue(String text)
    {
        for (AlarmTrigger item : values())
        {
            if (String.valueOf(item.value).equals(text.trim()))
            {
                return item;
            }
        }
        return values()[0];
    }
}
