/*
 * An ItemCallback that only holds the DownloadTabFragment it was created for; its body adds no
 * methods of its own.
 */
package com.galsaza.view.pagesmsccontent.mymusic.download;

import com.galsaza.adapter.tfcard.ItemCallback;

final class TfCardListener
    implements ItemCallback
{

    final DownloadTabFragment fragment;

    TfCardListener(DownloadTabFragment downloadtabfragment)
    {
        super();
        fragment = downloadtabfragment;
    }
}
