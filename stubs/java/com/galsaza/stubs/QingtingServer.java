package com.galsaza.stubs;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Map;

/**
 * Stand-in for Qingting FM's open API (AlbumService.baseUrl), from stubs/data/qingting.json:
 * POST access (the token), and with that token: v6/media/categories, channellives (every station),
 * categories/ID/channels, channelondemands and channelondemands/ID/programs/curpage/P/pagesize/N.
 * A request without the token gets 401.
 */
public final class QingtingServer extends RadioServer {

    public QingtingServer() throws Exception {
        super("stubs/data/qingting.json");
    }

    @Override
    Object answer(String path, Map<String, String> params) throws Exception {
        if (path.equals("/access")) {
            return new JSONObject().put("access_token", data.getString("token")).put("token_type", "bearer").put("expires_in", 7200);
        }
        if (!data.getString("token").equals(params.get("access_token"))) {
            return 401;
        }
        String[] p = path.substring(1).split("/");
        JSONArray categories = data.getJSONArray("categories");
        JSONArray channels = data.getJSONArray("channels");
        if (path.equals("/v6/media/categories")) {
            return list(categories);
        }
        if (path.equals("/v6/media/channellives")) {
            JSONArray all = new JSONArray();
            for (int i = 0; i < categories.length(); i++) {
                JSONArray stations = categories.getJSONObject(i).getJSONArray("stations");
                for (int j = 0; j < stations.length(); j++) {
                    all.put(stations.get(j));
                }
            }
            return list(all);
        }
        if (p.length == 5 && p[2].equals("categories")) {
            return list(find(categories, p[3]).getJSONArray("stations"));
        }
        if (path.equals("/v6/media/channelondemands")) {
            return list(channels);
        }
        return programmes(find(channels, p[3]), Integer.parseInt(p[6]), Integer.parseInt(p[8]));
    }
}
