/*
 * Plain holder whose string fields start empty instead of null, so a field the reply lacks reads
 * as empty; the inherited id comes from BaseInfo.
 */
package com.galsaza.model.track;

/**
 * A Tidal session as the speaker answers a login (id holds its "msg"), plus the user name and
 * password it was made with.
 */
public class TidalAccountInfo extends BaseInfo {
    public String userId = "";
    public String sessionId = "";
    public String countryCode = "";
    public String status = "";
    public String subStatus = "";
    public String userMessage = "";
    public String username = "";
    public String password = "";
}
