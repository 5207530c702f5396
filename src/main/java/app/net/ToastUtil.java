/*
 * Shows short toasts through the application context, so the toast keeps no reference to an
 * activity.
 */
package app.net;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {

  // Empty text shows nothing.
  public static void show(Context context, String msg) {
    if (StringUtils.isNotEmpty(msg)) {
      Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
    }
  }
}
