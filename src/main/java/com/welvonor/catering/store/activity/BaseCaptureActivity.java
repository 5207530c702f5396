package com.welvonor.catering.store.activity;

import android.content.DialogInterface;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;

import com.google.zxing.Result;
import com.welvonor.catering.R;
import com.welvonor.catering.base.activity.DWBaseActivity;

import camera.BeepManager;
import camera.CameraManager;
import camera.CaptureHandler;
import camera.InactivityTimer;

import com.welvonor.catering.common.view.DialogHelper;

import dialog.DialogButtonListener;

import log.ErrorLogger;

import java.io.IOException;
import java.lang.reflect.Field;

/**
 * Base activity that opens the camera for barcode scanning and passes the
 * decoded text to subclasses.
 * 
 */
public abstract class BaseCaptureActivity extends DWBaseActivity implements
		SurfaceHolder.Callback {
	/**
	 * Base class for scanning. It opens the camera when a surface exists, decodes through a
	 * CaptureHandler, and hands the text to onCodeScanned.
	 */
	private static final String TAG = BaseCaptureActivity.class
			.getSimpleName();

	protected SurfaceView capturePreview = null;
	private Rect framingRect = null;
	private boolean hasSurface = false;
	private InactivityTimer inactivityTimer;
	private BeepManager beepManager;
	private CameraManager cameraManager;
	private CaptureHandler captureHandler;
	protected RelativeLayout captureContainer;
	protected RelativeLayout captureCropView;

	@Override
	public Handler getHandler() {
		return captureHandler;
	}

	public CameraManager getCameraManager() {
		return cameraManager;
	}

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);

		// Keeps the screen on while the scanner is showing.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		showTitleBar(false);

		inactivityTimer = new InactivityTimer(this);
		beepManager = new BeepManager(this);
	}

	@Override
	protected void onResume() {
		
		super.onResume();

		// A new CameraManager is created on every resume, because onPause closes the driver of the
		// previous one.
		cameraManager = new CameraManager(getApplication());

		// The handler is cleared so that openCamera creates a fresh one for this resume.
		captureHandler = null;

		if (hasSurface) {
			// The activity was paused but not stopped, so the surface still
			// exists. Therefore
			// surfaceCreated() won't be called, so init the camera here.
			openCamera(capturePreview.getHolder());
		} else {
			// Install the callback and wait for surfaceCreated() to init the
			// camera.
			capturePreview.getHolder().addCallback(this);
		}

		inactivityTimer.start();
	}

	@Override
	protected void onPause() {
		// The decode handler is stopped synchronously before the camera driver closes, so no
		// decode work runs against a closed camera.
		if (captureHandler != null) {
			captureHandler.quitSynchronously();
			captureHandler = null;
		}
		inactivityTimer.cancel();
		beepManager.close();
		cameraManager.closeDriver();
		// If the surface was never created, the callback added in onResume is removed so it cannot
		// open the camera after the pause. If the surface exists, the callback stays registered so
		// that surfaceDestroyed can clear hasSurface.
		if (!hasSurface) {
			capturePreview.getHolder().removeCallback(this);
		}
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		inactivityTimer.shutdown();
		super.onDestroy();
	}

	protected TranslateAnimation createScanLineAnimation() {
		// The line moves from the top to 90% of the parent's height, with no horizontal movement.
		TranslateAnimation tAnim = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0,
				Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT, 0f,
				Animation.RELATIVE_TO_PARENT, 0.9f);
		tAnim.setDuration(4500);
		// The animation repeats forever, and each pass jumps back to the top rather than
		// reversing.
		tAnim.setRepeatCount(Animation.INFINITE);
		tAnim.setRepeatMode(Animation.RESTART);
		return tAnim;
	}

	/**
	 * A valid barcode has been found, so give an indication of success and
	 * pass on the result.
	 *
	 * @param rawResult
	 *            The contents of the barcode.
	 *
	 * @param bundle
	 *            The extras
	 */
	public void handleDecode(Result rawResult, Bundle bundle) {
		inactivityTimer.onActivity();

		beepManager.playBeepSoundAndVibrate();
		// Decoding resumes after 2 s, so the same code is not read again at once.
		restartPreviewAfterDelay(2000L);

		onCodeScanned(rawResult.getText());
	}

	private void openCamera(SurfaceHolder surfaceHolder) {
		if (surfaceHolder == null) {
			throw new IllegalStateException("No SurfaceHolder provided");
		}
		// Both onResume and surfaceCreated can reach this method, and this check keeps the driver
		// from being opened twice.
		if (cameraManager.isOpen()) {
			return;
		}
		try {
			cameraManager.openDriver(surfaceHolder);
			if (captureHandler == null) {
				captureHandler = new CaptureHandler(this, cameraManager,
						768);
			}
			// This must run after openDriver, because it reads the camera resolution.
			calculateFramingRect();
		} catch (IOException ioe) {
			showCameraErrorDialog();
		} catch (RuntimeException e) {
			showCameraErrorDialog();
		}
	}

	private void showCameraErrorDialog() {
		// Display the open Camera errors to the user.
		new DialogHelper().showConfirm(
				BaseCaptureActivity.this,
				getString(R.string.camera_open_fail_tips),
				getString(R.string.camera_open_fail), true,
				new DialogButtonListener() {
					@Override
					public void onClick(DialogInterface dialog) {
						dialog.dismiss();
					}
				});
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		if (!hasSurface) {
			hasSurface = true;
			openCamera(holder);
		}
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		hasSurface = false;

	}

	public void restartPreviewAfterDelay(long delayMS) {
		// When the camera is paused or failed to open there is no handler, and this does nothing.
		if (captureHandler != null) {
			captureHandler.sendEmptyMessageDelayed(R.id.restart_preview,
					delayMS);
		}
	}

	/**
	 * The scan area mapped into camera preview coordinates.
	 *
	 * @return the rectangle, or null before the camera has been opened
	 */
	public Rect getFramingRect() {
		return framingRect;
	}

	private void calculateFramingRect() {
		final int cameraHeight = cameraManager.getCameraResolution().y;
		final int cameraWidth = cameraManager.getCameraResolution().x;

		final int[] local = new int[2];
		captureCropView.getLocationInWindow(local);
		final int x = local[0];
		final int y = local[1] - getStatusBarHeight();
		
		final int width = captureCropView.getWidth();
		final int height = captureCropView.getHeight();
		final int rootLayoutWidth = captureContainer.getWidth();
		final int rootLayoutHeight = captureContainer.getHeight();

		// Scale the scan area into camera coordinates and store in the framingRect
		final int left = x * cameraHeight / rootLayoutWidth;
		final int top = y * cameraWidth / rootLayoutHeight;
		final int right = left + width * cameraHeight / rootLayoutWidth;
		final int bottom = top + height * cameraWidth / rootLayoutHeight;
		framingRect = new Rect(left, top, right, bottom);
	}

	private int getStatusBarHeight() {
		int result = 0;

		try {
			// internal status bar height resource id
			Class<?> c = Class.forName("com.android.internal.R$dimen");
			Object obj = c.newInstance();
			Field field = c.getField("status_bar_height");
			int x = Integer.parseInt(field.get(obj).toString());
			result = getResources().getDimensionPixelSize(x);
		} catch (Exception e) {
			ErrorLogger.log(e);
		}

		return result;
	}

	protected void startCameraPreview() {
		if (cameraManager != null) {
			cameraManager.startPreview();
		}
	}

	protected void stopCameraPreview() {
		if (cameraManager != null) {
			cameraManager.stopPreview();
		}
	}

	protected void openFlash() {
		if (cameraManager != null) {
			cameraManager.openFlash();
		}
	}

	protected void closeFlash() {
		if (cameraManager != null) {
			cameraManager.closeFlash();
		}
	}

	/* abstract methods */

	public abstract void onCodeScanned(String barCode);

}
