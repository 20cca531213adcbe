/*
 * Plain data holder for an app entry: title, package name, icon and preview paths, and a click
 * URL.
 */
package com.valdario.launcher.model;

public class APPCommModel {
    public String title;
    public String iconPath;
    public String pkgName;
    public String larPrePath;
    public String midPrePath;
    public String clickUrl;
}
