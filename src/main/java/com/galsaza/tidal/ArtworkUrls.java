/*
 * Produces image addresses of the form base, id with dashes turned into slashes, size, then
 * ".jpg".
 */
package com.galsaza.tidal;

/**
 * Builds Tidal artwork addresses from an image id and a size such as "320x214".
 */
public final class ArtworkUrls {
    /** The image server; the start and the tests point it at the stand-in. */
    public static String baseUrl = "https://resources.tidal.com/images";

    public static String buildUrl(String imageId, String size) {
        // For example, id "ab-cd" with size "320x214" gives baseUrl + "/ab/cd/320x214.jpg".
        return baseUrl + "/" + imageId.replace('-', '/') + "/" + size + ".jpg";
    }

    // A full address gets its size swapped; a bare image id is built into one.
    public static String resize(String url, String size) {
        if (url.contains("/")) {
            // Every digits-x-digits run in the address is replaced, not only the last one.
            return url.replaceAll("\\d+x\\d+", size);
        }
        return buildUrl(url, size);
    }
}
