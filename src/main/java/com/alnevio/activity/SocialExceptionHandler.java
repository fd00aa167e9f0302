/*
 * Logs an uncaught exception with the app's package and the thread's name, then passes it to the
 * default handler that was in place when this object was built.
 */
package com.alnevio.activity;

import android.content.Context;
import android.util.Log;

/**
 * Logs an uncaught exception, then hands it on to the handler that was set before.
 */
public class SocialExceptionHandler implements Thread.UncaughtExceptionHandler
{
    private final String packageName;

    private final Thread.UncaughtExceptionHandler mDefaultHandler;

    public SocialExceptionHandler(Context context)
    {
        packageName = context.getPackageName();
        // The handler is read at construction, so the one chained to is the default then, not any
        // set later.
        mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
    }

    public void uncaughtException(Thread thread, Throwable ex)
    {
        Log.e("SocialSDK", "Uncaught exception in " + packageName + ", thread " + thread.getName(), ex);
        // With no earlier handler the exception is only logged.
        if (mDefaultHandler != null)
        {
            mDefaultHandler.uncaughtException(thread, ex);
        }
    }
}
