/*
 * Container holding three lists in one object: icon, app and wallpaper models.
 */
package com.valdario.launcher.model;

import java.util.List;

public class NotifyModel {

    public List<IconModel> icon;
    public List<APPCommModel> app;
    public List<WallpaperModel> wallpaper;
}
