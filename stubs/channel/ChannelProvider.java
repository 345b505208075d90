/*
 * Stand-in for the vendor's channel reader (channel.ChannelProvider): the distribution channel
 * of this build, read from the manifest's TD_CHANNEL_ID meta-data.
 */
package channel;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public final class ChannelProvider {
    private ChannelProvider() {}

    public static String getChannel(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            return info.metaData == null ? null : info.metaData.getString("TD_CHANNEL_ID");
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
