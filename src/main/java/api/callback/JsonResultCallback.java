/*
 * Changes how the reply's "data" is read: it is taken as an object and passed to the abstract
 * onSuccess, which subclasses must implement.
 */
package api.callback;

import com.alibaba.fastjson.JSONObject;

/**
 * BaseResultCallback for replies whose "data" is an object.
 */
public abstract class JsonResultCallback extends BaseResultCallback {

    @Override
    protected void onData(JSONObject json) {
        onSuccess(json.getJSONObject("data"));
    }

    public abstract void onSuccess(JSONObject data);
}
