/* Stand-in for the push SDK's device description (device.DeviceInfo, vendor code). */
package device;

import android.content.Context;
import android.os.Build;

public final class DeviceInfo {
    public final String model;
    public final int sdkInt;

    private DeviceInfo(String model, int sdkInt) {
        this.model = model;
        this.sdkInt = sdkInt;
    }

    public static DeviceInfo get(Context context) {
        return new DeviceInfo(Build.MODEL, Build.VERSION.SDK_INT);
    }
}
