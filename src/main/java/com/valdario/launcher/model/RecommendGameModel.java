/*
 * Holds a game's resource id, name, icon URL and play URL.
 */
package com.valdario.launcher.model;

public class RecommendGameModel {
    public int resourceId;
    public String name;
    public String iconUrl;
    public String playUrl;
}
