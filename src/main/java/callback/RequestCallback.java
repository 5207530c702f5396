/*
 * Adapter for code that implements the renamed methods: each ResultCallback event is forwarded at
 * once with its argument unchanged, so the order and thread of the calls are those of whatever
 * drives the ResultCallback.
 */
package callback;

import com.alibaba.fastjson.JSONObject;

import api.callback.ResultCallback;

/**
 * ResultCallback under other names: onStart, onSuccess with the whole reply, onFailure with the
 * error code, onFinish.
 */
public abstract class RequestCallback implements ResultCallback {

    @Override
    public void onBegin() {
        onStart();
    }

    @Override
    public void onResponse(JSONObject json) {
        onSuccess(json);
    }

    @Override
    public void onError(int status) {
        onFailure(status);
    }

    @Override
    public void onEnd() {
        onFinish();
    }

    public abstract void onStart();

    public abstract void onSuccess(JSONObject json);

    public abstract void onFailure(int code);

    public abstract void onFinish();
}
