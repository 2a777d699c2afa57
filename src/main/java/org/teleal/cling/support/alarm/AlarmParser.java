package org.teleal.cling.support.alarm;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;

public final class AlarmParser 
{
    /**
     * Returns null on any failure, including a null message or malformed XML. Otherwise it returns
     * whatever the handler built.
     */
    public static AlarmInfo parseAlarmInfo(String message)
    {
        AlarmInfo info = null;
        
        try 
        {
            SAXParserFactory factory = SAXParserFactory.newInstance();
            // Do not resolve external entities in the received message
            try
            {
                factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
                factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            }
            catch (Exception e)
            {
                // the parser does not support these features
            }
            SAXParser saxParser = factory.newSAXParser();
            AlarmHandler handler = new AlarmHandler();
            StringReader sr = new StringReader(message);
            InputSource is = new InputSource(sr);
            saxParser.parse(is, handler);
            info = handler.getAlarmInfo(); 
        } 
        catch (Exception e) 
        {
            
        }
        
        return info;
    }
    
    /**
     * Never returns null. A null message gives an empty list. An exception keeps the items added
     * so far.
     */
    public static List<AlarmInfo> parseAlarmList(String message) 
    { 
        List<AlarmInfo> list = new ArrayList<AlarmInfo>();
        try 
        {
            // Replace every <ItemN> and </ItemN> tag with <SPLITE_ITEM> and split on it
            String[] itemFields = message.replaceAll("<(/?)Item\\d+>", "<SPLITE_ITEM>").split("<SPLITE_ITEM>");
            // the text before the first and after the last item tag is not an item
            itemFields[0] = null;
            // "<L><Item1>A</Item1><Item2>B</Item2></L>" splits to "<L>", "A", "", "B", "</L>", and
            // the two ends are cleared. With no item tags, both lines clear the single element.
            itemFields[itemFields.length - 1] = null;
            for (String itemString : itemFields) 
            {
                // Fragments of 10 characters or fewer, such as the empty gap between </Item1> and
                // <Item2>, are skipped without parsing.
                if (itemString != null && itemString.length() > 10) 
                {
                    AlarmInfo alarm = parseAlarmInfo(itemString);
                    // Alarms with exactly this name are left out of the list.
                    if((alarm != null) && (!alarm.getName().equals("定时关闭_queue_clock")))
                    {
                        list.add(alarm);
                    }
                }
            }
        }
        catch (Exception e)
        {
            
        }
        return list;
    }
}
