/*
 * Mutable row state for a selectable list: key, label, checked and visible flags, a position
 * defaulting to -1, and a count.
 */
package com.galsaza.model;

public final class ListOption {
    public String key = "";
    public String label = "";
    public boolean checked = false;
    public boolean visible = true;
    public int position = -1;
    public int count = 0;

    public ListOption() {
    }
}
