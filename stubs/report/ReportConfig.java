/*
 * Stand-in for the FunReport SDK's configuration (report.ReportConfig, vendor code, not
 * published): holds what the app sets.
 */
package report;

import android.content.Context;

/**
 * Settings copied once from a Builder into final fields, so changing the Builder after build()
 * leaves an existing config unchanged; each Builder setter returns the same Builder for chaining.
 */
public class ReportConfig {
    private final Context context;
    private final String token;
    private final int timeout;
    private final boolean autoReport;
    private final boolean newUser;
    private final ReportCallback callback;
    private final boolean debug;

    private ReportConfig(Builder b) {
        context = b.context;
        token = b.token;
        timeout = b.timeout;
        autoReport = b.autoReport;
        newUser = b.newUser;
        callback = b.callback;
        debug = b.debug;
    }

    public String getToken() { return token; }
    public boolean isNewUser() { return newUser; }
    public ReportCallback getCallback() { return callback; }

    public static class Builder {
        private final Context context;
        private String token;
        private int timeout;
        private boolean autoReport;
        private boolean newUser;
        private ReportCallback callback;
        private boolean debug;

        public Builder(Context context) { this.context = context; }
        public Builder token(String token) { this.token = token; return this; }
        public Builder timeout(int timeout) { this.timeout = timeout; return this; }
        public Builder autoReport(boolean autoReport) { this.autoReport = autoReport; return this; }
        public Builder newUser(boolean newUser) { this.newUser = newUser; return this; }
        public Builder callback(ReportCallback callback) { this.callback = callback; return this; }
        public Builder debug(boolean debug) { this.debug = debug; return this; }
        public ReportConfig build() { return new ReportConfig(this); }
    }
}
