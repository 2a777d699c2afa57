/*
 * Wraps a single keyword string in a public, writable field.
 */
package com.galsaza.model;

/** One search keyword (typed or from the search history). */
public class KeywordItem {
    public String keyword;

    public KeywordItem(String keyword) {
        this.keyword = keyword;
    }
}
