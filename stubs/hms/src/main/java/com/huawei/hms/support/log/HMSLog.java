package com.huawei.hms.support.log;

import android.util.Log;

/** Stand-in of the Huawei kit's logger (see com.huawei.hms.push.HmsMessageService): writes to the system log. */
public final class HMSLog {

    private HMSLog() {
    }

    public static void w(String tag, String message) {
        Log.w(tag, message);
    }
}
