/*
 * Static helpers for crash reports. One writes a stack string to a file, falling back to the crash
 * report directory when the given path is unusable; the others format the current time and turn a
 * Throwable into its printed stack trace.
 */
package com.garvabex.analytics.util;

import android.text.TextUtils;
import android.util.Log;

import com.garvabex.analytics.Analyticer;
import com.garvabex.analytics.event.GrpcSender;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Writes crash reports to disk and turns stack traces into strings.
 */
public class CrashReportWriter extends GrpcSender {
    private static final String logTag =
            "h";
    /**
     * With a private constructor, no instance can be made outside the class, so it is used through
     * its static methods.
     */
    private CrashReportWriter() {
    }

    private static void saveReport(String dirPath, String fileName, String stack)
    {
        // A null or empty path falls back to the report directory, and so does a path that is
        // missing or names a file, with an error logged.
        if(TextUtils.isEmpty(dirPath)) {
            dirPath = getReportDirectory();
        }
        File dir = new File(dirPath);
        if (!dir.exists() || !dir.isDirectory()) {
            dirPath = getReportDirectory();
            Log.e(logTag, "Path provided doesn't exists : " + dir + "\n"
                    + "Saving crash report at : "
                    + getReportDirectory());
        }

        try {
            String filePath = dirPath + File.separator + fileName;
            // FileWriter replaces any existing file of that name; errors are printed and
            // swallowed, so saveReport does not throw to its caller.
            BufferedWriter bos = new BufferedWriter(new FileWriter(filePath));
            bos.write(stack);
            bos.flush();
            bos.close();
            Log.d(logTag, "crash report saved in : " + dirPath);
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /*Util methods*/
    private static String currentTimestamp() {
        final String FORMAT = "yyyy-MM-dd HH:mm:ss";
        SimpleDateFormat sdf = new SimpleDateFormat(FORMAT, Locale.getDefault());
        return sdf.format(new Date());
    }

    public static String getReportDirectory() {
        // crash reports are saved under getExternalFilesDir(null)/crashReports
        String reportDirectory =
                Analyticer.getContext().getExternalFilesDir(null).getAbsolutePath() + File.separator + AnalyticsConstants.CRASH_REPORT_DIR;
        File dir = new File(reportDirectory);
        // Creates the directory when it is missing; the result is ignored, and the path is
        // returned either way.
        dir.mkdirs();
        return reportDirectory;
    }

    public static String stackTraceToString(Throwable throwable) {
        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        // printStackTrace writes the exception line, its frames and any cause chain into the
        // StringWriter.
        throwable.printStackTrace(pw);
        String stack = sw.toString();
        pw.close();
        return stack;
    }
}
