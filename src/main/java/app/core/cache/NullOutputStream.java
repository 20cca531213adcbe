/*
 * An output stream that discards every byte written to it.
 */
package app.core.cache;

import java.io.OutputStream;

public final class NullOutputStream extends OutputStream {
    @Override
    public void write(int oneByte) {
    }
}
