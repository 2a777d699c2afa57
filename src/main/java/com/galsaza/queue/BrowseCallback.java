/*
 * Turns the response of a library browse action into a list of ArtistData and a page count for a
 * ListCallback. onSuccess reads the "Result" string and takes the page count from its TotalPages
 * element. It then hands the same string to one of the f parsers, picked by pageType. Parser
 * exceptions end in onFailure instead of onSuccess.
 */
package com.galsaza.queue;

import com.galsaza.model.library.ArtistData;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.parsers.ParserConfigurationException;

import org.teleal.cling.model.a.d;
import org.xml.sax.SAXException;

final class BrowseCallback
    implements ActionCallback
{

    final ListCallback listener;
    /**
     * Picks the parser in onSuccess; any value other than the five compared strings leaves the
     * list empty.
     */
    final String pageType;

    BrowseCallback(ListCallback listCallback, String pageType)
    {
        listener = listCallback;
        this.pageType = pageType;
    }

    @Override
    public final void onFailure()
    {
        listener.onFailure();
    }

    @Override
    public final void onSuccess(d invocation)
    {
        int totalPages = 0;
        // A response without a "Result" key is passed on as success with a null list and zero
        // pages, not as a failure.
        if (!invocation.b().containsKey("Result"))
        {
            listener.onSuccess(null, 0);
        }
        else
        {
            String result = invocation.a("Result").toString();
            // totalPages stays 0 when no TotalPages element is found; a match is read with
            // Integer.parseInt, so "<TotalPages>3</TotalPages>" gives 3.
            Matcher matcher = Pattern.compile("<TotalPages>(.*)</TotalPages>", 43).matcher(result);
            if (matcher.find())
            {
                totalPages = Integer.parseInt(matcher.group(1));
            }
            // Starts empty so that an unmatched pageType still reports an empty list together with
            // the parsed page count.
            List<ArtistData> list = new ArrayList<>();
            try
            {
                // "Album", "TotalMusic" and "Artist" share parser f.b, while "TotalAlbum" uses f.c
                // and "TotalArtist" uses f.d.
                if (pageType.equals("TotalAlbum"))
                {
                    list = org.teleal.cling.support.c.a.c.f.c(result);
                }
                else if (pageType.equals("Album"))
                {
                    list = org.teleal.cling.support.c.a.c.f.b(result);
                }
                else if (pageType.equals("TotalMusic"))
                {
                    list = org.teleal.cling.support.c.a.c.f.b(result);
                }
                else if (pageType.equals("TotalArtist"))
                {
                    list = org.teleal.cling.support.c.a.c.f.d(result);
                }
                else if (pageType.equals("Artist"))
                {
                    list = org.teleal.cling.support.c.a.c.f.b(result);
                }
            }
            catch (ParserConfigurationException exception)
            {
                exception.printStackTrace();
                listener.onFailure();
                return;
            }
            catch (SAXException exception)
            {
                exception.printStackTrace();
                listener.onFailure();
                return;
            }
            catch (IOException exception)
            {
                exception.printStackTrace();
                listener.onFailure();
                return;
            }
            // Parse errors are printed and reported as failure above; a parsed page goes on with
            // the page count found above.
            listener.onSuccess(list, totalPages);
        }
    }
}
