package com.onesignal;

import android.content.Context;

/**
 * Stand-in for the OneSignal 3.x push SDK, which is not served here: it keeps the init and
 * subscription calls the app makes, and sends or receives no push.
 */
public class OneSignal {

    private static boolean subscribed = true;

    public static Builder startInit(Context context) {
        return new Builder();
    }

    public static void setSubscription(boolean enable) {
        subscribed = enable;
    }

    public static class Builder {
        /**
         * Does nothing, unlike OneSignal's, which starts the SDK.
         */
        public void init() {
        }
    }
}
