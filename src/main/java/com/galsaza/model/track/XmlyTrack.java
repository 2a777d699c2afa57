package com.galsaza.model.track;

/**
 * 歌曲类
 *
 */
public final class XmlyTrack extends BaseInfo {
}
