package app.session;

import android.content.Context;

import app.net.Logger;

/**
 * Singleton class to track screen views and user's interaction events.
 */
public class AnalyticsTracker {

	private static AnalyticsTracker instance = null;
	private static final String TAG = AnalyticsTracker.class.getSimpleName();
	@SuppressWarnings("unused")
	private Context context;

	/**
	 * Returns the shared instance, creating it on first use.
	 */
	public static AnalyticsTracker getInstance(Context context) {
		// Only the first context is kept; contexts passed on later calls are ignored.
		if (instance == null) 
			instance = new AnalyticsTracker(context);

		return instance;
	}

	/**
	 * Public, so callers can create instances apart from the shared one.
	 */
	public AnalyticsTracker(Context context) {
		this.context = context;
	}

	/**
	 * Logs the screen name.
	 */
	public void logScreenName(String screenName) {
		Logger.info(TAG, "Setting screen name: " + screenName);
	}

	/**
	 * Logs an event with its category and action.
	 */
	public void logEvent(String category, String action) {
		// Events log at debug level, while screen names log at info.
		Logger.debug(TAG, "trace category : " + category + " action : " + action);
	}

	/**
	 * Currently does nothing.
	 */
	public void initialize(Context context) {
	}
}
