package app.ui.listener;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import renvomex.vidsparrow.videomaker.activity.SplashActivity;

/**
 * Takes the ads-config reply: each ad slot it names (a map holding "adsId") goes into
 * SplashActivity.params, where the screens look their slots up.
 */
public class ApiSuccessCallback {
    public static final String[] AD_SLOTS = {"NATIVE1", "NATIVE2", "INTERSTITIAL1", "BANNER1"};

    public final SplashActivity activity;

    public ApiSuccessCallback(SplashActivity activity) {
        this.activity = activity;
    }

    public void onResponse(JSONObject response) throws JSONException {
        for (String slot : AD_SLOTS) {
            JSONObject slotObject = response.optJSONObject(slot);
            if (slotObject != null) {
                Map<String, Object> slotMap = new LinkedHashMap<>();
                Iterator<String> keys = slotObject.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    slotMap.put(key, slotObject.get(key));
                }
                SplashActivity.params.put(slot, slotMap);
            }
        }
    }
}
