/*
 * Sends JSON POST requests and turns their replies into models. request resolves a relative path
 * with HttpHost, decides whether the call is signed from the stored token and iv, encrypts the
 * body with a fresh AES key when it is, and posts through HttpConnect. The reply text then goes to
 * getCode or parseData, which read "code", "msg", "msgStyle" and "data". requestCheckLogin sits on
 * top of request and raises a logout event on login-related codes. The environment flag set by
 * initEnv also chooses the default hosts in HttpHost and the key in getCipherKey, so it has to be
 * set before these are first read.
 */
package com.garsatro.common.http;

import com.garsatro.common.R;
import com.garsatro.common.S;
import com.garsatro.common.db.DBKeyValue;
import com.garsatro.common.encrypt.AES;
import com.garsatro.common.encrypt.Des;
import com.garsatro.common.logic.ActivityL;
import com.garsatro.common.logic.AppL;
import com.garsatro.common.logic.ChannelL;
import com.garsatro.common.model.base.BaseData;
import com.garsatro.common.model.base.BaseModel;
import com.garsatro.common.module.ModuleL;
import com.garsatro.common.util.LogU;
import com.garsatro.common.util.NetU;

import java.io.File;

import org.json.JSONObject;

public class HttpL
{
    /**
     * Each is loaded once and then cached; token and iv are read lazily from DBKeyValue, cipherKey
     * is decrypted on first use.
     */
    public static String cipherKey, iv, token;
    public static boolean isTestEnv;
    // 国内区域（IM 等按此选区域），默认海外
    public static boolean isChina;

    /**
     * Synchronized, so only one request runs at a time. The boolean parameter token hides the
     * static field, so the stored token is read only through getToken(). Any exception gives ""
     * instead of a throw.
     */
    public static synchronized String request(String url, JSONObject params, boolean token)
    {
        try
        {
            // Full URLs pass through; "user/info" becomes HttpHost.getHost() + "user/info".
            if (!url.startsWith("http"))
                url = HttpHost.getUrl(url);
            // requests with a stored token and iv are signed and their body encrypted with a random key
            boolean isPublic = !token || S.isEmpty(getToken()) || S.isEmpty(getIv());

            // A null key leaves the body unencrypted; a public request sends an empty iv and no
            // key.
            String secretKey = null;
            if (!isPublic)
                secretKey = AES.randomKey();
            String body = buildBody(url, params, secretKey, token);

            String result;
            // A null model or empty reply text becomes "", so callers never get null.
            HttpResultModel httpModel = HttpConnect.postJsonResult(url, body, secretKey, token ? getToken() : "", isPublic? "" : getIv(), 0);
            if (httpModel != null && S.isNotEmpty(httpModel.result))
                result = httpModel.result;
            else
                result = "";
            if(LogU.isEnabled())
                LogU.log("HttpL", url + " result : size " + result.length() + "\n" + result);
            // When the reply fails signature checking and its code can't be read (getCode gives
            // -1), the reply is replaced by {"code":-2,"msg":<string C0>}; a reply with a readable
            // code is returned as received.
            if (httpModel != null && httpModel.isVerifySignFailed)
            {
                LogU.error("HttpL", "doRequest verify sign fail", result);
                int code = getCode(result);
                if(code == -1)
                {
                    try
                    {
                        JSONObject obj = new JSONObject();
                        obj.put("code", -2);
                        obj.put("msg", S.getStringById(R.string.C0));
                        result = obj.toString();
                    }
                    catch (Exception e)
                    {
                        LogU.printException(e);
                    }
                }
            }
            return result;
        }
        catch (Exception e)
        {
            LogU.printException(e);
            return "";
        }
    }

    /**
     * Logs the plain JSON before encrypting, so log output holds the readable request. params must
     * not be null.
     */
    public static String buildBody(String url, JSONObject params, String secretKey, boolean token)
    {
        String body = params.toString();
        if(LogU.isEnabled())
            LogU.log("HttpL", url + " request" + (token ? " token" : " no token") + "\n" + body);
        if (S.isNotEmpty(secretKey))
            body = AES.encrypt(body, "AES/CFB/PKCS7Padding", secretKey, getCipherKey());
        return body;
    }

    /**
     * The decrypted key is cached on first call; a later change to isTestEnv does not change it.
     */
    public static String getCipherKey()
    {
        if (S.isEmpty(cipherKey))
            cipherKey = Des.decrypt(isTestEnv ? "wyEGBmQpfF37G22+hXzsMPYF4+4FjJTP" : "1ZAGNx8+h1QszAJfaJ4007X/8f+9ddSU");
        return cipherKey;
    }

    /**
     * Parses with the given isPublic, so passing true would also show the error.
     */
    public static String getErrorMsg(String result, boolean isPublic)
    {
        return ((BaseModel) parseData(new BaseModel(), result, isPublic)).error();
    }

    /**
     * Returns -1 for empty text, invalid JSON or a missing "code".
     */
    public static int getCode(String result)
    {
        if(S.isNotEmpty(result))
        {
            try
            {
                return new JSONObject(result).getInt("code");
            }
            catch (Exception e)
            {
                LogU.printException(e);
                return -1;
            }
        }
        return -1;
    }

    /**
     * Fills and returns the same model instance.
     */
    public static BaseData parseData(BaseData model, String result, boolean isPublic)
    {
        model.setFromNet();
        if(S.isNotEmpty(result))
        {
            try
            {
                JSONObject obj = new JSONObject(result);
                model.setCode(obj.getInt("code"));
                model.setError(obj.optString("msg"));
                // Only msgStyle 1 asks for a dialog; a missing field reads as 0.
                model.setErrorDialog(obj.optInt("msgStyle") == 1);
                JSONObject jData = obj.optJSONObject("data");
                if(jData != null)
                {
                    // A successful reply reads "data" into the model; a failed one keeps the raw
                    // object through setData.
                    if (model.isOK())
                    {
                        model.read(jData);
                        model.setMore(jData);
                    }
                    else
                        model.setData(jData);
                }
            }
            catch (Exception e)
            {
                // Text that isn't JSON or lacks "code" becomes code -3 with a generic message.
                LogU.printException(e);
                model.setCode(-3);
                model.setError(S.getStringById(R.string.x));
            }
        }
        else
            model.setDef();
        // A default model, as from empty text, gets one of two messages depending on
        // NetU.isConnected().
        if(model.isDef())
            model.setError(S.getStringById(NetU.isConnected() ? R.string.X : R.string.B0));
        // Only public calls show failures themselves.
        if(isPublic && !model.isOK())
            model.showError();
        return model;
    }

    /**
     * Only null triggers a reload, so an empty string, as set by setIv(null), is never reloaded.
     */
    public static String getIv()
    {
        if (iv == null)
            iv = DBKeyValue.getSignKey();
        return iv;
    }

    /**
     * Only null triggers a reload; setToken(null) makes the next call read DBKeyValue again.
     */
    public static String getToken()
    {
        if (token == null)
            token = DBKeyValue.getToken();
        return token;
    }

    public static String getFullUrl(String url)
    {
        return HttpHost.getHost() + url;
    }

    /**
     * For example "cache" becomes "xx_cache" in the test environment.
     */
    public static String withTestPrefix(String str)
    {
        return isTestEnv ? ("xx_" + str) : str;
    }

    /**
     * Only the ChannelL.isAbc channel or a debug build may choose; a stored host type 1 means
     * test, any other positive value means production, and 0 or less follows AppL.isDebug(). Every
     * other build is forced to production and stores that choice.
     */
    public static void initEnv()
    {
        if(ChannelL.isAbc || AppL.isDebug())
        {
            int type = DBKeyValue.getHostType();
            if (type > 0)
            {
                isTestEnv = type == 1;
            }
            else
            {
                isTestEnv = AppL.isDebug();
            }
        }
        else
        {
            isTestEnv = false;
            DBKeyValue.setHostType(false);
        }
    }

    /**
     * hasPublicParams is passed as request's token flag. When isPublic is true, codes 1001–1004
     * and 1021 trigger the logout handling, but the reply is still returned to the caller.
     */
    public static String requestCheckLogin(String url, JSONObject params, boolean hasPublicParams, boolean isPublic)
    {
        try
        {
            String result = request(url, params, hasPublicParams);
            if(isPublic)
            {
                // codes that mean the login is no longer valid
                switch (getCode(result))
                {
                    case 1001:
                    case 1002:
                    case 1003:
                    case 1004:
                    case 1021:
                        break;
                    default:
                        return result;
                }
                // The logout event goes out only while the main page exists; otherwise the message
                // is just logged.
                if(ActivityL.hasMainPage())
                    ModuleL.sendEvent("logout", getErrorMsg(result, false));
                else
                    LogU.info("HttpL", "logout", getErrorMsg(result, false));
            }
            return result;
        }
        catch (Exception e)
        {
            LogU.printException(e);
            return "";
        }
    }

    /**
     * null is stored as "" so getIv() won't reload it from DBKeyValue.
     */
    public static void setIv(String Iv)
    {
        if(Iv == null)
            Iv = "";
        iv = Iv;
        DBKeyValue.setSignKey(iv);
    }

    public static void setToken(String token)
    {
        HttpL.token = token;
        DBKeyValue.setToken(token);
    }

    /**
     * Always prefixes the API host, unlike request, which keeps full URLs; the body is sent as
     * plain JSON with the stored token.
     */
    public static String upload(String url, JSONObject params, File file, String fileName)
    {
        return HttpConnect.uploadFile(getFullUrl(url), params.toString(), file, fileName, getToken());
    }
}
