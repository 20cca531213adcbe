/*
 * An empty interface: it declares no methods to implement.
 */
package app.boost.anim.util;

public interface AnimationCallback {
}
