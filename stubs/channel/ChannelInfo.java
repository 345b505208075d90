/* Stand-in for the push SDK's channel description (channel.ChannelInfo, vendor code). */
package channel;

import android.content.Context;

public final class ChannelInfo {
    public final String channel;

    private ChannelInfo(String channel) {
        this.channel = channel;
    }

    public static ChannelInfo get(Context context) {
        return new ChannelInfo(ChannelProvider.getChannel(context));
    }
}
