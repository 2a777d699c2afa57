package com.galsaza.stubs;

import org.json.JSONObject;

import java.util.Map;

/**
 * Stand-in for iHeartRadio (AccountApi.baseUrl), from stubs/data/iheart.json: sign-in
 * (api/v1/account/login accepts only the data file's account), client registration, the stations
 * (api/v1/stations) and a station's tracks page by page (api/v1/stations/ID/tracks?page=P&pageSize=N).
 */
public final class IHeartServer extends RadioServer {

    public IHeartServer() throws Exception {
        super("stubs/data/iheart.json");
    }

    @Override
    Object answer(String path, Map<String, String> params) throws Exception {
        JSONObject account = data.getJSONObject("account");
        if (path.equals("/api/v1/account/login")) {
            if (!account.getString("userName").equals(params.get("userName")) || !account.getString("password").equals(params.get("password"))) {
                return 401;
            }
            return new JSONObject().put("profileId", account.getString("profileId")).put("sessionId", "s-" + params.get("deviceId"));
        }
        if (path.equals("/api/v1/account/registerClient")) {
            return new JSONObject().put("status", "registered");
        }
        if (path.equals("/api/v1/stations")) {
            return list(data.getJSONArray("stations"));
        }
        String[] p = path.substring(1).split("/");
        return programmes(find(data.getJSONArray("stations"), p[3]), Integer.parseInt(params.get("page")), Integer.parseInt(params.get("pageSize")));
    }
}
