/*
 * SAX callbacks gather each element's text into one buffer, and endElement copies that text to the
 * AlarmInfo setter for the element's name, converting Trigger, Method and Enable through their
 * enums. The buffer is cleared at every start and end tag, so only text directly inside a leaf
 * element is kept, and the text of unknown elements is dropped.
 */
package org.teleal.cling.support.alarm;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Collects the elements of one &lt;AlarmInfo&gt; (the form AlarmInfo.toString writes) into an
 * AlarmInfo.
 */
public final class AlarmHandler extends DefaultHandler
{
    /**
     * One handler fills one AlarmInfo; parsing a second document with the same handler overwrites
     * fields of the same object.
     */
    private final AlarmInfo info = new AlarmInfo();
    private final StringBuilder text = new StringBuilder();

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes)
    {
        text.setLength(0);
    }

    @Override
    public void characters(char[] ch, int start, int length)
    {
        // The parser may split one element's text across several calls, so the pieces are
        // appended, not assigned.
        text.append(ch, start, length);
    }

    @Override
    public void endElement(String uri, String localName, String qName)
    {
        String value = text.toString();
        // Matches on qName only, so the element names must reach the handler exactly as written,
        // without a namespace prefix.
        if (qName.equals("Name"))
        {
            info.setName(value);
        }
        else if (qName.equals("Time"))
        {
            info.setTime(value);
        }
        else if (qName.equals("Trigger"))
        {
            info.setTrigger(AlarmTrigger.fromValue(value));
        }
        else if (qName.equals("DaysSpecial"))
        {
            info.setDaysSpecial(value);
        }
        else if (qName.equals("Method"))
        {
            info.setMethod(AlarmMethod.fromValue(value));
        }
        else if (qName.equals("Context"))
        {
            info.setContext(value);
        }
        else if (qName.equals("Enable"))
        {
            info.setEnable(AlarmEnable.fromValue(value));
        }
        text.setLength(0);
    }

    public AlarmInfo getAlarmInfo()
    {
        return info;
    }
}
