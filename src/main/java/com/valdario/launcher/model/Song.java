/*
 * A plain holder with public fields and no logic; nothing is checked or derived when they are set.
 */
package com.valdario.launcher.model;

/**
 * One audio file from the media store, as MusicListActivity reads it.
 */
public class Song {
    public int id;
    public String title;
    public String album;
    public int album_id;
    public String artist;
    public String url;
    public String display_name;
    public int duration;
    public long size;
}
