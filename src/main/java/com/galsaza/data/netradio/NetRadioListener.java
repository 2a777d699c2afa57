/*
 * NetRadioService calls one of the two methods for each page request.
 */
package com.galsaza.data.netradio;

import com.galsaza.data.netradio.browse.NetRadioItem;

/** Receives one radio-directory page: the page's item, its entries in children. */
public interface NetRadioListener {

    void onSuccess(NetRadioItem item);

    void onFailure();
}
