/*
 * Names where an item action comes from, passed along with each drag start.
 */
package app.util;

public enum LaunchSource {
	DESKTOP, DRAWER, SEARCH
}
