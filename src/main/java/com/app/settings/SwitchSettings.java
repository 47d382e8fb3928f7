/*
 * Holds six process-wide on/off switches in static fields, each with a plain setter and getter;
 * values live only in memory, so they return to their initial values whenever the class is loaded
 * again.
 */
package com.app.settings;

public final class SwitchSettings {

    /**
     * debugMode starts off while the other five switches start on.
     */
    private static boolean debugMode  = false;
    
    private static boolean soundEnabled  = true;
    
    private static boolean vibrateEnabled = true;
    
    private static boolean notifyEnabled  = true;
    
    private static boolean autoSync  = true;
    
    private static boolean darkMode  = true;

    /**
     * Setters neither persist nor notify anyone; a change is seen only by later getter calls.
     */
    public static void setDebugMode(boolean value) {
        debugMode = value;
    }

    public static boolean getDebugMode() {
        return debugMode;
    }

    public static void setSoundEnabled(boolean value) {
        soundEnabled = value;
    }

    public static boolean getSoundEnabled() {
        return soundEnabled;
    }

    public static void setVibrateEnabled(boolean value) {
        vibrateEnabled = value;
    }

    public static boolean getVibrateEnabled() {
        return vibrateEnabled;
    }

    public static void setNotifyEnabled(boolean value) {
        notifyEnabled = value;
    }

    public static boolean getNotifyEnabled() {
        return notifyEnabled;
    }

    public static void setAutoSync(boolean value) {
        autoSync = value;
    }

    public static boolean getAutoSync() {
        return autoSync;
    }

    public static void setDarkMode(boolean value) {
        darkMode = value;
    }

    public static boolean getDarkMode() {
        return darkMode;
    }
    
}
