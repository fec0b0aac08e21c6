package com.huawei.hms.push;

import android.os.Bundle;

/**
 * Stand-in of the Huawei push kit's message (see HmsMessageService): the members AgcPushService reads
 * under the kit's minified names, {@code h} the message's data and {@code i} its notification part.
 */
public class RemoteMessage {

    /** The message's data, with its "data" JSON text and its "notification" bundle. */
    public final Bundle h;

    /** The notification part, null until it is read from the data. */
    public Notification i;

    public RemoteMessage(Bundle data) {
        h = data;
    }

    /** The notification part of a message. */
    public static class Notification {

        /** The notification's text ("body"). */
        public final String h;

        public Notification(Bundle bundle) {
            h = bundle.getString("body");
        }
    }
}
