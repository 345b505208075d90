/*
 * Stand-in for the push / anti-fraud client SDK (push.PushClient, vendor code, not published):
 * a push service is not rebuilt. It remembers what the app hands it and connects nowhere.
 */
package push;

import android.content.Context;

import channel.ChannelInfo;
import device.DeviceInfo;

public class PushClient {
    private static final PushClient INSTANCE = new PushClient();

    public static PushClient getInstance() {
        return INSTANCE;
    }

    public static PushClient get() {
        return INSTANCE;
    }

    public void init(Context context, String channel, String token) {
    }

    public void register(Context context, DeviceInfo deviceInfo, ChannelInfo channelInfo) {
    }
}
