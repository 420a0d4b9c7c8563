/*
 * Holds one okhttp reply: its body text and the "nonce", "sign" and "timestamp" headers, all read
 * when the object is built. verifySign then rebuilds the signed text from these and checks it with
 * HMAC, setting isVerifySignFailed, which HttpL.request reads.
 */
package com.garsatro.common.http;

import com.garsatro.common.S;
import com.garsatro.common.encrypt.Base64;
import com.garsatro.common.encrypt.HMAC;
import com.garsatro.common.encrypt.MD5;
import com.garsatro.common.model.base.BaseModel;
import com.garsatro.common.util.LogU;

import java.nio.charset.StandardCharsets;

import okhttp3.Response;

public class HttpResultModel extends BaseModel
{
    private static final String TAG = "HttpResultM";

    /**
     * Never null after the constructor; "" when the body could not be read.
     */
    public String result;
    /**
     * Value of the "nonce" header, not the HMAC key passed to verifySign.
     */
    public String secretKey;
    public String sign;
    public String timestamp;
    /**
     * Stays false unless verifySign runs with a key and the check fails.
     */
    public boolean isVerifySignFailed;

    /**
     * Reading the body consumes it, so each Response can back only one of these objects.
     */
    public HttpResultModel(Response response)
    {
        try
        {
            result = response.body().string();
            secretKey = response.header("nonce");
            sign = response.header("sign");
            timestamp = response.header("timestamp");
        }
        catch (Exception e)
        {
            LogU.printException(e);
        }
        if(result == null)
            result = "";
    }

    /**
     * @param secretKey 签名密钥 (用于Hmac)
     */
    public void verifySign(String tag, String secretKey)
    {
        // No key means no check, and the flag stays false.
        if(S.isEmpty(secretKey))
            return;
        // A reply missing either header counts as failed.
        if(S.isEmpty(sign) || S.isEmpty(timestamp))
        {
            LogU.debug(TAG, tag + " getResult verifySign missing sign or timestamp");
            isVerifySignFailed = true;
            return;
        }
        // The signed text is "nonce=<header or empty>&timestamp=<ts>&content=<MD5 of the Base64 of
        // the UTF-8 body>".
        String signBase = "nonce=" + (S.isEmpty(this.secretKey)? "" : this.secretKey)
                + "&timestamp=" + timestamp + "&content="
                + MD5.getMD5(Base64.encode(result.getBytes(StandardCharsets.UTF_8)));
        // The parameter secretKey is the HMAC key here, while the signed text uses the nonce
        // header field of the same name.
        boolean verifyResult = HMAC.verify(secretKey, signBase, sign);
        if (!verifyResult)
        {
            LogU.debug(TAG, tag + " getResult verifySign failed " + signBase);
            isVerifySignFailed = true;
        }
    }

}
