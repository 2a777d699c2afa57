/*
 * Reads the "Result" string from an action response and passes the string that f.e builds from it
 * to a MessageCallback. A response without a "Result" key, or any of the three parser exceptions,
 * ends in onFailure instead; parser exceptions are printed first.
 */
package com.galsaza.queue;

import java.io.IOException;

import javax.xml.parsers.ParserConfigurationException;

import org.teleal.cling.model.a.d;
import org.xml.sax.SAXException;

final class ParseQueueCallback
    implements ActionCallback
{

    final MessageCallback listener;

    ParseQueueCallback(MessageCallback messageCallback)
    {
        listener = messageCallback;
    }

    @Override
    public final void onFailure()
    {
        listener.onFailure();
    }

    @Override
    public final void onSuccess(d invocation)
    {
        // Unlike BrowseCallback, which reports success with a null list, a response without
        // "Result" counts as a failure here.
        if (!invocation.b().containsKey("Result"))
        {
            listener.onFailure();
        }
        else
        {
            String result = invocation.a("Result").toString();
            try
            {
                listener.onSuccess(org.teleal.cling.support.c.a.c.f.e(result));
            }
            catch (ParserConfigurationException exception)
            {
                exception.printStackTrace();
                listener.onFailure();
            }
            catch (SAXException exception)
            {
                exception.printStackTrace();
                listener.onFailure();
            }
            catch (IOException exception)
            {
                exception.printStackTrace();
                listener.onFailure();
            }
        }
    }
}
