/*
 * Static logging front end that tags every line with skull_launcher and, when it can, prefixes the
 * line with the caller's file and line. Debug, info and warn reach Logcat only while logEnabled is
 * true. error and logException run regardless of that flag; they write to Logcat and also send a
 * throwable to Crashlytics. Every static method forwards to the single instance, whose
 * getCallerLocation walks the current stack.
 */
package app.util;

import android.util.Log;

import com.crashlytics.android.Crashlytics;

public class Logger
{
    public static String tag = "skull_launcher";

    public static final Logger instance = new Logger();

    public static boolean logEnabled = true;
    public static boolean crashReporting = true;

    public static void debug(Object message)
    {
        if (logEnabled)
        {
            Logger.instance.logDebug(message);
        }
    }

    public static void info(Object message)
    {
        if (logEnabled)
        {
            Logger.instance.logInfo(message);
        }
    }

    public static void warn(Object message)
    {
        if (logEnabled)
        {
            Logger.instance.logWarn(message);
        }
    }

    public static void error(Object message)
    {
        instance.logError(message);
    }

    public static void logException(Exception e)
    {
        instance.reportException(e);
    }

    public final void logDebug(Object message)
    {
        String location = getCallerLocation();
        // When no caller frame is found, the bare message is used without a location prefix.
        String detailLog = location == null ? message.toString() : location + " - " + message;
        Log.d(tag, detailLog);
    }

    public final void logInfo(Object message)
    {
        String location = getCallerLocation();
        String detailLog = location == null ? message.toString() : location + " - " + message;

        Log.i(tag, detailLog);
    }

    public final void logWarn(Object message)
    {
        String location = getCallerLocation();
        String detailLog = location == null ? message.toString() : location + " - " + message;

        Log.w(tag, detailLog);
    }

    public final void logError(Object message)
    {
        String location = getCallerLocation();
        String detailLog = location == null ? message.toString() : location + " - " + message;

        Log.e(tag, detailLog);
        try
        {
            // The formatted line is wrapped in a new Throwable so Crashlytics records it as a
            // non-fatal event; any failure there is only printed.
            Crashlytics.logException(new Throwable(detailLog));
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    // Returns "[File:line]" of the first stack frame outside Thread and Logger
    public final String getCallerLocation()
    {
        // Native, Thread and Logger frames are skipped. A call through Logger.debug, logDebug and
        // this method therefore reports the frame that called Logger.debug, for example
        // [Foo.java:42].
        StackTraceElement[] trace = Thread.currentThread().getStackTrace();
        if (trace == null)
        {
            return null;
        }
        StackTraceElement element = null;
        for (int i = 0; i < trace.length; i++)
        {
            element = trace[i];

            if (element.isNativeMethod()
                    || element.getClassName().equals(Thread.class.getName())
                    || element.getClassName().equals(Logger.class.getName()))
            {
                // element is reset here so that, if every frame is skipped, the method returns
                // null.
                element = null;
                continue;
            } else
            {
                break;
            }
        }

        if (element == null)
        {
            return null;
        }

        return "[" + element.getFileName() + ":" + element.getLineNumber()
                + "]";

    }


    /**
     * Builds one Logcat entry: a first line with the location and the exception's toString, then
     * one [ file:line ] line per stack frame, each ending in \r\n. The exception itself, not this
     * text, goes to Crashlytics.
     */
    public final void reportException(Exception e)
    {
        StringBuffer stringBuffer = new StringBuffer();
        String location = getCallerLocation();
        StackTraceElement[] traces = e.getStackTrace();
        if (location != null)
        {
            stringBuffer.append(location + " - " + e + "\r\n");
        }
        else
        {
            stringBuffer.append(e + "\r\n");
        }
        if (traces == null || traces.length <= 0)
        {
        }
        else
        {
            for (StackTraceElement trace : traces)
            {
                if (trace == null)
                {
                    continue;
                }
                stringBuffer.append("[ " + trace.getFileName() + ":" + trace.getLineNumber() + " ]\r\n");
            }
        }

        Log.e(tag, stringBuffer.toString());

        try
        {
            Crashlytics.logException(e);
        } catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }
}
