/*
 * Shared base for the adsyield adapters. It turns messages and SDK errors into x1.a_2 errors,
 * reports version numbers parsed from dotted strings, and starts the SDK from the "parameter"
 * string of the first mediation configuration. The format adapters call generateAdError whenever a
 * load or show fails.
 */
package com.google.ads.mediation.adsyield;

import J1.b_2;
import J1.k_2;
import J1.v_2;

import android.content.Context;
import android.text.TextUtils;

import com.anythink.core.api.ATSDK;
import com.anythink.core.api.AdError;
import com.google.ads.mediation.adsyield.utils.LogUtil;
import com.google.ads.mediation.adsyield.utils.ParameterUtil;

import java.util.List;

public class BaseAdapter extends J1.a_2 {

    private static final String TAG = "BaseAdapter";

    /**
     * Used for failures found locally, which carry no SDK code, so the code is -1 and the third
     * argument is empty.
     */
    public static x1.a_2 generateAdError(String message) {
        return new x1.a_2(-1, message, "");
    }
    public static x1.a_2 generateAdError(AdError adError) {
        // The SDK code is a string; if it is not a decimal integer, parseInt throws and the catch
        // falls back to code -1 while keeping the full error text.
        try {
            return new x1.a_2(Integer.parseInt(adError.getCode()), adError.getFullErrorInfo(), "");
        }catch (Throwable e) {
            return new x1.a_2(-1, adError.getFullErrorInfo(), "");
        }
    }

    @Override
    public v_2 getSDKVersionInfo() {
        // The "UA_" prefix is removed before splitting on dots; a missing part becomes 0, and a
        // non-numeric part makes parseInt throw out of this method.
        String[] versions = ATSDK.getSDKVersionName().replace("UA_", "").split("\\.");
        int major = versions.length > 0 ? Integer.parseInt(versions[0]):0;
        int minor = versions.length > 1 ? Integer.parseInt(versions[1]):0;
        int micro = versions.length > 2 ? Integer.parseInt(versions[2]):0;
        v_2 versionInfo = new v_2(major, minor, micro);
        LogUtil.debug(TAG, "versionInfo: %s", versionInfo);
        return versionInfo;
    }

    @Override
    public v_2 getVersionInfo() {
        String[] adapterVersion = "1.0.0".split("\\.");
        int major = adapterVersion.length > 0 ? Integer.parseInt(adapterVersion[0]):0;
        int minor = adapterVersion.length > 1 ? Integer.parseInt(adapterVersion[1]):0;
        int micro = adapterVersion.length > 2 ? Integer.parseInt(adapterVersion[2]):0;
        return new v_2(major, minor, micro);
    }

    @Override
    public void initialize(Context context, b_2 initializeListener, List<k_2> list) {

        LogUtil.debug(TAG, "initialize() >>> list size: " + list.size());
        // Only the first configuration is read and later entries are ignored; a missing appId or
        // appKey passes the message to initializeListener.b and skips SDK start.
        if(list.size() > 0) {
            String parameter = list.get(0).a().getString("parameter");
            String appId = ParameterUtil.getAppId(parameter);
            String appKey = ParameterUtil.getAppKey(parameter);

            if(TextUtils.isEmpty(appId) || TextUtils.isEmpty(appKey)) {
                String message = "appId or appKey is empty. appId: " + appId + " appKey: " + appKey;
                LogUtil.error(TAG, message);
                initializeListener.b(message);
                return;
            }
            // initializeWithKeys starts the SDK only if it has not been started yet, but
            // initializeListener.a is still called on every call that gets past the key check.
            SdkInitializer.getInstance().initializeWithKeys(context, appId, appKey);
            initializeListener.a();

        }else {
            String message = "MediationConfiguration list must not be empty.";
            initializeListener.b(message);
        }
    }

}
