/*
 * Account requests and their response parsing, built on the service provider from
 * WAApplication.instance. Each public method fetches that provider, calls onFailure when it is
 * null, and otherwise sends the request with a callback object that keeps the listener. Those
 * callbacks read the "Result" entry of the response map and hand its text to one of the static
 * parsers here, which fill model objects from JSON and return null when the text is not a JSON
 * object. getInstance lazily creates one shared instance, but the constructor is public too.
 */
package com.galsaza.tidal;

import org.json.JSONException;
import org.json.JSONObject;

import com.galsaza.app.WAApplication;
import com.galsaza.model.track.BaseInfo;
import com.galsaza.model.track.TidalAccountInfo;
import com.galsaza.model.track.TrackInfo;
import com.galsaza.model.track.XmlyTrack;
import com.galsaza.queue.AlarmService;

public final class AccountService {

    private static AccountService instance = null;

    public AccountService() {
        super();
    }

    public final static AccountService getInstance() {
        if (instance == null) {
            instance = new AccountService();
        }
        return instance;
    }

    /**
     * Fills an account-info object from login JSON: each of the seven keys missing from the body
     * becomes an empty string, and "msg" is stored as id. For example {"userId":"7"} gives userId
     * "7" and every other field an empty string. A JSONException, such as for unparsable text,
     * returns null.
     */
    static BaseInfo parseSession(String message) {
        BaseInfo session = new TidalAccountInfo();
        try {
            JSONObject json = new JSONObject(message);
            if (json.has("userId")) {
                ((TidalAccountInfo)session).userId = json.getString("userId");
            } else {
                ((TidalAccountInfo)session).userId = "";
            }
            if (json.has("sessionId")) {
                ((TidalAccountInfo)session).sessionId = json.getString("sessionId");
            } else {
                ((TidalAccountInfo)session).sessionId = "";
            }
            if (json.has("countryCode")) {
                ((TidalAccountInfo)session).countryCode = json.getString("countryCode");
            } else {
                ((TidalAccountInfo)session).countryCode = "";
            }
            if (json.has("status")) {
                ((TidalAccountInfo)session).status = json.getString("status");
            } else {
                ((TidalAccountInfo)session).status = "";
            }
            if (json.has("subStatus")) {
                ((TidalAccountInfo)session).subStatus = json.getString("subStatus");
            } else {
                ((TidalAccountInfo)session).subStatus = "";
            }
            if (json.has("userMessage")) {
                ((TidalAccountInfo)session).userMessage = json.getString("userMessage");
            } else {
                ((TidalAccountInfo)session).userMessage = "";
            }
            if (json.has("msg")) {
                ((TidalAccountInfo)session).id = json.getString("msg");
            } else {
                ((TidalAccountInfo)session).id = "";
            }
        } catch (JSONException e) {
            e.printStackTrace();
            session = null;  // to parse json failed.
        }
        return session;
    }

    /**
     * Keeps only "msg", stored as id on a new track object; a missing key yields an empty id and
     * unparsable text yields null.
     */
    static BaseInfo parseMessage(String message) {
        BaseInfo result = new XmlyTrack();
        try {
            JSONObject json = new JSONObject(message);
            if (json.has("msg")) {
                result.id = json.getString("msg");
            } else {
                result.id = "";
            }
        } catch (JSONException e) {
            e.printStackTrace();
            result = null;  // to parse json failed.
        }
        return result;
    }

    /**
     * Copies profile JSON into TrackInfo fields by the code's own mapping, for example "id" into
     * title, "username" into coverUrl and "email" into author, so anything reading the result must
     * use the same mapping.
     */
    static TrackInfo parseProfile(String message) {
        TrackInfo profile = new TrackInfo();
        try {
            JSONObject json = new JSONObject(message);
            if (json.has("msg")) {
                profile.id = json.getString("msg");
            } else {
                // Default for a missing "msg"; it matches neither status string below, so the
                // remaining fields are still filled.
                profile.id = "Auto_Define";
            }
            // For "not login" or "action timeout" the profile comes back with only id set.
            if (profile.id == null || (!profile.id.equals("not login") && !profile.id.equals("action timeout"))) {
                if (json.has("id")) {
                    profile.title = json.getString("id");
                } else {
                    profile.title = "";
                }
                if (json.has("username")) {
                    profile.coverUrl = json.getString("username");
                } else {
                    profile.coverUrl = "";
                }
                if (json.has("firstName")) {
                    profile.streamUrl = json.getString("firstName");
                } else {
                    // firstName, lastName, created, gender and dateOfBirth default to null when
                    // missing, unlike the empty-string defaults of the other string fields.
                    profile.streamUrl = null;
                }
                if (json.has("lastName")) {
                    profile.playUrl = json.getString("lastName");
                } else {
                    profile.playUrl = null;
                }
                if (json.has("email")) {
                    profile.author = json.getString("email");
                } else {
                    profile.author = "";
                }
                if (json.has("created")) {
                    profile.album = json.getString("created");
                } else {
                    profile.album = null;
                }
                if (json.has("picture")) {
                    profile.durationMillis = json.getString("picture");
                    // durationMillis ends up holding the picture value after ArtworkUrls.resize
                    // with the "100x100" size.
                    profile.durationMillis = ArtworkUrls.resize(profile.durationMillis, "100x100");
                } else {
                    profile.durationMillis = "";
                }
                if (json.has("newsletter")) {
                    profile.favorite = json.getBoolean("newsletter");
                } else {
                    profile.favorite = false;
                }
                if (json.has("gender")) {
                    profile.source = json.getString("gender");
                } else {
                    profile.source = null;
                }
                if (json.has("dateOfBirth")) {
                    profile.tag = json.getString("dateOfBirth");
                } else {
                    profile.tag = null;
                }
                if (json.has("facebookUid")) {
                    // A non-numeric facebookUid makes getLong throw, so the whole profile becomes
                    // null.
                    profile.timestamp = json.getLong("facebookUid");
                } else {
                    profile.timestamp = 0L;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            profile = null;  // to parse json failed.
        }
        return profile;
    }

    /**
     * Here listener is used without a null check, so callers must pass one; the other request
     * methods accept null.
     */
    public final void fetchUserProfile(String token, final ProfileListener listener) {
        AlarmService service = WAApplication.instance.getServiceProvider();
        if (service == null) {
            new Exception("dlna service is null");
            listener.onFailure();
        } else {
            service.requestUserInfo(token, new UserProfileCallback(this, listener));
        }
    }

    /**
     * The reply is routed through LoginMessageCallback to parseMessage, so only its "msg" value
     * reaches the listener.
     */
    public final void authenticate(String message, final LoginListener listener) {
        AlarmService service = WAApplication.instance.getServiceProvider();
        if (service == null) {
            if (listener != null) {
                new Exception("dlna service is null");
                listener.onFailure();
            }
        } else {
            service.requestAuthentication(message, new LoginMessageCallback(this, listener));
        }
    }

    /**
     * The type string picks the item parser in FavoritesCallback; countryCode is not sent with the
     * request but stored there and passed to each parser.
     */
    public final void fetchFavorites(String userId, final String type, String sessionId, final String countryCode, final FavoritesListener listener) {
        AlarmService service = WAApplication.instance.getServiceProvider();
        if (service == null) {
            if (listener != null) {
                new Exception("dlna service is null");
                listener.onFailure();
            }
        } else {
            service.requestFavorites(userId, type, sessionId, new FavoritesCallback(this, type, countryCode, listener));
        }
    }

    /**
     * The reply is routed through LoginSessionCallback to parseSession, so the listener receives
     * an account-info object or null.
     */
    public final void loginWithCredentials(String name, String password, String countryCode, String token, final LoginListener listener) {
        AlarmService service = WAApplication.instance.getServiceProvider();
        if (service == null) {
            if (listener != null) {
                new Exception("dlna service is null");
                listener.onFailure();
            }
        } else {
            service.requestLogin(name, password, countryCode, token, new LoginSessionCallback(this, listener));
        }
    }

}
