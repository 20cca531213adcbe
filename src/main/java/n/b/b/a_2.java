package n.b.b;

/**
 * Two-argument callback under its obfuscated name: AppDrawerController calls a(closed, animate)
 * on the callback DrawerStateCallback registers with setCallBack.
 */
public interface a_2<A, B> {
    void a(A first, B second);
}
