/*
 * Reads the application's display metrics on each call to give the screen width, and dp or sp
 * values in whole pixels.
 */
package app.net;

import android.util.DisplayMetrics;

import com.welvonor.catering.DWApplication;

public class DensityUtil {

  private static DisplayMetrics metrics() {
    return DWApplication.getAppContext().getResources().getDisplayMetrics();
  }

  public static int getScreenWidth() {
    return metrics().widthPixels;
  }

  public static int dp2px(float dp) {
    // Rounds half up for positive values: 3 dp at density 1.5 gives (int)(4.5 + 0.5) = 5.
    return (int) (dp * metrics().density + 0.5f);
  }

  public static int spToPx(float sp) {
    // scaledDensity includes the user's font scale, so sizes converted here follow that setting.
    return (int) (sp * metrics().scaledDensity + 0.5f);
  }
}
