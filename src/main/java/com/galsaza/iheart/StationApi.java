/*
 * Issues GET requests under AccountApi.baseUrl and hands the replies to AlbumService's shared list
 * and page handlers. For example, getTracks("42", 2, listener) requests baseUrl +
 * "api/v1/stations/42/tracks?page=2&pageSize=" followed by AlbumService.PAGE_SIZE.
 */
package com.galsaza.iheart;

import com.galsaza.auth.AlbumService;
import com.galsaza.auth.ListListener;
import com.galsaza.http.HttpRequests;

/** iHeartRadio's stations and, page by page, the tracks of one; replies read like Qingting's. */
public final class StationApi {
    private StationApi() {
    }

    public static void getStations(ListListener listener) {
        HttpRequests.get(AccountApi.baseUrl + "api/v1/stations", AlbumService.listHandler(listener));
    }

    /** One page (1-based): onPageLoaded(total, tracks). */
    public static void getTracks(String stationId, int page, ListListener listener) {
        HttpRequests.get(AccountApi.baseUrl + "api/v1/stations/" + stationId + "/tracks?page=" + page
                + "&pageSize=" + AlbumService.PAGE_SIZE, AlbumService.pageHandler(listener));
    }
}
