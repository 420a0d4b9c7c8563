/*
 * Builds the absolute URLs the app's HTTP layer and web pages use, from two base addresses: one
 * for API calls and one for web content. Each base is read lazily: first the static field, then
 * the value stored through DBKeyValue, then a built-in default picked by HttpL.isTestEnv. setHost
 * and setHostWeb replace both the field and the stored value. The URL checks at the end test plain
 * strings only, so non-String input is always rejected.
 */
package com.garsatro.common.http;

import com.garsatro.common.S;
import com.garsatro.common.db.DBKeyValue;
import com.garsatro.common.logic.ChannelL;
import com.garsatro.common.util.LogU;

public class HttpHost
{
    /**
     * API base address, filled by getHost or setHost; getUrl appends names directly, so values set
     * through setHost always end with "/".
     */
    public static String hostUrl;
    /**
     * Web base address, kept the same way as hostUrl but read by getHostWeb and written by
     * setHostWeb.
     */
    public static String webHostUrl;

    /**
     * Adds "#/zh" only to the three listed h5 pages, and only when the channel flag read after
     * ChannelL.getChannel() is false; for example "h5/account_close/index.html" becomes
     * "h5/account_close/index.html#/zh", and any other path comes back unchanged.
     */
    public static String withLanguageFragment(String url)
    {
        ChannelL.getChannel();
        if(!ChannelL.isGoogle && ("h5/user_rights/index.html".equals(url)||"h5/privacy_rights/index.html".equals(url)||"h5/account_close/index.html".equals(url)))
            return url + "#/zh";
        return url;
    }

    /**
     * The lookup runs only while the cache is empty; synchronized so two first callers don't both
     * load and log. The built-in default is cached but not written to DBKeyValue, and once cached
     * it does not follow later changes to isTestEnv.
     */
    public static synchronized String getHost()
    {
        if (S.isEmpty(hostUrl))
        {
            hostUrl = DBKeyValue.getHostHttp();
            LogU.info("HttpHost", "getHost", hostUrl);
            if(S.isEmpty(hostUrl))
            {
                hostUrl = HttpL.isTestEnv ? "https://sit.service-one.example/" : "https://a.service-two.example/";
                LogU.info("HttpHost", "getHostDef", hostUrl);
            }
        }
        return hostUrl;
    }

    public static synchronized String getHostWeb()
    {
        if (S.isEmpty(webHostUrl))
        {
            webHostUrl = DBKeyValue.getHostWeb();
            LogU.info("HttpHost", "getHostWeb", webHostUrl);
            if(S.isEmpty(webHostUrl))
            {
                webHostUrl = HttpL.isTestEnv ? "https://c.service-one.example/web/test/" : "https://c.service-two.example/web/";
                LogU.info("HttpHost", "getHostWebDef", webHostUrl);
            }
        }
        return webHostUrl;
    }

    /**
     * An empty name gives "" rather than the bare host; otherwise "user/info" becomes the API base
     * followed by "user/info".
     */
    public static String getUrl(String name)
    {
        if(S.isEmpty(name))
            return "";
        return getHost() + name;
    }

    /**
     * Values starting with "http" or "file", or containing "/cd/", are returned as they are; other
     * names get the web base and the language fragment, so "h5/user_rights/index.html" can become
     * base + "h5/user_rights/index.html#/zh".
     */
    public static String getWebUrl(String name)
    {
        if(S.isEmpty(name))
            return "";
        if(name.startsWith("http") || name.startsWith("file") || name.contains("/cd/"))
            return name;
        return getHostWeb() + withLanguageFragment(name);
    }

    /**
     * True only for a String that contains one of the two service domains and does not contain
     * "/game/"; null and other types give false.
     */
    public static boolean isGarsatroUrl(Object url)
    {
        if(url instanceof String)
        {
            String urlStr = (String)url;
            return (urlStr.contains("service-three.example") || urlStr.contains("service-one.example")) && !urlStr.contains("/game/");
        }
        return false;
    }

    public static boolean isFileUrl(Object url)
    {
        return (url instanceof String) && ((String) url).startsWith("file");
    }

    public static synchronized void setHost(String url)
    {
        if(S.isNotEmpty(url) && !url.endsWith("/"))
            url += "/";
        hostUrl = url;
        DBKeyValue.setHostHttp(hostUrl);
    }

    public static synchronized void setHostWeb(String url)
    {
        if(S.isNotEmpty(url) && !url.endsWith("/"))
            url += "/";
        webHostUrl = url;
        DBKeyValue.setHostWeb(webHostUrl);
    }

    /**
     * Same result as isGarsatroUrl.
     */
    public static boolean isOwnHostUrl(Object url) { return isGarsatroUrl(url); }
}
