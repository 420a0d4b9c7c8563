package com.garsatro.common.http;

/**
 * The request type HttpApi hands out: an HR whose chained putLong keeps this type.
 */
public class HttpRequest extends HR {

    public HttpRequest(String url) {
        super(url);
    }

    @Override
    public HttpRequest putLong(String key, long value) {
        super.putLong(key, value);
        return this;
    }
}
