/*
 * Implements ResultCallback as a small state machine over one field. onBegin resets statusCode,
 * onResponse or onError set it and route to onSuccess or onFailure, and onEnd reports it through
 * onSuccessCode. Subclasses override only the empty hooks they need, and onData decides how "data"
 * is read.
 */
package api.callback;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.JSONArray;

import api.config.ErrorMessages;

/**
 * Splits a reply by its code: "0" hands "data" to onSuccess, any other code hands the code and
 * msg to onFailure, as does a request error (with the ErrorMessages text). onSuccessCode runs
 * last, once either way, with 200 after a success, the server's code or the error code
 * otherwise, or what setStatusCode stored in between.
 */
public abstract class BaseResultCallback implements ResultCallback {

    /**
     * Shared by consecutive requests made with the same callback object; onBegin resets it so one
     * request's failure does not carry into the next.
     */
    private int statusCode = 200;

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    @Override
    public void onBegin() {
        statusCode = 200;
        onBeginRequest();
    }

    @Override
    public void onResponse(JSONObject json) {
        // A body that is not JSON was already reported through onError.
        if (json == null) {
            return;
        }
        // The code is compared as text, and getString turns a numeric 0 in the JSON into "0", so
        // that also matches.
        if ("0".equals(json.getString("code"))) {
            statusCode = 200;
            onData(json);
        } else {
            // A missing code reads as 0 here. For example, {"code":"4001","msg":"x"} gives
            // onFailure(4001, "x") and later onSuccessCode(4001).
            statusCode = json.getIntValue("code");
            onFailure(statusCode, json.getString("msg"));
        }
    }

    @Override
    public void onError(int status) {
        statusCode = status;
        // Codes absent from ErrorMessages.messages give a null message.
        onFailure(status, ErrorMessages.messages.get(status));
    }

    @Override
    public void onEnd() {
        onSuccessCode(statusCode);
    }

    protected void onData(JSONObject json) {
        onSuccess(json.getJSONArray("data"));
    }

    public void onBeginRequest() {
    }

    public void onSuccess(JSONArray data) {
    }

    public void onFailure(int code, String message) {
    }

    public void onSuccessCode(int code) {
    }
}
