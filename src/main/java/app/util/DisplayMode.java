/*
 * Fixed choice among three display modes: Normal, Inverse and Off.
 */
package app.util;

public enum DisplayMode {
	Normal, Inverse, Off
}
