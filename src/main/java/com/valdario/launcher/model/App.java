/*
 * Describes one launchable app entry, built either from a PackageManager ResolveInfo or by Gson
 * from JSON whose "title" and "pkgName" keys fill the label and package. The icon is held through
 * a SoftReference, so the system can reclaim it under memory pressure. When that happens, getIcon
 * reloads it through AppIconUtils.
 */
package com.valdario.launcher.model;

import android.content.ComponentName;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;

import app.util.AppIconUtils;
import com.google.gson.annotations.SerializedName;

import java.lang.ref.SoftReference;

public class App {


    @SerializedName("title")
    public String _label;
    @SerializedName("pkgName")
    public String _packageName;
    public String _className;
    public SoftReference<Drawable> _icon;

    public String iconUrl;
    /**
     * Only entries with type 0 hand out an icon; any other value makes getIcon return null.
     */
    public int type = 0;
    public int id;
    public String iconPath;
    public int weight;

    public App() {

    }

    public App(PackageManager pm, ResolveInfo resolveInfo) {
        this._label = resolveInfo.loadLabel(pm).toString();
        this._packageName = resolveInfo.activityInfo.packageName;
        this._className = resolveInfo.activityInfo.name;
        this._icon = new SoftReference<Drawable>(AppIconUtils.getIconDrawable(_packageName));
    }

    @Override
    public boolean equals(Object o) {
        // Equality looks at the package name alone. Two entries in one package compare equal even
        // when their class names or labels differ.
        if (o instanceof App) {
            App other = (App) o;
            return _packageName.equals(other._packageName);
        }
        return false;
    }

    public String getClassName() {
        return _className;
    }

    public String getComponentName() {
        return new ComponentName(_packageName, _className).toString();
    }

    public Drawable getIcon() {
        if (type != 0) {
            return null;
        }
        // The reference is cleared once memory is reclaimed, so a fresh drawable is fetched and
        // cached again here.
        if (_icon != null && _icon.get() != null) {
            return _icon.get();
        } else {
            Drawable d = AppIconUtils.getIconDrawable(_packageName);
            _icon = new SoftReference<Drawable>(d);
            return d;
        }
    }

    public String getLabel() {
        return _label;
    }

    public String getPackageName() {
        return _packageName;
    }

    public void setIcon(Drawable icon) {
        this._icon = new SoftReference<Drawable>(icon);
    }


    @Override
    public String toString() {
        return "App{" +
                "_label='" + _label + '\'' +
                ", _packageName='" + _packageName + '\'' +
                ", _className='" + _className + '\'' +
                ", iconUrl='" + iconUrl + '\'' +
                ", id=" + id +
                ", iconPath='" + iconPath + '\'' +
                ", type=" + type +
                ", weight=" + weight +
                '}';
    }
}
