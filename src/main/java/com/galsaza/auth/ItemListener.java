/*
 * Receives one AlbumItem; ItemCallback passes null when "data" is missing.
 */
package com.galsaza.auth;

import com.galsaza.model.radio.AlbumItem;

public abstract interface ItemListener {

    public abstract void onItemLoaded(AlbumItem item);
    
}
