/*
 * Adapter callback whose event only calls the fragment's empty doNothing hook.
 */
package com.galsaza.view.pagesmsccontent.albuminfo;

final class EmptyAdapterCallback implements com.galsaza.adapter.album.AdapterCallback {
	final AlbumDetailFragment fragment;
	EmptyAdapterCallback(AlbumDetailFragment f) {
		fragment = f;
	}
	
	@Override
	public final void onAdapterEvent() {
		AlbumDetailFragment.doNothing();
    }
}
