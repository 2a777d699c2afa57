/*
 * Turns the LastChange entry of an event's current values into a flat map from variable name to
 * value. The three public entry points all delegate to one private parse, so events of every
 * service are read the same way and share the same null rules. Callers must be ready for null as
 * well as for an empty map.
 */
package com.galsaza.queue.service.parser;

import java.util.HashMap;
import java.util.Map;

import org.teleal.cling.model.b.b;
import org.teleal.cling.support.c.a.e.e;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Reads the LastChange of a GENA event (&lt;Event&gt;&lt;InstanceID val="0"&gt;&lt;Name
 * val="..."/&gt;...) into a map of variable name to value. null when the event has no readable
 * LastChange.
 */
public final class UpnpEventParser
{
    private UpnpEventParser()
    {
    }

    private static Map<String, String> parse(b subscription)
    {
        String lastChange = subscription.getCurrentValues().get("LastChange");
        // A missing LastChange entry gives null, not an empty map.
        if (lastChange == null)
        {
            return null;
        }
        try
        {
            // The "*" query returns every element below the root in document order, the root
            // itself excluded, so variables nested at any depth are collected.
            NodeList nodes = e.parse(lastChange).getDocumentElement().getElementsByTagName("*");
            Map<String, String> map = new HashMap<>();
            for (int i = 0; i < nodes.getLength(); i++)
            {
                Element element = (Element) nodes.item(i);
                // Elements without val carry nothing to record. A repeated name keeps the last
                // value seen: two InstanceID blocks that both hold Volume leave the second one's
                // value.
                if (!element.getNodeName().equals("InstanceID") && element.hasAttribute("val"))
                {
                    map.put(element.getNodeName(), element.getAttribute("val"));
                }
            }
            return map;
        }
        catch (Exception ex)
        {
            // Any failure while reading or walking the text, such as malformed markup, collapses
            // to null.
            return null;
        }
    }

    public static Map parseAvTransport(b subscription)
    {
        return parse(subscription);
    }

    public static Map parseRenderingControl(b subscription)
    {
        return parse(subscription);
    }

    public static Map parsePlayQueue(b subscription)
    {
        return parse(subscription);
    }
}
