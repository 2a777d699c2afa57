/*
 * Static entry points that send queue and library requests to the current device's AlarmService,
 * taken from WAApplication.instance. They often wrap the caller's listener in one of the package's
 * adapter callbacks. Most methods first check for a provider: some report failure when none
 * exists, and others silently do nothing. playTracks and setQueueFromTracks put the selected track
 * first and cap the list at 100. They split it into a two-item start and the rest, pass both
 * contexts to createQueue, then set the album cover. lastQueryMillis and lastQueryDate are shared
 * static timestamps written here.
 */
package com.galsaza.queue;

import android.util.Log;

import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.DeviceItem2;
import com.galsaza.model.TrackWrapper;
import com.galsaza.queue.callback.ResponseCallback;
import com.galsaza.utils.AppUtils;
import com.galsaza.utils.StationUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.teleal.cling.support.c.a.e.b;
import org.teleal.cling.support.c.a.e.e;

public final class QueueManager
{
    /**
     * Set to the current time by playTracks whenever a provider exists, even if the track list is
     * then rejected.
     */
    public static long lastQueryMillis = 0L;

    /**
     * Replaced with the current time on each queryCurrentQueueAndReplaceLocalQueue call.
     */
    public static Date lastQueryDate = new Date(System.currentTimeMillis());

    /**
     * Sends the list as a PlayList XML document rather than as track items; tracks is only read to
     * set the album cover from the track at index.
     */
    public static void sendPlaylistXml(String listName, String sourceName, String searchUrl, List<AlbumInfo> tracks, int index)
    {
        if (WAApplication.instance.getServiceProvider() != null)
        {
            AlarmService provider = WAApplication.instance.getServiceProvider();
            if (provider != null)
            {
                // The Radio element is 1 when b.c(sourceName) is true and 0 otherwise.
                StringBuffer buffer = new StringBuffer().append("<?xml version=\"1.0\" ?>").append("<PlayList>")
                        .append("<ListName>" + e.a(e.c(listName)) + "</ListName>").append("<ListInfo>")
                        .append("<Radio>" + (b.c(sourceName) ? 1 : 0) + "</Radio>");
                // A null searchUrl becomes an empty string before e.c, so the SearchUrl element is
                // always written.
                String url = searchUrl == null ? "" : e.a(searchUrl);
                // TrackNumber is always 0, and the 0-based index is sent as index + 1, so index 0
                // reaches playQueueXml as 1.
                provider.playQueueXml(buffer.append("<SourceName>" + e.a(e.c(sourceName)) + "</SourceName>")
                        .append("<TrackNumber>0</TrackNumber>")
                        .append("<SearchUrl>" + e.c(url) + "</SearchUrl>")
                        .append("</ListInfo>").append("</PlayList>").toString(), listName, index + 1);
                // index must be a valid position in tracks, since the cover is read from
                // tracks.get(index).
                WAApplication.instance.currentDevice.player.setAlbumCover(tracks.get(index).playUri);
            }
        }
    }

    /**
     * Returns track itself unless sourceName equals b.b. In that case the uris are rewritten on a
     * new AlbumInfo filled by copyFrom, so the passed object's fields are not set here. sourceName
     * must not be null.
     */
    public static AlbumInfo localizeTrack(String sourceName, String sourceId, AlbumInfo track)
    {
        AlbumInfo result = track;
        if (sourceName.equals(b.b))
        {
            result = new AlbumInfo();
            result.copyFrom(track);
            result.playUri = StationUtil.resolveUri(sourceId, result.playUri);
            result.albumArtUri = StationUtil.resolveUri(sourceId, result.albumArtUri);
        }
        return result;
    }

    /**
     * Browses one page of library content and reports it through BrowseCallback, which picks its
     * parser from pageType. With no provider, the listener, if given, gets onFailure at once.
     */
    public static void browseListPage(String source, String parentId, String pageType, String filter, int page, ListCallback listCallback)
    {
        if (WAApplication.instance.getServiceProvider() == null)
        {
            if (listCallback != null)
            {
                new Exception(" has no dlna provider");
                listCallback.onFailure();
            }
        }
        else
        {
            WAApplication.instance.getServiceProvider().browseLibrary(source, parentId, pageType, filter, page, new BrowseCallback(listCallback, pageType));
        }
    }

    /**
     * ParseQueueCallback turns the Result into one string for messageCallback; messageCallback
     * must not be null, since onFailure is called on it directly when there is no provider.
     */
    public static void browseQueue(MessageCallback messageCallback)
    {
        if (WAApplication.instance.getServiceProvider() == null)
        {
            messageCallback.onFailure();
        }
        else
        {
            WAApplication.instance.getServiceProvider().browseQueueList(new ParseQueueCallback(messageCallback));
        }
    }

    /**
     * Asks for count queue entries starting at start; with no provider the callback is never
     * called.
     */
    public static void browseQueueRange(int start, int count, ResponseCallback responseCallback)
    {
        AlarmService provider = WAApplication.instance.getServiceProvider();
        if (provider != null)
        {
            provider.browseQueue(start, count, new QueueRangeForwardingCallback(responseCallback));
        }
    }

    /**
     * Deletes the download task at index in the named list; success reaches messageCallback as a
     * fixed message through DeleteDownloadCallback.
     */
    public static void deleteDownloadTask(String name, int index, MessageCallback messageCallback)
    {
        if (WAApplication.instance.getServiceProvider() == null)
        {
            new Throwable("deletedownload task provider is null");
            messageCallback.onFailure();
        }
        else
        {
            WAApplication.instance.getServiceProvider().deleteDownloadTask(name, index, new DeleteDownloadCallback(messageCallback));
        }
    }

    /**
     * Same pattern for one library item, identified by source, parentId, itemType and itemId,
     * reported through DeleteItemCallback.
     */
    public static void deleteItem(String source, String parentId, String itemType, String itemId, MessageCallback messageCallback)
    {
        if (WAApplication.instance.getServiceProvider() == null)
        {
            new Throwable("service provider is null");
            messageCallback.onFailure();
        }
        else
        {
            WAApplication.instance.getServiceProvider().deleteItem(source, parentId, itemType, itemId, new DeleteItemCallback(messageCallback));
        }
    }

    /**
     * This method, appendQueueWithContext, insertQueueWithContext and playSpotifyQueue pass their
     * arguments unchanged to the provider method of the same name; without a provider
     * responseCallback is never called.
     */
    public static void playQueueWithContext(org.teleal.cling.support.c.a.d.b source, List<AlbumInfo> tracks,
            List<org.teleal.cling.support.c.a.b.b> items, ResponseCallback responseCallback)
    {
        AlarmService provider = WAApplication.instance.getServiceProvider();
        if (provider != null)
        {
            provider.playQueueWithContext(source, tracks, items, responseCallback);
        }
    }

    public static void appendQueueWithContext(org.teleal.cling.support.c.a.d.b source, List<AlbumInfo> tracks,
            List<org.teleal.cling.support.c.a.b.b> items, ResponseCallback responseCallback)
    {
        AlarmService provider = WAApplication.instance.getServiceProvider();
        if (provider != null)
        {
            provider.appendQueueWithContext(source, tracks, items, responseCallback);
        }
    }

    public static void insertQueueWithContext(org.teleal.cling.support.c.a.d.b source, List<AlbumInfo> tracks,
            List<org.teleal.cling.support.c.a.b.b> items, ResponseCallback responseCallback)
    {
        AlarmService provider = WAApplication.instance.getServiceProvider();
        if (provider != null)
        {
            provider.insertQueueWithContext(source, tracks, items, responseCallback);
        }
    }

    public static void playSpotifyQueue(org.teleal.cling.support.c.a.d.b source, List<org.teleal.cling.support.c.a.b.b> items,
            ResponseCallback responseCallback)
    {
        AlarmService provider = WAApplication.instance.getServiceProvider();
        if (provider != null)
        {
            provider.playSpotifyQueue(source, items, responseCallback);
        }
    }

    /**
     * Fetches the device's current queue and, through ReplaceQueueCallback, may write it back with
     * resolved uris; without a provider the callback gets a named exception.
     */
    public static void queryCurrentQueueAndReplaceLocalQueue(QueryCallback queryCallback)
    {
        new Date(System.currentTimeMillis()).getTime();
        lastQueryDate.getTime();
        lastQueryDate = new Date(System.currentTimeMillis());
        AlarmService provider = WAApplication.instance.getServiceProvider();
        if (provider == null)
        {
            queryCallback.onFailure(new Exception("queryCurrentQueueAndReplaceLocalQueue Failed."));
        }
        else
        {
            provider.browseCurrentQueue(new ReplaceQueueCallback(queryCallback, provider));
        }
    }

    /**
     * Targets the provider registered for device.uuid instead of the app-wide one; a null device
     * or an unregistered uuid both end in onFailure.
     */
    public static void queryDeviceQueue(DeviceItem2 device, QueueCallback queueCallback)
    {
        if (device == null)
        {
            new IllegalArgumentException("Device operation is  null");
            queueCallback.onFailure();
        }
        else
        {
            AlarmService provider = DlnaServiceManager.getInstance().getProvider(device.uuid);
            if (provider == null)
            {
                new IllegalArgumentException("Device operation dlnaSerivceProvider is  null");
                queueCallback.onFailure();
            }
            else
            {
                provider.getQueueContext(new QueueContextCallback(queueCallback));
            }
        }
    }

    /**
     * Same query against the current app-wide provider, adapted by QueueListCallback.
     */
    public static void queryQueueContext(QueueCallback queueCallback)
    {
        if (WAApplication.instance.getServiceProvider() == null)
        {
            new Exception(" has no dlna provider");
            queueCallback.onFailure();
        }
        else
        {
            WAApplication.instance.getServiceProvider().getQueueContext(new QueueListCallback(queueCallback));
        }
    }

    /**
     * Asks for the device's current index first; QueueIndexCallback then passes track with that
     * index to insertQueueTracks. Nothing happens when there is no provider.
     */
    public static void queryQueueIndex(AlbumInfo track, ResponseCallback responseCallback)
    {
        AlarmService provider = WAApplication.instance.getServiceProvider();
        if (provider != null)
        {
            provider.getCurrentIndex(new QueueIndexCallback(provider, track, responseCallback));
        }
    }

    /**
     * Lists the named tasks; TaskListCallback always reports a page count of 0.
     */
    public static void queryTaskList(String name, ListCallback listCallback)
    {
        if (WAApplication.instance.getServiceProvider() == null)
        {
            new Throwable("service provider is null");
            listCallback.onFailure();
        }
        else
        {
            WAApplication.instance.getServiceProvider().browseTaskList(name, new TaskListCallback(listCallback));
        }
    }

    public static void removeQueue(String name)
    {
        if (WAApplication.instance.getServiceProvider() != null)
        {
            WAApplication.instance.getServiceProvider().deleteQueue(name);
        }
    }

    public static void playQueue(String name)
    {
        if (WAApplication.instance.getServiceProvider() != null)
        {
            WAApplication.instance.getServiceProvider().playQueue(name);
        }
    }

    /**
     * Unlike queryCurrentQueueAndReplaceLocalQueue, a missing provider is reported with a null
     * Throwable, and nothing is written back.
     */
    public static void browseCurrentQueue(QueryCallback queryCallback)
    {
        AlarmService provider = WAApplication.instance.getServiceProvider();
        if (provider == null)
        {
            queryCallback.onFailure(null);
        }
        else
        {
            provider.browseCurrentQueue(new BrowseQueueCallback(queryCallback));
        }
    }

    /**
     * Builds a queue that starts at index. index counts unavailable tracks too, but unavailable
     * tracks are left out of what is sent. Does nothing when no track is available.
     */
    public static void setQueueFromTracks(String queueName, String sourceName, String searchUrl, List<TrackWrapper> tracks, int index)
    {
        // subList throws IndexOutOfBoundsException unless 0 <= index <= tracks.size(); index equal
        // to the size puts every track in before.
        List<TrackWrapper> before = tracks.subList(0, index);
        List<TrackWrapper> fromStart = tracks.subList(index, tracks.size());
        // the selected track comes first, the tracks before it are wrapped to the end
        List<AlbumInfo> items = new ArrayList<>();
        // Example: five wrappers, index 3, wrapper 4 unavailable. fromStart adds 3, then before
        // adds 0, 1 and 2, giving items [3, 0, 1, 2].
        for (TrackWrapper wrapper : fromStart)
        {
            if (!wrapper.isUnavailable())
            {
                items.add(AlbumInfo.fromJson(wrapper.getJson()));
            }
        }
        for (TrackWrapper wrapper : before)
        {
            if (!wrapper.isUnavailable())
            {
                items.add(AlbumInfo.fromJson(wrapper.getJson()));
            }
        }
        if (items.isEmpty())
        {
            return;
        }
        List<AlbumInfo> firstItems;
        List<AlbumInfo> remainingItems;
        // A single item is sent twice as the first pair; adding through the subList view also
        // inserts the copy into items, which then has two entries.
        if (items.size() == 1)
        {
            firstItems = items.subList(0, 1);
            firstItems.add(firstItems.get(0));
            remainingItems = new ArrayList<>();
        }
        else if (items.size() == 2)
        {
            firstItems = items.subList(0, 2);
            remainingItems = new ArrayList<>();
        }
        else
        {
            // With more than 100 items only positions 2 to 99 go in remainingItems, so at most 100
            // tracks are sent; 150 items give 2 first and 98 remaining.
            firstItems = items.subList(0, 2);
            if (items.size() > 100)
            {
                remainingItems = items.subList(2, 100);
            }
            else
            {
                remainingItems = items.subList(2, items.size());
            }
        }
        AlarmService provider = WAApplication.instance.getServiceProvider();
        if (provider != null)
        {
            // Both contexts use sourceName as given and radio mode false; the first holds the two
            // starting items, the second the rest, which may be empty.
            provider.createQueue(org.teleal.cling.support.c.a.m.a(queueName, sourceName, searchUrl, false, firstItems),
                    org.teleal.cling.support.c.a.m.a(queueName, sourceName, searchUrl, false, remainingItems), queueName);
            DeviceItem2 device = WAApplication.instance.currentDevice;
            if (device != null)
            {
                // The cover comes from the first available track at or after index, wrapping to
                // the start of the list.
                device.player.setAlbumCover(items.get(0).playUri);
            }
        }
    }

    /**
     * Converts the 0-based index to the provider's 1-based one: index 0 is sent as 1.
     */
    public static void setQueueIndex(String name, int index)
    {
        if (WAApplication.instance.getServiceProvider() != null)
        {
            WAApplication.instance.getServiceProvider().playQueueIndex(name, index + 1);
        }
    }

    /**
     * Unlike the other forwarding methods, a missing provider here is reported to responseCallback
     * as a failure.
     */
    public static void setSpotifyPreset(List<org.teleal.cling.support.c.a.b.b> presets, int index, ResponseCallback responseCallback)
    {
        AlarmService provider = WAApplication.instance.getServiceProvider();
        if (provider == null)
        {
            responseCallback.onFailure(new Throwable("Set Spotify Preset Failed."));
        }
        else
        {
            provider.setSpotifyPreset(presets, index, responseCallback);
        }
    }

    /**
     * track is the queue name passed to createQueue and to the context builders. Nothing is queued
     * without a provider, with a null or empty list, or when index is not below tracks.size().
     */
    public static void playTracks(String track, String sourceName, String searchUrl, boolean radioMode, List<AlbumInfo> tracks, int index)
    {
        if (WAApplication.instance.getServiceProvider() != null)
        {
            lastQueryMillis = System.currentTimeMillis();
            if (tracks != null && tracks.size() > 0 && index < tracks.size())
            {
                List<AlbumInfo> ordered = new ArrayList<>();
                List<AlbumInfo> firstItems = new ArrayList<>();
                List<AlbumInfo> remainingItems = new ArrayList<>();
                String sourceId;
                // sourceId is only looked up for b.b sources, the same case in which localizeTrack
                // uses it, so a null sourceId is never resolved.
                if (sourceName.equals(b.b))
                {
                    sourceId = AppUtils.getSourceId(WAApplication.instance);
                }
                else
                {
                    sourceId = null;
                }
                // at most 100 tracks, starting at the selected one and wrapping around
                if (tracks.size() <= 100)
                {
                    // Example: five tracks and index 2 give ordered 2, 3, 4, 0, 1, each passed
                    // through localizeTrack.
                    List<AlbumInfo> before = new ArrayList<>();
                    List<AlbumInfo> fromStart = new ArrayList<>();
                    for (int i = 0; i < tracks.size(); i++)
                    {
                        if (i >= index)
                        {
                            fromStart.add(localizeTrack(sourceName, sourceId, tracks.get(i)));
                        }
                        else
                        {
                            before.add(localizeTrack(sourceName, sourceId, tracks.get(i)));
                        }
                    }
                    ordered.addAll(fromStart);
                    ordered.addAll(before);
                }
                else
                {
                    // Longer lists keep 100 tracks from index on, topped up from the start when
                    // fewer remain. Example: 300 tracks with index 10 give 10 to 109, and 150
                    // tracks with index 120 give 120 to 149 and then 0 to 69.
                    List<AlbumInfo> fromStart = tracks.subList(index, tracks.size());
                    if (fromStart.size() >= 100)
                    {
                        for (AlbumInfo item : fromStart.subList(0, 100))
                        {
                            ordered.add(localizeTrack(sourceName, sourceId, item));
                        }
                    }
                    else if (fromStart.size() < 100)
                    {
                        List<AlbumInfo> wrapped = tracks.subList(0, 100 - fromStart.size());
                        for (AlbumInfo item : fromStart)
                        {
                            ordered.add(localizeTrack(sourceName, sourceId, item));
                        }
                        for (AlbumInfo item : wrapped)
                        {
                            ordered.add(localizeTrack(sourceName, sourceId, item));
                        }
                    }
                }
                // The provider always gets two starting items: a lone track is repeated, otherwise
                // ordered[0] and ordered[1] come first and positions 2 onward go to
                // remainingItems.
                if (ordered.size() == 1)
                {
                    firstItems.add(ordered.get(0));
                    firstItems.add(ordered.get(0));
                }
                else
                {
                    firstItems.add(ordered.get(0));
                    firstItems.add(ordered.get(1));
                    for (int i = 2; i < ordered.size(); i++)
                    {
                        remainingItems.add(ordered.get(i));
                    }
                }
                AlarmService provider = WAApplication.instance.getServiceProvider();
                if (provider != null)
                {
                    String queueContext;
                    String appendedContext;
                    // "Tidal" is matched exactly and gets its contexts from m.b, all other sources
                    // from m.a; each is built once for the first pair and once for the rest, and
                    // the Tidal ones are logged.
                    if (sourceName.equals("Tidal"))
                    {
                        queueContext = org.teleal.cling.support.c.a.m.b(track, sourceName, searchUrl, radioMode, firstItems);
                        Log.i("jdoe", "jdoe + queueContext " + queueContext);
                        appendedContext = org.teleal.cling.support.c.a.m.b(track, sourceName, searchUrl, radioMode, remainingItems);
                        Log.i("jdoe", "jdoe + queueContextAppended " + appendedContext);
                    }
                    else
                    {
                        queueContext = org.teleal.cling.support.c.a.m.a(track, sourceName, searchUrl, radioMode, firstItems);
                        appendedContext = org.teleal.cling.support.c.a.m.a(track, sourceName, searchUrl, radioMode, remainingItems);
                    }
                    provider.createQueue(queueContext, appendedContext, track);
                    DeviceItem2 device = WAApplication.instance.currentDevice;
                    if (device != null)
                    {
                        // The cover uses tracks.get(index).playUri from the caller's list, not the
                        // uri that localizeTrack may have rewritten.
                        device.player.setAlbumCover(tracks.get(index).playUri);
                    }
                }
            }
        }
    }
}
