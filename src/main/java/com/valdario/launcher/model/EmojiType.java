/*
 * Emoji category whose equality and hash code both rest on id alone, so entries sharing an id
 * match in sets and maps whatever their title or path.
 */
package com.valdario.launcher.model;

public class EmojiType {

    public int id;
    public String title;
    public String resourcePath;

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof EmojiType)) {
            return false;
        }
        EmojiType other = (EmojiType) o;
        return other.id == id ? true : false;
    }

    @Override
    public int hashCode() {
        return id;
    }
}
