/*
 * Maps a list position to the character shown as that position's section index.
 */
package app.scroll;

/**
 * A list adapter that names the index letter of each element, for a letter scroll bar.
 */
public interface SectionIndexer {
    Character getCharacterForElement(int position);
}
