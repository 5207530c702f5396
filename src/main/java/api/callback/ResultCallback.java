/*
 * Lets each callback decide how to read a reply, while the request client drives the four calls in
 * a fixed order for every request.
 */
package api.callback;

import com.alibaba.fastjson.JSONObject;

/**
 * What VolleyHttpClient calls for one request: onBegin before it is queued, onResponse with the
 * parsed reply (null when the body is not JSON), onError with a code from ErrorMessages, and
 * onEnd last, once either way.
 */
public interface ResultCallback {

    void onBegin();

    void onResponse(JSONObject json);

    void onError(int status);

    void onEnd();
}
