/*
 * Plain fields: two empty strings and expiresIn at zero until they are filled.
 */
package com.galsaza.model.radio;

/** A Qingting OAuth token reply. */
public class AccessTokenInfo {
    public String accessToken = "";
    public String tokenType = "";
    public long expiresIn = 0;
}
