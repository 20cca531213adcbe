/*
 * Lazily created settings shared by the process; getInstance is synchronized so concurrent first
 * calls get one instance, and keepInputMethod changes only through its public field.
 */
package app.cleaner;

/**
 * Settings of the cleaner. The default input method is kept alive by default.
 */
public class ConfigManager {
    public static ConfigManager instance;

    public boolean keepInputMethod = true;

    public static synchronized ConfigManager getInstance() {
        if (instance == null) {
            instance = new ConfigManager();
        }
        return instance;
    }

    public boolean isKeepInputMethod() {
        return keepInputMethod;
    }
}
