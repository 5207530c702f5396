/*
 * Stand-in for the unserved Getui push SDK, with no push network: it keeps this client's id
 * (made at the first initialize) and its alias in SharedPreferences, and hands a pass-through
 * payload given to sendTransmitMessage to the registered intent service.
 */
package com.igexin.sdk;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.igexin.sdk.message.GTTransmitMessage;

import java.util.UUID;

public class PushManager {

    private static final PushManager INSTANCE = new PushManager();

    private GTIntentService intentService;

    public static PushManager getInstance() {
        return INSTANCE;
    }

    private SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("getui_push", Context.MODE_PRIVATE);
    }

    /**
     * Gives this client an id if it has none and starts the app's push service.
     */
    public void initialize(Context context, Class<? extends PushService> serviceClass) {
        if (getClientid(context) == null) {
            prefs(context).edit().putString("clientid", UUID.randomUUID().toString().replace("-", "")).apply();
        }
        context.startService(new Intent(context, serviceClass));
    }

    /**
     * Makes the service that receives messages from now on, and hands it the client id.
     */
    public void registerPushIntentService(Context context, Class<? extends GTIntentService> serviceClass) {
        try {
            // The Getui SDK runs this class as a service declared in the manifest; this stub only
            // makes it by reflection, so Android never creates or starts it and Service callbacks
            // such as onCreate never run.
            intentService = serviceClass.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(e);
        }
        intentService.attach(context.getApplicationContext());
        String clientId = getClientid(context);
        if (clientId != null) {
            intentService.onReceiveClientId(context.getApplicationContext(), clientId);
        }
    }

    public String getClientid(Context context) {
        return prefs(context).getString("clientid", null);
    }

    public boolean bindAlias(Context context, String alias) {
        prefs(context).edit().putString("alias", alias).apply();
        return true;
    }

    /**
     * Removes the alias if this client holds it. There is only this client, so isSelf changes
     * nothing.
     */
    public boolean unBindAlias(Context context, String alias, boolean isSelf) {
        if (!alias.equals(prefs(context).getString("alias", null))) {
            return false;
        }
        prefs(context).edit().remove("alias").apply();
        return true;
    }

    /**
     * Hands a pass-through payload to the registered intent service, as a message arriving for
     * this client would be. Returns false when no service is registered.
     */
    public boolean sendTransmitMessage(Context context, byte[] payload) {
        if (intentService == null) {
            return false;
        }
        GTTransmitMessage message = new GTTransmitMessage(UUID.randomUUID().toString(), UUID.randomUUID().toString(), payload);
        intentService.onReceiveMessageData(context.getApplicationContext(), message);
        return true;
    }
}
