/*
 * Fetches one page of the radio directory over HTTP and turns its JSON into a NetRadioItem whose
 * children are the page's entries. load(category) builds the address from baseUrl and the category
 * path, and load(url) asks for the JSON rendering. The reply handler reads the head title and
 * flattens the body outlines through parse. The listener gets onFailure for a failed request or
 * any reply that can't be read, and onSuccess with the page otherwise.
 */
package com.galsaza.data.netradio;

import com.galsaza.data.netradio.browse.NetRadioCategory;
import com.galsaza.data.netradio.browse.NetRadioItem;
import com.galsaza.http.HttpRequests;
import com.loopj.android.http.TextHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

import java.util.List;

/** TuneIn's radio directory (OPML pages rendered as JSON). */
public final class NetRadioService {
    /** Address of the directory (a setting; tests point it at a stand-in). */
    public static String baseUrl = "http://opml.radiotime.com/";

    private NetRadioService() {
    }

    public static void load(NetRadioCategory category, NetRadioListener listener) {
        load(baseUrl + category.path, listener);
    }

    public static void load(String url, final NetRadioListener listener) {
        // render=json is joined with "&" if the address already has a query and with "?" if not:
        // "Browse.ashx" becomes "Browse.ashx?render=json", and "Browse.ashx?c=music" becomes
        // "Browse.ashx?c=music&render=json".
        HttpRequests.get(url + (url.contains("?") ? "&" : "?") + "render=json", new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int status, Header[] headers, String body) {
                NetRadioItem page;
                try {
                    JSONObject json = new JSONObject(body);
                    page = new NetRadioItem();
                    page.title = json.optJSONObject("head") == null ? "" : json.getJSONObject("head").optString("title");
                    parse(json.getJSONArray("body"), page.children);
                } catch (Exception e) {
                    listener.onFailure();
                    return;
                }
                // onSuccess is called outside the try, so an exception thrown by the listener does
                // not turn into a second, onFailure call.
                listener.onSuccess(page);
            }

            @Override
            public void onFailure(int status, Header[] headers, String body, Throwable error) {
                listener.onFailure();
            }
        });
    }

    /** Outlines to items; a section (children, no URL) gives its children in its place. */
    static void parse(JSONArray outlines, List<NetRadioItem> into) throws Exception {
        for (int i = 0; i < outlines.length(); i++) {
            JSONObject o = outlines.getJSONObject(i);
            // An outline with neither key still becomes an item, with an empty url.
            if (!o.has("URL") && o.has("children")) {
                parse(o.getJSONArray("children"), into);
                continue;
            }
            NetRadioItem item = new NetRadioItem();
            item.title = o.optString("text");
            item.url = o.optString("URL");
            item.type = o.optString("type");
            item.image = o.optString("image");
            into.add(item);
        }
    }
}
