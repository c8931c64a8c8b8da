package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Firebase Messaging's RemoteMessage: a received message, read from its Bundle as
 * FCM delivers it. The data payload is every key not reserved by FCM ("google.", "gcm.",
 * "from", "message_type", "collapse_key"); the notification payload is the "gcm.notification."
 * (or short "gcm.n.") keys.
 */
public final class RemoteMessage {

    /**
     * This stub has no getFrom, getMessageId or other getters beyond getData and getNotification,
     * unlike Firebase Messaging.
     */
    private final Bundle bundle;
    private Map<String, String> data;

    public RemoteMessage(Bundle bundle) {
        this.bundle = bundle;
    }

    public Map<String, String> getData() {
        if (data == null) {
            data = new HashMap<>();
            for (String key : bundle.keySet()) {
                Object value = bundle.get(key);
                if (value instanceof String && !key.startsWith("google.") && !key.startsWith("gcm.")
                        && !key.equals("from") && !key.equals("message_type") && !key.equals("collapse_key")) {
                    data.put(key, (String) value);
                }
            }
        }
        return data;
    }

    /** The notification payload, or null when the message carries none. */
    public Notification getNotification() {
        for (String key : bundle.keySet()) {
            if (key.startsWith("gcm.notification.") || key.startsWith("gcm.n.")) {
                return new Notification(bundle);
            }
        }
        return null;
    }

    /** The notification payload of a message. */
    public static class Notification {

        private final String body;

        Notification(Bundle bundle) {
            String value = bundle.getString("gcm.n.body");
            this.body = value != null ? value : bundle.getString("gcm.notification.body");
        }

        public String getBody() {
            return body;
        }
    }
}
