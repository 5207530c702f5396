/*
 * Sends signed POST requests and multipart uploads through one shared Volley RequestQueue and
 * reports results to a ResultCallback. buildParams merges the caller's fields with fixed app
 * fields, a millisecond timestamp and, optionally, the stored token, and the JSON of that map is
 * signed into a "sign" header. Each request calls onBegin before it is queued, then onResponse or
 * onError, and onEnd last. Responses are parsed with fastjson, and transport errors and parse
 * failures are reported with two different negative codes.
 */
package app.net;

import api.callback.ResultCallback;
import app.multipart.MultipartForm;
import app.multipart.MultipartRequest;
import app.session.SessionManager;
import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.welvonor.catering.DWApplication;

import java.io.File;
import java.util.Date;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Map;

public class VolleyHttpClient {
  private static final String TAG = VolleyHttpClient.class.getSimpleName();

  /**
   * clearInstance only drops this reference; the next getInstance builds a new client, whose queue
   * is created on first use.
   */
  private static VolleyHttpClient instance;
  private RequestQueue requestQueue;

  public static VolleyHttpClient getInstance() {
    if (instance == null) {
      instance = new VolleyHttpClient();
    }
    return instance;
  }

  public static void clearInstance() {
    instance = null;
  }

  /**
   * Built from the application context on first use, so Volley isn't touched until a request is
   * sent.
   */
  private RequestQueue getRequestQueue() {
    if (requestQueue == null) {
      requestQueue = Volley.newRequestQueue(DWApplication.getInstance());
    }
    return requestQueue;
  }

  private <T> void addRequestWithTag(final Request<T> req, String tag) {
    // Falls back to the class tag when none is given, so cancelAll(TAG) also covers such requests.
    req.setTag(StringUtils.isEmpty(tag) ? TAG : tag);

    getRequestQueue().add(req);
  }

  private <T> void addRequest(final Request<T> req) {
    req.setTag(TAG);

    getRequestQueue().add(req);
  }

  private void cancelAll(Object tag) {
    // Does nothing before the first request, since the queue is created lazily.
    if (requestQueue != null) {
      requestQueue.cancelAll(tag);
    }
  }

  /**
   * Both postParams overloads set checkSession, which adds the token and also enables the session
   * check on the response.
   */
  public void postParams(final String url, final Map<String, String> postParams, final ResultCallback callback) {
    postSignedParams(true, false, url, postParams, callback);
  }

  public void postParams(final boolean addSession, final String url, final Map<String, String> postParams, final ResultCallback callback) {
    postSignedParams(true, addSession, url, postParams, callback);
  }

  public void postSignedParams(final boolean checkSession, final boolean addSession, final String url, final Map<String, String> postParams, final ResultCallback callback) {
    // checkSession doubles as buildParams' addToken flag, so it decides whether the token is
    // included and signed. The timestamp changes on every call, so the sign differs even for
    // identical params.
    final Map<String, String> newPostParams = buildParams(postParams, checkSession);

    // IdentityHashMap compares keys by reference; the literal keys here are distinct objects, so
    // it acts like a normal map.
    final Map<String, String> headers = new IdentityHashMap<>();
    String jsonStr = com.alibaba.fastjson.JSON.toJSONString(newPostParams);
    String key = StringUtils.sign(jsonStr);
    Logger.debug("jsonStr: " + key);
    headers.put("sign", key);
    headers.put("Charset", "UTF-8");
    Logger.info("post request header:" + headers);

    sendPostRequest(checkSession, addSession,url, newPostParams, headers, callback);
  }

  public void sendPostRequest(final boolean checkSession, final boolean addSession, final String url, final Map<String, String> postParams, final Map<String, String> headers, final ResultCallback callback) {
    StringRequest req = new StringRequest(Request.Method.POST, url,
        new com.android.volley.Response.Listener<String>() {
          @Override
          public void onResponse(String response) {
            Logger.debug("onResponse url:" + url);
            Logger.debug(TAG, response);
            try {
              com.alibaba.fastjson.JSONObject json = com.alibaba.fastjson.JSON.parseObject(response);

              // When checkSession is set and the err field equals the compared literal, the
              // session manager's error handling runs, and the callback still receives the JSON.
              // With checkSession set, a null parse result throws here and reaches onError through
              // the catch rather than the null branch below, with the same code.
              if (checkSession && "".equals(json.getString("err"))) {
                SessionManager.getInstance().handleSessionError();
              }

              if (json == null && callback != null) {
                callback.onError(-14002110);
              } else if (callback != null) {   // callback 可能为空
                callback.onResponse(json);
              }
            } catch (Exception e) {
              // Also catches exceptions thrown by callback.onResponse, so a callback failure is
              // followed by an onError call.
              Logger.error(TAG, e.getLocalizedMessage());
              LogUtil.logException(e);   // 捕捉异常
              if (callback != null) {
                callback.onError(-14002110);
              }
            } finally {
              if (callback != null) {
                callback.onEnd();
              }
            }
          }
        },
        new com.android.volley.Response.ErrorListener() {
          @Override
          public void onErrorResponse(VolleyError error) {
            Logger.debug("onErrorResponse url:" + url);
            LogUtil.logException(error);
            Logger.debug(TAG, "Error: msg=> " + error.getMessage());
            if (error instanceof NetworkError) {

            } else if (error instanceof NoConnectionError) {

            }

            if (error instanceof TimeoutError) {
              // 超时
            }

            // Every Volley error, whatever its type, is reported with one code and then onEnd.
            if (callback != null) {
              callback.onError(-14002113);
            }

            if (callback != null) {
              callback.onEnd();
            }
          }

        }) {
      // 为下面请求添加额外参数
      @Override
      protected Map<String, String> getParams() throws AuthFailureError {
        Logger.info("url: " + url);
        Logger.info("postParams" + (postParams == null ? null : postParams.keySet()));
        // Volley form-encodes this map as the POST body; it is the merged map, with app fields and
        // token.
        return postParams;
      }

      // 修改请求头
      @Override
      public Map<String, String> getHeaders() throws AuthFailureError {
        return headers;
      }
    };

    // onBegin runs before the request is queued, so it precedes any listener call.
    if (callback != null) {   // callback 可能为空
      callback.onBegin();   // 请求开始
    }

    // 设置超时时间, 不重试
    req.setRetryPolicy(new DefaultRetryPolicy(10000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

    // 添加请求
    addRequest(req);
  }

  public void uploadFile(final String url, File file, final ResultCallback callback) {
    // Uploads always include the token, and their response is not checked for session errors.
    final Map<String, String> newPostParams = buildParams(new HashMap<String, String>(), true);

    final Map<String, String> headers = new HashMap<>();
    String jsonStr = com.alibaba.fastjson.JSON.toJSONString(newPostParams);
    headers.put("sign", StringUtils.sign(jsonStr));

    MultipartForm form = new MultipartForm();
    for (String name : newPostParams.keySet()) {
      form.addStringPart(name, newPostParams.get(name));
    }
    form.addFilePart("file", file);

    MultipartRequest req = new MultipartRequest(Request.Method.POST, form, url
        , new com.android.volley.Response.Listener<String>() {
      @Override
      public void onResponse(String response) {
        try {
          com.alibaba.fastjson.JSONObject json = com.alibaba.fastjson.JSON.parseObject(response);

          Logger.debug("response url:" + url);
          Logger.debug(TAG, "response json:" + json);
          if (callback != null) {   // callback 可能为空
            // The response text is parsed again for the callback, separately from the object
            // logged above.
            callback.onResponse(com.alibaba.fastjson.JSON.parseObject(response));
          }
        } catch (Exception e) {
          Logger.error(TAG, e.getLocalizedMessage());
          if (callback != null) {
            callback.onError(-14002110);
          }
        } finally {
          if (callback != null) {   // callback 可能为空
            callback.onEnd();
          }
        }
      }
    }, new com.android.volley.Response.ErrorListener() {
      @Override
      public void onErrorResponse(VolleyError error) {
        Logger.debug("onErrorResponse url:" + url);
        Logger.debug(TAG, "Error:" + error.getMessage());
        if (error instanceof NetworkError) {
        } else if (error instanceof NoConnectionError) {
        }

        if (error instanceof TimeoutError) {
        }

        if (callback != null) {
          callback.onError(-14002113);
        }

        if (callback != null) {
          callback.onEnd();
        }
      }
    }) {
      @Override
      public Map<String, String> getHeaders() throws AuthFailureError {
        Logger.info("headers: " + headers);
        return headers;
      }
    };

    if (callback != null) {   // callback 可能为空
      callback.onBegin();   // 请求开始
    }

    addRequest(req);
  }

  private Map<String, String> buildParams(Map<String, String> old, boolean addToken) {
    // Copies into a new map, leaving the caller's map unmodified; null or empty input yields only
    // the added fields. Keys compare by reference, so a caller key that equals an added name but
    // is a different String object stays alongside it instead of being replaced.
    final Map<String, String> newPostParams = new IdentityHashMap<>();
    if (old != null && !old.isEmpty()) {   // 合并参数
      newPostParams.putAll(old);
    }
    newPostParams.put("app_id", "11");
    newPostParams.put("app_key", "");
    // Milliseconds since the epoch, as decimal text.
    newPostParams.put("timestamp", "" + (new Date().getTime()));
    if (addToken) {
      // Reads the stored token, or the given default when none is saved.
      newPostParams.put("token", Prefs.getString("token", ""));
    }
    return newPostParams;
  }

}
