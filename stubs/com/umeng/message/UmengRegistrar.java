// Stand-in for Umeng push's UmengRegistrar, written for this app from its calls.
package com.umeng.message;

import android.content.Context;

public final class UmengRegistrar {
    private UmengRegistrar() {
    }

    /** This device has no push token: always "". */
    public static String getRegistrationId(Context context) {
        return "";
    }
}
