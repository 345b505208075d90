/*
 * Holds compile-time int constants that identify XML resources, one static final field per
 * resource name.
 */
package com.tools.app;

/** xml resource identifiers. */
public final class R$xml {
    /**
     * The private constructor means the class is never instantiated, so its fields are reached
     * only statically.
     */
    private R$xml() {}
    
    public static final int network_security_config=0x7f140000;
    public static final int share_file_paths=0x7f140001;
    public static final int standalone_badge=0x7f140002;
    public static final int standalone_badge_gravity_bottom_end=0x7f140003;
    public static final int standalone_badge_gravity_bottom_start=0x7f140004;
    public static final int standalone_badge_gravity_top_start=0x7f140005;
    public static final int standalone_badge_offset=0x7f140006;
    public static final int xuanhu_provider_paths=0x7f140007;
}
