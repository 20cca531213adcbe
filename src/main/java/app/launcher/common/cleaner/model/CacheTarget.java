/*
 * Pairs a package name with a display label; both fields stay public and can change after
 * construction.
 */
package app.launcher.common.cleaner.model;

/**
 * A package (or a leftover folder named after one) whose cache the scan measures.
 */
public class CacheTarget {
    public String packageName;
    public String label;

    public CacheTarget(String packageName, String label) {
        this.packageName = packageName;
        this.label = label;
    }
}
