/*
 * Holds one room audio entry's metadata, play flags and current position in plain fields; only the
 * anchor value sits behind an accessor that filters it.
 */
package com.garsatro.laya.room.model;

import com.garsatro.common.model.base.BaseModelS;

public class RoomAudioModel extends BaseModelS {

    public boolean isPlaying;
    public boolean isAdd;

    public String title;

    public String album;

    private String anchor;

    public String getAnchor() {
        // A null value, or any value containing "unknown", comes back as an empty string, so
        // callers always get a non-null result.
        if (anchor != null && !anchor.contains("unknown")) {
            return anchor;
        }
        return "";
    }

    public void setAnchor(String anchor) {
        this.anchor = anchor;
    }

    public long size;

    public long duration;

    public String mimeType;

    public String url;


    public int id;

    //当前播放进度
    public int playMS;

}
