/*
 * Holds one alarm's settings as strings and enums and renders them as an AlarmInfo XML element
 * through toString. The time field is text in "yyyy-MM-dd HH:mm:ss" form that the constructor
 * fills with the current UTC clock via timeFromNow. getLocalTime and utcToLocal share
 * convertTimeZone, which reads such text as UTC and rewrites it in the JVM default zone.
 */
package org.teleal.cling.support.alarm;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import org.teleal.cling.support.c.a.e.e;

public final class AlarmInfo implements Serializable
{
    private String               name = "";
    private String               time = "";
    /**
     * Default is seven colon-separated zero fields; setDaysSpecial stores any string without
     * checking this shape.
     */
    private String               daysSpecial = "0:0:0:0:0:0:0";
    private String               context = "";
    private String               volume = "50";
    private AlarmEnable          enable = AlarmEnable.Enable;
    private AlarmMethod          method = AlarmMethod.Stop;
    private AlarmTrigger         trigger = AlarmTrigger.Once;

    public AlarmInfo()
    {
        // Starts as the current UTC wall-clock time, not local time.
        time = timeFromNow(0);
    }
    
    /**
     * If time does not parse in the expected pattern, the stored string is returned unchanged.
     */
    public final String getLocalTime()
    {
        return convertTimeZone(time, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm:ss");
    }
    
    @Override
    public final String toString()
    {
        // Volume is not written into this element. Name and context are escaped as XML text.
        StringBuffer sb = new StringBuffer();
        sb.append("<AlarmInfo>");
        sb.append("<Name>" + e.a(name) + "</Name>");
        // Time is written as stored, with no escaping or zone conversion.
        sb.append("<Time>" + time + "</Time>");
        sb.append("<Trigger>" + trigger.getValue() + "</Trigger>");
        sb.append("<DaysSpecial>" + daysSpecial + "</DaysSpecial>");
        sb.append("<Method>" + method.getValue() + "</Method>");
        sb.append("<Context>" + e.a(context) + "</Context>");
        sb.append("<Enable>" + enable.getValue() + "</Enable>");
        sb.append("</AlarmInfo>");
        return sb.toString();
    }
    
    public static String timeFromNow(long after)
    {
        // 获取系统时间，并纠正时区
        Calendar calendar = Calendar.getInstance();
        // Subtracting zone plus DST offset shifts the instant so a default-zone formatter prints
        // UTC clock text; e.g. at UTC+8 with no DST, 28800000 ms is removed and 20:00 local prints
        // as 12:00.
        int zoneOffset = calendar.get(Calendar.ZONE_OFFSET);
        int dstOffset = calendar.get(Calendar.DST_OFFSET);
        calendar.add(Calendar.MILLISECOND, -(zoneOffset + dstOffset));
        
        // after is in milliseconds and is added after the shift, so timeFromNow(60000) gives UTC
        // one minute ahead.
        long nextTime = calendar.getTimeInMillis() + after;
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(nextTime));
    }
    
    private static String convertTimeZone(String date, String beforeFormat, String afterFormat) 
    {
        SimpleDateFormat format = new SimpleDateFormat(beforeFormat);
        // Input is read as UTC regardless of the JVM zone.
        format.setTimeZone(TimeZone.getTimeZone("UTC"));

        Date ret = null;
        try 
        {
            ret = format.parse(date);
        } 
        catch (ParseException e) 
        {
            e.printStackTrace();
        }

        // A parse failure leaves ret null, so the original string is returned instead of throwing.
        if (ret != null) 
        {
            format = new SimpleDateFormat(afterFormat);
            format.setTimeZone(TimeZone.getDefault());
            // The long from getTime is boxed and accepted by SimpleDateFormat.format as a
            // millisecond instant, printed in the default zone.
            date = format.format(ret.getTime());
        }
        
        return date;
    }
    
    public static String utcToLocal(String date)
    {
        return convertTimeZone(date, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm:ss");
    }
    
    public final String getName()
    {
        return name;
    }
    
    public final void setVolume(int _volume)
    {
        // Stored as decimal text so both setVolume overloads share the string field.
        volume = String.valueOf(_volume);
    }
    
    public final void setName(String _name)
    {
        name = _name;
    }
    
    public final void setEnable(AlarmEnable _enable)
    {
        enable = _enable;
    }

    public final void setMethod(AlarmMethod _method)
    {
        method = _method;
    }
    
    public final void setTrigger(AlarmTrigger _trigger)
    {
        trigger = _trigger;
    }
    
    public final String getTime() 
    {
        return time;
    }
    
    public final void setTime(String _time) 
    {
        this.time = _time;
    }
    
    public final void setDaysSpecial(String _daysSpecial)
    {
        daysSpecial = _daysSpecial;
    }
    
    public final String getDaysSpecial()
    {
        return daysSpecial;
    }

    public final void setContext(String _context)
    {
        context = _context;
    }
    
    public final String getContext()
    {
        return context;
    }
    
    public final void setVolume(String _volume) 
    {
        volume = _volume;
    }
    
    public final String getVolume() 
    {
        return volume;
    }
    
    public final AlarmEnable getEnable()
    {
        return enable;
    }
    
    public final AlarmMethod getMethod()
    {
        return method;
    }
    
    public final AlarmTrigger getTrigger()
    {
        return trigger;
    }

}
