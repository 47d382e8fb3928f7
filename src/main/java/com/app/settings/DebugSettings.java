/*
 * Holds one static flag shared across the process; it starts false and is never persisted.
 */
package com.app.settings;

public final class DebugSettings {

    private static boolean enabled = false;

    public static void setEnabled(boolean enable) {
        enabled = enable;
    }

    public static boolean getEnabled() {
        return enabled;
    }
    
}
