package com.huawei.hms.push;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Stand-in of the Huawei push kit's message service, which no registry serves: a plain service host
 * with the members that AgcPushService overrides. It is compiled with the app (see build/app/pom.xml)
 * because the service extends it; nothing delivers Huawei messages to it but the tests.
 */
public class HmsMessageService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /** A push message arrived. */
    public void onMessageReceived(RemoteMessage message) {
    }

    /** The push kit handed out a new token. */
    public void onNewToken(String token) {
    }
}
