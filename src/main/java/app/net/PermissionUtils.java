/*
 * Turns an action code into the runtime permissions it needs, keeps only those not yet granted,
 * and gives the prompt text to show when asking; both public methods take the same codes.
 */
package app.net;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Permissions by action: 2 scan, 3 album, 4 camera.
 */
public class PermissionUtils {

  /**
   * Holds the one code-to-permission table; any code other than 2, 3 or 4 yields null, which
   * getRequiredPermissions passes on.
   */
  private static String[] permissionsOf(int action) {
    switch (action) {
      case 2:
        return new String[]{Manifest.permission.CAMERA};
      case 3:
        return new String[]{Manifest.permission.READ_EXTERNAL_STORAGE};
      case 4:
        return new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
      default:
        return null;
    }
  }

  // The action's permissions not granted yet; empty when all are, null for an unknown action.
  public static String[] getRequiredPermissions(Context context, int action) {
    String[] permissions = permissionsOf(action);
    if (permissions == null) {
      return null;
    }
    List<String> required = new ArrayList<>();
    for (String permission : permissions) {
      // Each permission is checked on its own, so for code 4 with only the camera granted, the
      // result holds just the storage permission.
      if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
        required.add(permission);
      }
    }
    return required.toArray(new String[0]);
  }

  /**
   * Uses the same codes as permissionsOf and has to be changed along with it; an unknown code
   * gives null text.
   */
  public static String getPermissionTips(Context context, int action) {
    switch (action) {
      case 2:
        return "扫一扫需要使用相机，请允许访问相机";
      case 3:
        return "从相册选择图片需要读取存储，请允许访问存储";
      case 4:
        return "拍照需要使用相机并保存照片，请允许访问相机和存储";
      default:
        return null;
    }
  }
}
