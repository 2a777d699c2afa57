package com.galsaza.view.pagesmsccontent.musiclist.download;

import com.galsaza.view.pagesmsccontent.musiclist.album.AlbumDetailFragment;

/** The songs of a song list found by the search: the same page as an album's, fed its url. */
public class SongDownloadFragment extends AlbumDetailFragment {
}
