/*
 * Adapts MultipartForm to a Volley request. When sending, Volley asks getBodyContentType and
 * getBody, and the body is rebuilt from the form each time getBody is called. parseNetworkResponse
 * decodes the reply bytes to text, and deliverResponse hands that text to the listener. Errors go
 * to the error listener passed to the superclass.
 */
package app.multipart;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.IOException;
import java.io.UnsupportedEncodingException;

import app.net.LogUtil;

/**
 * Sends a MultipartForm as the request body and answers with the response text.
 */
public class MultipartRequest extends Request<String> {
  private final MultipartForm form;
  private final Response.Listener<String> listener;

  public MultipartRequest(int method, MultipartForm form, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
    super(method, url, errorListener);
    this.form = form;
    this.listener = listener;
  }

  @Override
  public String getBodyContentType() {
    return form.getContentType();
  }

  @Override
  public byte[] getBody() throws AuthFailureError {
    try {
      return form.toByteArray();
    } catch (IOException e) {
      // An unreadable file is sent as an empty body; the server then answers with its error.
      LogUtil.logException(e);
      return null;
    }
  }

  @Override
  protected Response<String> parseNetworkResponse(NetworkResponse response) {
    String text;
    try {
      // The charset comes from the reply's Content-Type header, and is UTF-8 when the header names
      // none.
      text = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "UTF-8"));
    } catch (UnsupportedEncodingException e) {
      // Falls back to the platform default charset when the named one is unknown.
      text = new String(response.data);
    }
    // The reply's cache headers are kept, so Volley's cache rules apply to it.
    return Response.success(text, HttpHeaderParser.parseCacheHeaders(response));
  }

  @Override
  protected void deliverResponse(String response) {
    listener.onResponse(response);
  }
}
