/*
 * Reports a tapped row by its position only, without the list.
 */
package com.galsaza.adapter;

/** A row of a list was tapped. */
public interface ItemClickCallback {
    void onItemClick(int position);
}
