/*
 * Two-state visibility flag, Hidden or Visible, as an enum.
 */
package app.util;

public enum Visibility {
	Hidden, Visible
}
