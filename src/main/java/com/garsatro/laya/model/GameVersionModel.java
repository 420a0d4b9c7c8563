/*
 * Describes one downloadable game build: its id, version number, archive URL, entry page and
 * aspect ratio, with path() giving the page to open.
 */
package com.garsatro.laya.model;

import com.garsatro.common.S;
import com.garsatro.common.model.base.BaseJsonModel;

import org.json.JSONObject;

public class GameVersionModel extends BaseJsonModel {

    public String id;
    public int version;
    public String zipUrl;
    private String entry;
    public double aspectRatio;

    public String path() {
        // Falls back to index.html when the entry key was missing or empty.
        return S.isNotEmpty(entry) ? entry : "index.html";
    }

    @Override
    public void parse(JSONObject json) throws Exception {
        id = json.optString("appId");
        // version and zipUrl use strict getters, so parse throws when either is absent.
        version = json.getInt("version");
        zipUrl = json.getString("zipUrl");
        entry = json.optString("entry");
        aspectRatio = json.optDouble("aspectRatio");
    }
}
