/*
 * Pairs a package name with a display name for a quick-launch entry.
 */
package com.valdario.launcher.model;

public class QuickLauncher {

    public String pkgName;
    public String name;
}
