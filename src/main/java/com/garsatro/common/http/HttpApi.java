package com.garsatro.common.http;

/**
 * The name some callers use for HL; newRequest here gives an HttpRequest.
 */
public class HttpApi extends HL {

    public static HttpRequest newRequest(String api) {
        return new HttpRequest(api);
    }
}
