/*
 * Maps what the speaker does when the alarm fires to and from its number in alarm XML; Stop, with
 * the value 0, is the only constant.
 */
package org.teleal.cling.support.alarm;

/**
 * What the speaker does when the alarm fires (Stop: stop playing); getValue() is the number written into &lt;AlarmInfo&gt;.
 */
public enum AlarmMethod
{
    Stop(0);

    private final int value;

    AlarmMethod(int value)
    {
        this.value = value;
    }

    public int getValue()
    {
        return value;
    }

    /**
     * Any non-null text gives Stop, since it is both the only constant and the fallback; null text
     * throws on trim.
     */
    static AlarmMethod fromValue(String text)
    {
        for (AlarmMethod item : values())
        {
            if (String.valueOf(item.value).equals(text.trim()))
            {
                return item;
            }
        }
        return values()[0];
    }
}
