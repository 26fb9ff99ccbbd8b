/*
 * Thin wrapper over android.util.Log with one global on/off switch. logError and logWarn build the
 * tag from the calling method's stack frame, while the other methods take an explicit tag. Loading
 * the class also computes a log directory path through PathUtils.
 */
package com.galdaro.commonsdk.utils;

import android.util.Log;

import com.galdaro.commonsdk.utils.storage.StoragePaths;

import java.io.File;
import java.text.SimpleDateFormat;

public class Logger {

    private static boolean enabled = true;

    private static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy年MM月dd日 HH时mm分ss秒");

    private static String tagPrefix = "";
	private static String logFileName = "log.txt";
	private static String outputPath = "";
    private static final String logDir = PathUtils.getRootPath();
    private static final String logFile = logDir +File.separator + StoragePaths.logDir;

    /**
     * Index 4 counts the frames listed below, so the result is the real caller only when this
     * method is invoked directly from logError or logWarn; called from anywhere else, it returns a
     * different frame.
     */
    public static StackTraceElement getCallerElement() {
        /*[0]-getThreadStackTrace
          [1]-getStackTrace
          [2]-getCallerElement
          [3]-log
          [4]-caller
         */
        return Thread.currentThread().getStackTrace()[4];
    }

    private static String formatCaller(StackTraceElement caller) {
        String cn = caller.getClassName();
        return String.format("%s.%s(L:%d)",
                cn.substring(cn.lastIndexOf(".") + 1),
                caller.getMethodName(),
                caller.getLineNumber());
    }


    /**
     * Switches every log method at once, since each one checks this flag before logging.
     */
    public static void setEnabled(boolean enabled){
        Logger.enabled = enabled;
    }

    private static boolean isEnabled(){
        return Logger.enabled;
    }

    public static void logError(String content) {
        if (!isEnabled()) return;
        StackTraceElement caller = getCallerElement();
        String tag = formatCaller(caller);

        Log.e(tag, content);
    }

    public static void logDebug(String tag, String content) {
        if (!isEnabled()) return;
        Log.d(tag, content);
    }
 
    public static void logErrorWithTag(String tag, String content) {
        if (!isEnabled()) return;
        Log.e(tag, content);
    }

    public static void logWarnWithTag(String tag, String content) {
        if (!isEnabled()) return;
        Log.w(tag, content);
    }


    public static void logWarn(String content) {
        if (!isEnabled()) return;
        StackTraceElement caller = getCallerElement();
        String tag = formatCaller(caller);

        Log.w(tag, content);
    }
}
