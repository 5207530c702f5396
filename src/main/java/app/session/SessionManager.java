/*
 * Keeps the account, merchant and selected store as lazily loaded cached fields mirrored in Prefs
 * under "user", "merchant" and "selectedStore". Save methods write JSON to Prefs first, then
 * convert it into the cached object; getters reload from Prefs only while their field is null, so
 * after clearInstance or a restart the next getter call rebuilds state from storage. Account
 * update methods change the cached object and rewrite the whole "user" entry. clearSession drops
 * stored keys and caches, and isLoggedIn needs both a stored token and a loadable store id.
 */
package app.session;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.welvonor.catering.common.model.Account;
import com.welvonor.catering.common.model.Merchant;
import com.welvonor.catering.store.model.Store;

import app.bean.ToggleBean;
import app.net.Logger;
import app.net.Prefs;
import app.net.StringUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * Persists client session and stores data in-memory.
 */
public class SessionManager {

	/**
	 * Created on the first getInstance call; clearInstance drops it so the next call builds an
	 * empty manager that reloads from Prefs.
	 */
	private static SessionManager instance = null;
	private static final String TAG = SessionManager.class.getSimpleName();

	/**
	 * Each cache is null until saved or first read from Prefs, and null again after clearSession.
	 */
	private Account account;
	private Merchant merchant;
	private Store store;

	public static SessionManager getInstance() {
		if (instance == null) {
			instance = new SessionManager();
		}

		return instance;
	}

	private SessionManager() {}

	public static void clearInstance() {
		instance = null;
	}

	/**
	 * Prefs is written before conversion, so if conversion throws, the "user" entry is already
	 * replaced while the cached account keeps its old value and false is returned.
	 */
	public boolean saveAccount(JSONObject json) {
		boolean result = true;
		if (StringUtils.isEmpty(json.toString())) {
			result = false;
		}
		else {
			try {
				Prefs.putString("user", json.toString());
				account = JSON.toJavaObject(json, Account.class);
			} catch (Exception e) {
				Logger.error(TAG, e.getLocalizedMessage());
				result = false;
			}
		}
		return result;
	}

	/**
	 * Goes through getAccount so a cold cache is filled from Prefs; only the exact string "1"
	 * counts as set.
	 */
	public boolean hasGesturePassword() {
		Account account = getAccount();
		return account != null && "1".equals(account.getGesture_password_status());
	}

	/**
	 * Like the three update methods below, acts only on the cached field without loading from
	 * Prefs; when set, the whole account is serialized back over the "user" entry.
	 */
	public void updateSex(String sex) {
		if (account != null) {
			account.setSex(sex);
			Prefs.putString("user", JSON.toJSONString(account));
		}
	}

	public void updateHeaderImg(String headerImg) {
		if (account != null) {
			account.setHeader_img(headerImg);
			Prefs.putString("user", JSON.toJSONString(account));
		}
	}

	public void updateNickname(String nickname) {
		if (account != null) {
			account.setNickname(nickname);
			Prefs.putString("user", JSON.toJSONString(account));
		}
	}

	public void updateGesturePasswordStatus(String gesturePasswordStatus) {
		if (account != null) {
			account.setGesture_password_status(gesturePasswordStatus);
			Prefs.putString("user", JSON.toJSONString(account));
		}
	}

	public boolean saveMerchant(JSONObject json) {
		boolean result = true;
		if (StringUtils.isEmpty(json.toString())) {
			result = false;
		}
		else {
			try {
				Prefs.putString("merchant", json.toString());
				merchant = JSON.toJavaObject(json, Merchant.class);
			} catch (Exception e) {
				Logger.error(TAG, e.getLocalizedMessage());
				result = false;
			}
		}
		return result;
	}

	/**
	 * A null store returns false and leaves Prefs untouched; otherwise the store is round-tripped
	 * through its JSON text, so the cache holds a new object built from what was stored, not the
	 * caller's instance.
	 */
	public boolean saveSelectedStore(Store store) {
		boolean result = true;
		if (store == null) {
			result = false;
		}
		else {
			try {
				String storeJson = JSON.toJSONString(store);
				Prefs.putString("selectedStore", storeJson);
				this.store = JSON.toJavaObject(JSON.parseObject(storeJson), Store.class);
			} catch (Exception e) {
				Logger.error(TAG, e.getLocalizedMessage());
				result = false;
			}
		}
		return result;
	}

	/**
	 * While the field is null every call re-reads "user"; a failed parse is only logged and null
	 * is returned, so callers must handle null.
	 */
	public Account getAccount() {
		if (account == null) {
			try {
				JSONObject json = JSON.parseObject(Prefs.getString("user", ""));
				account = JSON.toJavaObject(json, Account.class);
			} catch (Exception e) {
				Logger.error(TAG, e.getLocalizedMessage());
			}
		}

		return account;
	}

	/**
	 * Same lazy load as getAccount, from the "merchant" entry.
	 */
	public Merchant getMerchant() {
		if (merchant == null) {
			try {
				JSONObject json = JSON.parseObject(Prefs.getString("merchant", ""));
				merchant = JSON.toJavaObject(json, Merchant.class);
			} catch (Exception e) {
				Logger.error(TAG, e.getLocalizedMessage());
			}
		}

		return merchant;
	}

	/**
	 * Same lazy load as getAccount, from the "selectedStore" entry.
	 */
	public Store getStore() {
		if (store == null) {
			try {
				JSONObject json = JSON.parseObject(Prefs.getString("selectedStore", ""));
				store = JSON.toJavaObject(json, Store.class);
			} catch (Exception e) {
				Logger.error(TAG, e.getLocalizedMessage());
			}
		}

		return store;
	}

	/**
	 * Null whenever no store can be loaded; isLoggedIn relies on this.
	 */
	public String getStoreId() {
		Store store = getStore();
		return store == null ? null : store.getId();
	}

	public String getStoreType() {
		Store store = getStore();
		return store == null ? null : store.getType();
	}

	public String getShopIdStr() {
		Store store = getStore();
		return store == null ? null : store.getShop_id_str();
	}

	/**
	 * Removes the stored session keys and all three caches, but leaves "accountVersion" in Prefs.
	 */
	public void clearSession() {
		Prefs.remove("token");
		Prefs.remove("merchant");
		Prefs.remove("user");
		Prefs.remove("selectedStore");
		Prefs.remove("accountPayType");
		Prefs.remove("last_call_msg_id");
		this.account = null;
		this.merchant = null;
		this.store = null;
	}

	/**
	 * The server took the token as expired: clears the session and posts the logout event that
	 * DWFrameworkActivity answers by opening login.
	 */
	public void handleSessionError() {
		// Clearing before posting means any subscriber reacting to the event already sees the
		// logged-out state.
		clearSession();
		EventBus.getDefault().post(new ToggleBean());
	}

	public boolean isLoggedIn() {
		// Example: a saved token with no "selectedStore" entry makes getStoreId return null, so
		// this returns false.
		return StringUtils.isNotEmpty(Prefs.getString("token", "")) && getStoreId() != null;
	}

	public String getAccountPayType() {
		// "3" comes back whenever nothing is stored, including after clearSession removes the key.
		return Prefs.getString("accountPayType", "3");
	}

	public void setAccountPayType(String accountPayType) {
		Prefs.putString("accountPayType", accountPayType);
	}

	public String getAccountVersion() {
		// "1" comes back whenever nothing is stored; clearSession does not remove this key.
		return Prefs.getString("accountVersion", "1");
	}

	public void setAccountVersion(String accountVersion) {
		Prefs.putString("accountVersion", accountVersion);
	}

	public String getMerchantType() {
		// Returns an empty string rather than null when no account can be loaded.
		return getAccount() != null ? getAccount().getType() : "";
	}
}
