/*
 * Wraps one speaker's UPnP services. Each public method builds an invocation with action() from a
 * service type, an action name and alternating argument names and values; run() executes it on the
 * ControlPoint and hands the outcome to a callback. Map callbacks get the invocation's outputs,
 * while an ActionCallback gets the whole invocation. Multi-step operations send only the first
 * action and hand the later ones to a step callback instead of sending them together. subscribe()
 * opens the three event subscriptions, and the two resubscribe methods replace one subscription
 * with a fresh one.
 */
package com.galsaza.queue;

import android.content.Intent;

import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.DeviceItem2;
import com.galsaza.queue.callback.ResponseCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.teleal.cling.controlpoint.ControlPoint;
import org.teleal.cling.model.a.d;
import org.teleal.cling.model.c_2;
import org.teleal.cling.model.meta.Device;
import org.teleal.cling.support.alarm.AlarmInfo;
import org.teleal.cling.support.c.a.a.a.c;
import org.teleal.cling.support.c.a.m;

/**
 * The service wrapper of one speaker: builds each UPnP action with its arguments, runs it through
 * the control point and hands the outputs to the callback; keeps the speaker's AVTransport,
 * RenderingControl and PlayQueue subscriptions.
 */
public class AlarmService
{
    /**
     * Service type names given to Device.findService; every action selects its service through one
     * of these.
     */
    static final String AVT = "AVTransport";
    static final String RC = "RenderingControl";
    static final String QUEUE = "PlayQueue";
    static final String ALARM = "AlarmClock";
    /** Failed subscriptions are renewed this many times in a row. */
    static final int MAX_RESUBSCRIBE = 3;

    /**
     * The app model of this speaker; the queue subscription reads its uuid and player.
     */
    public final DeviceItem2 deviceItem;
    final Device device;
    /**
     * Read by the resubscribe methods, and never changed in this class: a renewal happens only
     * while a count is between 0 and MAX_RESUBSCRIBE.
     */
    int avTransportFailCount = 0;
    int renderingFailCount = 0;
    /**
     * Current subscriptions, kept so a renewal can unsubscribe the old one first; null until the
     * first subscribe.
     */
    private org.teleal.cling.controlpoint.d avTransport;
    private org.teleal.cling.controlpoint.d rendering;
    private org.teleal.cling.controlpoint.d playQueue;

    public AlarmService(DeviceItem2 deviceItem, Device device)
    {
        this.deviceItem = deviceItem;
        this.device = device;
    }

    /** Told after a queue was written: every status view refreshes. */
    public static void notifyQueueChanged()
    {
        // Receivers only hear this if their filter uses exactly this action string.
        WAApplication.instance.sendBroadcast(new Intent("all status   update"));
    }

    public void subscribe()
    {
        // AVTransport and RenderingControl go through their renew methods, so the fail-count limit
        // applies from the start; PlayQueue is subscribed directly, without that limit.
        resubscribeAvTransport();
        resubscribeRenderingControl();
        playQueue = new PlayQueueSubscription(this, device.findService(QUEUE));
        ControlPoint.subscribe(playQueue);
    }

    public void resubscribeAvTransport()
    {
        // Once a count exceeds MAX_RESUBSCRIBE (4, for example), nothing happens and the existing
        // subscription, if any, stays.
        if (avTransportFailCount <= MAX_RESUBSCRIBE)
        {
            if (avTransport != null)
            {
                // The old subscription is dropped before the new one is made, so this object never
                // holds two for the same service.
                ControlPoint.unsubscribe(avTransport);
            }
            avTransport = new AvTransportSubscription(this, device.findService(AVT));
            ControlPoint.subscribe(avTransport);
        }
    }

    public void resubscribeRenderingControl()
    {
        if (renderingFailCount <= MAX_RESUBSCRIBE)
        {
            if (rendering != null)
            {
                ControlPoint.unsubscribe(rendering);
            }
            rendering = new RenderingControlSubscription(this, device.findService(RC));
            ControlPoint.subscribe(rendering);
        }
    }

    d action(String service, String name, Object... args)
    {
        // args are passed on exactly as written, as alternating names and values, e.g. "Unit",
        // "REL_TIME", "Target", time for Seek.
        return new d(device.findService(service), name, args);
    }

    void run(d invocation, final ResponseCallback callback)
    {
        // Map callbacks receive the map from inv.b(), not the invocation, and failures keep their
        // Throwable; the callback is called without a null check, so it must not be null.
        ControlPoint.execute(invocation, new ControlPoint.Result()
        {
            public void success(d inv)
            {
                callback.onSuccess(inv.b());
            }

            public void failure(d inv, Throwable error)
            {
                callback.onFailure(error);
            }
        });
    }

    void run(d invocation, final ActionCallback callback)
    {
        // The whole invocation reaches onSuccess; on failure the Throwable is dropped because
        // ActionCallback.onFailure takes none.
        ControlPoint.execute(invocation, new ControlPoint.Result()
        {
            public void success(d inv)
            {
                callback.onSuccess(inv);
            }

            public void failure(d inv, Throwable error)
            {
                callback.onFailure();
            }
        });
    }

    // ---- transport, volume, loop mode

    public void play()
    {
        // Speed "1" is normal speed in the AVTransport Play action. These transport commands take
        // no callback, so the caller learns nothing of success or failure.
        run(action(AVT, "Play", "Speed", "1"), new NoOpCallback(this));
    }

    public void pause()
    {
        run(action(AVT, "Pause"), new NoOpCallback(this));
    }

    public void next()
    {
        run(action(AVT, "Next"), new NoOpCallback(this));
    }

    public void previous()
    {
        run(action(AVT, "Previous"), new NoOpCallback(this));
    }

    /** Jumps to seconds into the current track. */
    public void seek(long seconds)
    {
        // REL_TIME makes Target a position within the current track, given as the value c_2.a
        // builds from seconds.
        run(action(AVT, "Seek", "Unit", "REL_TIME", "Target", c_2.a(seconds)), new NoOpCallback(this));
    }

    public void setPlayMode(int loopMode)
    {
        // loopMode is sent unchanged; the queue subscription later writes the speaker's reported
        // LoopMpde value into the player.
        run(action(QUEUE, "SetQueueLoopMode", "LoopMode", loopMode), new NoOpCallback(this));
    }

    /** Switches the speaker's input ("line-in", "bluetooth", "udisk", "optical"). */
    public void switchInput(String mode)
    {
        run(action(AVT, "SetPlaybackMode", "Mode", mode), new NoOpCallback(this));
    }

    public void setVolume(int volume)
    {
        // Channel Master is the overall volume; no range check is made here.
        run(action(RC, "SetVolume", "Channel", "Master", "DesiredVolume", volume), new NoOpCallback(this));
    }

    /** Asks for the speaker's status; the reply's "Status" is its JSON. */
    public void setCallback(ResponseCallback callback)
    {
        // Sends GetInfoEx and forwards the reply once; DlnaServiceManager uses this to read
        // "Status" when a speaker is found.
        run(action(AVT, "GetInfoEx"), new ForwardingCallback(this, callback));
    }

    // ---- alarm and sleep timer

    public void setAlarm(AlarmInfo alarm, ResponseCallback callback)
    {
        // The alarm is sent as its toString() text in AlarmContext.
        run(action(ALARM, "SetAlarm", "AlarmContext", alarm.toString()), new ForwardingCallback(this, callback));
    }

    /** The reply's "AlarmContext" describes the alarm of this name. */
    public void queryAlarm(String name, ResponseCallback callback)
    {
        run(action(ALARM, "GetAlarm", "AlarmName", name), new ForwardingCallback(this, callback));
    }

    // ---- queues

    /** Runs a queue context (create or replace the queue it names). */
    public void invokeAction(String queueContext, ResponseCallback callback)
    {
        // Sends the same CreateQueue action that createQueue and replaceQueue start with, but with
        // no later steps.
        run(action(QUEUE, "CreateQueue", "QueueContext", queueContext), new ForwardingCallback(this, callback));
    }

    /** Runs the prepared actions one after another; the callback hears the first failure or the end. */
    public void invokeActions(List actions, ResponseCallback callback)
    {
        // A null or empty list reports success with an empty map at once and sends nothing to the
        // speaker.
        if (actions == null || actions.isEmpty())
        {
            if (callback != null)
            {
                callback.onSuccess(new HashMap());
            }
            return;
        }
        // Only the first action is sent now; the chain gets a subList view of the rest, e.g. with
        // 3 actions, actions[0] runs and the other 2 are passed on. The view follows the caller's
        // list, so that list must not be changed structurally while the chain runs, and every
        // element must be a d or the cast throws.
        run((d) actions.get(0), new ChainedCallback(this, actions.subList(1, actions.size()), callback));
    }

    /** Creates the queue from its first part, appends the rest and plays it from the start. */
    public void createQueue(String queueContext, String appendedContext, String name)
    {
        // Steps after CreateQueue: append the second context, then play from index 1, the first
        // track.
        List<d> rest = new ArrayList<>();
        rest.add(action(QUEUE, "AppendQueue", "QueueContext", appendedContext));
        rest.add(action(QUEUE, "PlayQueueWithIndex", "QueueName", name, "Index", 1));
        // Only CreateQueue goes out now; QueueSetupCallback holds the two later steps and
        // RefreshCallback for the end. The caller passes no callback and hears nothing back.
        run(action(QUEUE, "CreateQueue", "QueueContext", queueContext), new QueueSetupCallback(this, rest, new RefreshCallback(this)));
    }

    /** Rewrites a queue without starting it. */
    public void replaceQueue(String queueContext, ResponseCallback callback)
    {
        // Unlike createQueue, no append or play step follows, and the reply goes back to the
        // caller.
        run(action(QUEUE, "CreateQueue", "QueueContext", queueContext), new ReplaceQueueForwardingCallback(this, callback));
    }

    /** Sends a playlist description and plays it at the one-based index. */
    public void playQueueXml(String playList, String name, int index)
    {
        // Arrays.asList gives a fixed-size list of one step; index is passed as given, so 1 is the
        // first track.
        List<d> rest = Arrays.asList(action(QUEUE, "PlayQueueWithIndex", "QueueName", name, "Index", index));
        run(action(QUEUE, "CreateQueue", "QueueContext", playList), new StepCallback(this, rest, new RefreshCallback(this)));
    }

    public void deleteQueue(String name)
    {
        // The queue is deleted by name, with no reply to the caller.
        run(action(QUEUE, "DeleteQueue", "QueueName", name), new NoOpCallback(this));
    }

    public void playQueue(String name)
    {
        // Always starts at the first track; playQueueIndex lets the caller choose the track.
        run(action(QUEUE, "PlayQueueWithIndex", "QueueName", name, "Index", 1), new PlayQueueNoOpCallback(this));
    }

    public void playQueueIndex(String name, int index)
    {
        run(action(QUEUE, "PlayQueueWithIndex", "QueueName", name, "Index", index), new PlayQueueNoOpCallback(this));
    }

    /** The reply's "QueueContext" holds count tracks of the current queue from start on. */
    public void browseQueue(int start, int count, ResponseCallback callback)
    {
        // The reply goes through BrowseQueueForwardingCallback, which drops it when callback is
        // null.
        run(action(QUEUE, "BrowseQueue", "QueueName", "CurrentQueue", "StartIndex", start, "RequestedCount", count),
                new BrowseQueueForwardingCallback(this, callback));
    }

    public void browseCurrentQueue(final QueryCallback callback)
    {
        // Sends BrowseQueue without StartIndex or RequestedCount, unlike browseQueue, and gives
        // the caller a parsed queue instead of the map.
        run(action(QUEUE, "BrowseQueue", "QueueName", "CurrentQueue"), new ResponseCallback()
        {
            public void onSuccess(java.util.Map map)
            {
                c queue;
                try
                {
                    // A reply without QueueContext makes toString() throw here, so it is reported
                    // as a failure, just like a parse error.
                    queue = c.a(map.get("QueueContext").toString());
                }
                catch (Exception ex)
                {
                    callback.onFailure(ex);
                    return;
                }
                // Called outside the try, so an exception from the caller's own handler is not
                // passed back to it as onFailure.
                callback.onSuccess(queue);
            }

            public void onFailure(Throwable throwable)
            {
                callback.onFailure(throwable);
            }
        });
    }

    /** The reply's "CurrentIndex" is the one-based index playing in the current queue. */
    public void getCurrentIndex(ResponseCallback callback)
    {
        run(action(QUEUE, "GetQueueIndex", "QueueName", "CurrentQueue"), new ForwardingCallback(this, callback));
    }

    /** Inserts the context's tracks offset places after the track at the one-based index. */
    public void insertQueueTracks(String queueContext, int index, int offset, ResponseCallback callback)
    {
        run(action(QUEUE, "InsertTracksInQueue", "QueueContext", queueContext, "CurrentIndex", index, "Offset", offset),
                new ForwardingCallback(this, callback));
    }

    // ---- presets (the speaker's key mapping)

    /** The reply's "QueueContext" is the preset list. */
    public void getQueueContext(ResponseCallback callback)
    {
        run(action(QUEUE, "GetKeyMapping"), new ForwardingCallback(this, callback));
    }

    /**
     * Builds SetKeyMapping without running it, with the presets in QueueContext as c.b(presets);
     * callers send it first and give their queue steps to the callback.
     */
    d setPresets(List<org.teleal.cling.support.c.a.b.b> presets)
    {
        return action(QUEUE, "SetKeyMapping", "QueueContext", org.teleal.cling.support.c.a.b.c.b(presets));
    }

    /** Stores the presets, writes the list's queue with its tracks and plays it. */
    public void playQueueWithContext(org.teleal.cling.support.c.a.d.b list, List<AlbumInfo> tracks,
            List<org.teleal.cling.support.c.a.b.b> presets, ResponseCallback callback)
    {
        // The preset write goes first; PresetSetupCallback receives the list, the tracks and a
        // play-from-the-first-track step to use after it.
        List<d> extras = Arrays.asList(action(QUEUE, "PlayQueueWithIndex", "QueueName", list.name, "Index", 1));
        run(setPresets(presets), new PresetSetupCallback(this, list, tracks, extras, callback));
    }

    /** Stores the presets and writes the list's queue with its tracks, without playing it. */
    public void appendQueueWithContext(org.teleal.cling.support.c.a.d.b list, List<AlbumInfo> tracks,
            List<org.teleal.cling.support.c.a.b.b> presets, ResponseCallback callback)
    {
        // An empty extras list is the only difference from playQueueWithContext, so no play step
        // follows.
        run(setPresets(presets), new PresetSetupCallback(this, list, tracks, new ArrayList(), callback));
    }

    /** Stores the presets, creates the list's (empty) queue, then appends the tracks to it. */
    public void insertQueueWithContext(org.teleal.cling.support.c.a.d.b list, List<AlbumInfo> tracks,
            List<org.teleal.cling.support.c.a.b.b> presets, ResponseCallback callback)
    {
        // The append context is built from list and tracks now, before the presets are stored, and
        // it goes to PresetRetryCallback rather than PresetSetupCallback.
        List<d> extras = Arrays.asList(action(QUEUE, "AppendQueue", "QueueContext", m.a(list, tracks)));
        run(setPresets(presets), new PresetRetryCallback(this, list, tracks, extras, callback));
    }

    /** Stores the presets, writes the Spotify list (tracks by id) and plays it. */
    public void playSpotifyQueue(org.teleal.cling.support.c.a.d.b list, List<org.teleal.cling.support.c.a.b.b> presets,
            ResponseCallback callback)
    {
        // No AlbumInfo tracks are passed; SpotifyPresetCallback gets the list, an empty track list
        // and the play step.
        List<d> extras = Arrays.asList(action(QUEUE, "PlayQueueWithIndex", "QueueName", list.name, "Index", 1));
        run(setPresets(presets), new SpotifyPresetCallback(this, list, new ArrayList(), extras, callback));
    }

    /** Stores the presets after the one at index changed; the reply's "Result" must not be blank. */
    public void setSpotifyPreset(List<org.teleal.cling.support.c.a.b.b> presets, int index, ResponseCallback callback)
    {
        d set = setPresets(presets);
        // Index is added to the built input and sent one-based: index 0 goes out as 1.
        set.input.put("Index", index + 1);
        run(set, new SpotifyResultCallback(this, new ArrayList(), callback));
    }

    // ---- the speaker's USB disk / TF card library and downloads

    public void browseLibrary(String source, String parentId, String pageType, String filter, int page, ActionCallback callback)
    {
        // A null filter is sent as an empty value; the callback gets the raw invocation and reads
        // its outputs itself.
        run(action(QUEUE, "BrowseLibrary", "Source", source, "ObjectID", parentId, "MediaType", pageType,
                "Filter", filter == null ? "" : filter, "Page", page), callback);
    }

    /** The reply's "Result" counts the tracks, albums and artists on the speaker's card. */
    public void browseQueueList(ActionCallback callback)
    {
        run(action(QUEUE, "GetLibraryStatus"), callback);
    }

    public void browseTaskList(String name, ActionCallback callback)
    {
        run(action(QUEUE, "BrowseTaskList", "QueueName", name), callback);
    }

    public void deleteDownloadTask(String name, int index, ActionCallback callback)
    {
        run(action(QUEUE, "DeleteTask", "QueueName", name, "Index", index), callback);
    }

    public void deleteItem(String source, String parentId, String itemType, String itemId, ActionCallback callback)
    {
        run(action(QUEUE, "DeleteLibraryItem", "Source", source, "ObjectID", parentId, "MediaType", itemType, "Id", itemId),
                callback);
    }

    // ---- Tidal account, held by the speaker; each reply's "Result" is Tidal's JSON

    public void requestLogin(String source, String user, String password, String token, ResponseCallback callback)
    {
        // The account calls pass the caller's callback straight to run, with no null-guarding
        // wrapper, so callback must not be null.
        run(action(QUEUE, "UserLogin", "Source", source, "UserName", user, "Password", password, "Token", token), callback);
    }

    public void requestAuthentication(String source, ResponseCallback callback)
    {
        // Sends UserLogout for the given source.
        run(action(QUEUE, "UserLogout", "Source", source), callback);
    }

    public void requestUserInfo(String source, ResponseCallback callback)
    {
        run(action(QUEUE, "GetUserInfo", "Source", source), callback);
    }

    public void requestFavorites(String user, String type, String session, ResponseCallback callback)
    {
        run(action(QUEUE, "GetUserFavorites", "UserId", user, "Type", type, "SessionId", session), callback);
    }

    // ---- Douban FM and Pandora: the speaker starts the radio of its account; "Result" names the station

    public void requestDouban(final com.galsaza.dlna.DoubanRequestListener listener)
    {
        // The listener is told only of success or failure; the reply map is not read.
        run(action(QUEUE, "PlayRadio", "Source", "Douban"), new ResponseCallback()
        {
            public void onSuccess(java.util.Map map)
            {
                listener.onSuccess();
            }

            public void onFailure(Throwable error)
            {
                listener.onFailure();
            }
        });
    }

    public void requestPandora(final com.galsaza.dlna.PandoraRequestListener listener)
    {
        run(action(QUEUE, "PlayRadio", "Source", "Pandora"), new ResponseCallback()
        {
            public void onSuccess(java.util.Map map)
            {
                // The station comes from the reply's "Result" cast to String, so any other value
                // type throws here.
                listener.onSuccess(new org.teleal.cling.support.c.a.a.c.c((String) map.get("Result")));
            }

            public void onFailure(Throwable error)
            {
                listener.onFailure();
            }
        });
    }

    // ---- the speaker's own settings (device menu)

    public void setDeviceName(String name, ResponseCallback callback)
    {
        run(action(AVT, "SetDeviceName", "Name", name), new ForwardingCallback(this, callback));
    }

    /** language is "en_us" or "zh_cn". */
    public void setLanguage(String language, ResponseCallback callback)
    {
        run(action(AVT, "SetLanguage", "Language", language), new ForwardingCallback(this, callback));
    }

    /** Wi-Fi security: open when password is null, else WPA-PSK with it. */
    public void setSecurity(String password, ResponseCallback callback)
    {
        // Example: null sends Auth OPEN with no password text, while "secret1" sends WPAPSK with
        // that password.
        run(action(AVT, "SetSecurity", "Auth", password == null ? "OPEN" : "WPAPSK", "Password", password == null ? "" : password),
                new ForwardingCallback(this, callback));
    }

    /** The reply's "AlarmList" holds the speaker's alarms as <ItemN> entries. */
    public void queryAlarmList(ResponseCallback callback)
    {
        run(action(ALARM, "GetAlarmList"), new ForwardingCallback(this, callback));
    }
}
