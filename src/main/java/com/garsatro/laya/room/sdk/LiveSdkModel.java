/*
 * Connection settings that LiveSdkL.init passes on to LiveAgoraL.init, filled from a JSON object
 * by parse.
 */
package com.garsatro.laya.room.sdk;

import com.garsatro.common.model.base.BaseJsonModel;

import org.json.JSONObject;

public class LiveSdkModel extends BaseJsonModel {
  public String appId;
  public String qid;
  public String hostQid;
  public String token;
  public int audioLevel;
  public String roomId;
  public boolean isHeaac;
  public int scenario;
  public boolean isDenoise;
  public int denoiseMode;

  @Override
  public void parse(JSONObject jsonObject) throws Exception {
    this.appId = jsonObject.optString("appId");
    // getString throws when qid, sig or roomId is missing, which makes parse fail; the token is
    // read from the key "sig".
    this.qid = jsonObject.getString("qid");
    this.token = jsonObject.getString("sig");
    // audioLevel and scenario default to -1 and isHeaac to true when absent; the other opt fields
    // fall back to false, 0 or "".
    this.audioLevel = jsonObject.optInt("audioLevel", -1);
    this.isHeaac = jsonObject.optBoolean("isHeaac", true);
    this.scenario = jsonObject.optInt("scenario", -1);
    this.isDenoise = jsonObject.optBoolean("isDenoise");
    this.denoiseMode = jsonObject.optInt("denoiseMode");
    this.roomId = jsonObject.getString("roomId");
    this.hostQid = jsonObject.optString("hostQid");
  }
}
