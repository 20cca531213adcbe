/*
 * Fixed choice between two launcher areas: Dock and Desktop.
 */
package app.util;

public enum DockArea {
	Dock, Desktop
}
