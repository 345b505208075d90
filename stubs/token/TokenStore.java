/*
 * Stand-in for the vendor's device-token store (token.TokenStore, vendor code): get() returns
 * this install's device token, made once and kept in the app's private storage; find() returns a
 * token that another app of the vendor left on the device's shared storage, if any.
 */
package token;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.UUID;

public final class TokenStore {
    private TokenStore() {}

    public static String get(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("device_token", Context.MODE_PRIVATE);
        String token = prefs.getString("token", null);
        if (token == null) {
            token = UUID.randomUUID().toString();
            prefs.edit().putString("token", token).apply();
        }
        return token;
    }

    public static String find(Context context) {
        File dir = context.getExternalFilesDir(null);
        if (dir == null || dir.getParentFile() == null) return null;
        File shared = new File(dir.getParentFile().getParentFile(), ".device_token");
        try {
            return shared.isFile() ? new String(Files.readAllBytes(shared.toPath()), StandardCharsets.UTF_8).trim() : null;
        } catch (Exception e) {
            return null;
        }
    }
}
