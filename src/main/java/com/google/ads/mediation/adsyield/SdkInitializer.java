/*
 * Process-wide singleton that starts ATSDK once. initialize reads app_id and app_key from the JSON
 * "parameter" string of the configuration and resets its flag when either is missing, so a later
 * call can retry. initializeWithKeys takes the keys directly. Before init, both paths pass the SDK
 * a map with a mediation_platform entry. Both are synchronized, so the initialized flag is read
 * and changed by one thread at a time.
 */
package com.google.ads.mediation.adsyield;

import J1.c_2;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.anythink.core.api.ATSDK;
import com.google.ads.mediation.adsyield.utils.LogUtil;
import com.google.ads.mediation.adsyield.utils.ParameterUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Singleton class for initializing ATSDK.
 */
public class SdkInitializer {

    /**
     * Guarded by the instance lock; it is set before the work starts and cleared only by
     * initialize when keys are missing.
     */
    private boolean initialized = false;
    private static volatile SdkInitializer instance;

    /**
     * Inits ATSDK.
     */
    public synchronized void initialize(c_2 configuration) {
        if (!initialized) {
            initialized = true;
            String parameter = configuration.c().getString("parameter");
            String appid = "";
            String appKey = "";
            try {
                JSONObject param = new JSONObject(parameter);
                try {
                    appid = param.optString("app_id", "");
                    appKey = param.optString("app_key", "");
                } catch (Throwable e) {
                    Log.e(ParameterUtil.class.getSimpleName(), "appid, appkey >>> failed: " + e.getMessage());
                }

            }catch (Throwable e) {
                // Unparsable parameter leaves both keys empty.
            }

            if(TextUtils.isEmpty(appid) || TextUtils.isEmpty(appKey)) {
                // Clearing the flag lets a later request with a correct configuration try again.
                initialized = false;
                Log.e(ParameterUtil.class.getSimpleName(), "Appid, Appkey is empty, please check the confiugration in Admob ");
                return ;
            }

            Map<String, Object> networkMap = new HashMap<>();
            networkMap.put("mediation_platform", "admob");

            ATSDK.initCustomMap(networkMap);

            ATSDK.init(configuration.a(), appid, appKey);
        }
    }

    public synchronized void initializeWithKeys(Context context, String appId, String appKey) {
        // The log flag is refreshed on every call, even when the SDK is already started.
        LogUtil.debugEnabled = ATSDK.isNetworkLogDebug();
        if (!initialized) {
            initialized = true;
            Map<String, Object> networkMap = new HashMap<>();
            networkMap.put("mediation_platform", "admob");

            ATSDK.initCustomMap(networkMap);
            ATSDK.init(context, appId, appKey);
        }
    }

    public static SdkInitializer getInstance() {
        // Double-checked locking: the volatile field makes the outer check see a fully built
        // instance, and the lock stops two threads from creating two.
        if(instance == null) {
            synchronized (SdkInitializer.class) {
                if(instance == null) {
                    instance = new SdkInitializer();
                }
            }
        }
        return instance;
    }
}
