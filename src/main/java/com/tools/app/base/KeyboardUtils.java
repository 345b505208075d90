/*
 * Tells the activity's InputMethodManager that its window was dismissed, using the decor view's
 * window token, and then starts window focus again with a null view. Both methods are called by
 * name. A nested helper turns MethodArg value/type pairs into the parameter-type and value arrays
 * that a by-name lookup and invoke need.
 */
package com.tools.app.base;

import android.app.Activity;
import android.os.IBinder;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.lang.reflect.Method;

public class KeyboardUtils {
    // Calls hidden InputMethodManager methods through reflection; failures are ignored.
    public static void hideKeyboard(Activity activity){
        InputMethodManager manager = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        // The token is paired with IBinder.class because the lookup matches declared parameter
        // types, and a null token would have no runtime class to supply one.
        ReflectHelper.invoke(manager, "windowDismissed",
                new ReflectHelper.MethodArg(activity.getWindow().getDecorView().getWindowToken(), IBinder.class));
        // Runs after windowDismissed. The null value is typed as View so the one-argument
        // signature can still be found.
        ReflectHelper.invoke(manager, "startGettingWindowFocus",
                new ReflectHelper.MethodArg(null, View.class));
    }

    private static class ReflectHelper {
        public static void invoke(Object target, String methodName, MethodArg... args) {
            // A null manager from getSystemService makes the call a silent no-op.
            if (target == null) {
                return;
            }
            try {
                Class[] paramClassArr = args == null?new Class[0]:new Class[args.length];
                Object[] paramArr = args == null?new Object[0]:new Object[args.length];
                if (args != null) {
                    for (int i = 0, size = paramClassArr.length; i < size; i++) {
                        MethodArg arg = args[i];
                        paramClassArr[i] = arg.getType();
                        paramArr[i] = arg.getValue();
                    }
                }
                // getDeclaredMethod searches only the runtime class itself, not its superclasses.
                // A method it cannot find throws, and that exception is swallowed below like any
                // other failure.
                Method method = target.getClass().getDeclaredMethod(methodName, paramClassArr);
                // Needed so that non-public methods can be invoked.
                method.setAccessible(true);
                method.invoke(target, paramArr);
            } catch (Throwable e) {
                // Ignored
            }
        }

        public static final class MethodArg {
            private final Object value;
            private final Class type;

            public MethodArg(Object value, Class type) {
                this.value = value;
                this.type = type;
            }

            Object getValue() {
                return value;
            }

            Class getType() {
                return type;
            }
        }
    }
}
