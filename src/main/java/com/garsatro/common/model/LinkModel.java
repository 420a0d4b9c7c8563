/*
 * A link with a title, display mode and span colour, used by ViewL.setLinkText to colour marked
 * text and open it on tap. link opens it through JumpWeb in full-screen or normal mode, and does
 * nothing for an empty url.
 */
package com.garsatro.common.model;

import com.garsatro.common.R;
import com.garsatro.common.S;
import com.garsatro.common.jump.JumpWeb;
import com.garsatro.common.model.base.BaseModel;

public class LinkModel extends BaseModel {
    public String url;
    public String title;
    public boolean isFullScreen;
    public int color_2;

    public LinkModel(String url) {
        // The one-argument form passes no title and opens full screen.
        this(url, null, true);
    }

    public LinkModel(String url, Object title, boolean isFullScreen) {
        this.url = url;
        this.title = S.toStringSafe(title);
        this.isFullScreen = isFullScreen;
        // The colour defaults to a resource colour. setColor overrides it and returns this for
        // chaining.
        this.color_2 = S.getColor(R.color.f);
    }

    public void link() {
        if (S.isEmpty(url)) {
            return;
        }
        if (isFullScreen) {
            JumpWeb.openFullScreenTitled(url, title);
        } else {
            JumpWeb.openWebTitled(url, title);
        }
    }

    public LinkModel setColor(int color_2) {
        this.color_2 = color_2;
        return this;
    }
}
