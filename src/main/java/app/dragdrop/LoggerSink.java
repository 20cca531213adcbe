/*
 * Routes AppEnvironment log calls to Logger.info; message "%d apps" with argument 3 logs "tag = 3
 * apps", a literal prefix rather than the tag.
 */
package app.dragdrop;

import app.setup.AppEnvironment;
import app.util.Logger;

public class LoggerSink implements AppEnvironment.LogSink {
    public final HomeComponents ctx;

    public LoggerSink(HomeComponents ctx) {
        this.ctx = ctx;
    }

    @Override
    public void log(Object sender, int priority, String tag, String message, Object... args) {

        // Sender, priority and tag are ignored. The message must be a valid format string for
        // args.
        Logger.info("tag = " + String.format(message, args));
    }
}
