/*
 * Reads the CHANNEL manifest meta-data, normalizes it and sets one boolean per known channel name.
 * getChannel calls loadChannel lazily while no channel is cached.
 */
package com.garsatro.common.logic;

import com.garsatro.common.S;
import com.garsatro.common.util.LogU;
import com.garsatro.common.util.Utils;

public class ChannelL{
  public static boolean isAbc;
  public static boolean isBeta;
  public static boolean isGf;
  public static boolean isGoogle;
  public static boolean isXiaomi;
  public static boolean isTencent;
  public static boolean isHuawei;
  public static boolean isVendorChannel;
  public static String channel;
  // 其他调用处对测试渠道（abc）的叫法
  public static boolean isDebug, isDebugChannel, debug, isTestChannel;

  public static String getChannel() {
    if(S.isEmpty(channel)){
      loadChannel();
    }
    return channel;
  }

  public static void loadChannel() {
    channel = Utils.getMetaData("CHANNEL");
    if(S.isEmpty(channel)){
      channel = "gf";
    }
    // 去掉下划线后缀，如 abc_1 -> abc
    int uIndex = channel.indexOf("_");
    // Only a positive index strips the suffix, so "xiaomi_2" becomes "xiaomi", while a name
    // starting with an underscore is kept whole.
    if(uIndex > 0){
      channel = channel.substring(0, uIndex);
    }

    isAbc = channel.equals("abc");
    // After each load, the four alias fields always equal isAbc.
    isDebug = isDebugChannel = debug = isTestChannel = isAbc;
    isBeta = channel.equals("beta");
    isGf = channel.equals("gf");
    isGoogle = channel.equals("google");
    isXiaomi = channel.equals("xiaomi");
    isTencent = channel.equals("tencent");
    isHuawei = channel.equals("hw");
    isVendorChannel = isXiaomi | isTencent | isHuawei;

    LogU.debugValue("ChannelL", "channel", channel);
  }
}
