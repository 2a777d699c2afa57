/*
 * Parses the "TaskContext" output of a task-list action with f.a and reports the list to a
 * ListCallback with a page count of 0.
 */
package com.galsaza.queue;

import com.galsaza.model.library.ArtistData;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;

import org.teleal.cling.model.a.d;
import org.xml.sax.SAXException;

final class TaskListCallback
    implements ActionCallback
{

    final ListCallback listener;

    TaskListCallback(ListCallback listCallback)
    {
        listener = listCallback;
    }

    @Override
    public final void onFailure()
    {
        listener.onFailure();
    }

    @Override
    public final void onSuccess(d invocation)
    {
        String taskContext = invocation.a("TaskContext").toString();
        // Starts empty, so a parser exception, which is only printed, still ends in onSuccess with
        // an empty list rather than onFailure.
        List<ArtistData> list = new ArrayList<>();
        try
        {
            list = org.teleal.cling.support.c.a.c.f.a(taskContext);
        }
        catch (ParserConfigurationException exception)
        {
            exception.printStackTrace();
        }
        catch (SAXException exception)
        {
            exception.printStackTrace();
        }
        catch (IOException exception)
        {
            exception.printStackTrace();
        }
        listener.onSuccess(list, 0);
    }
}
