package com.facebook.internal.instrument.crashreport;

import com.facebook.internal.instrument.CrashReport;
import com.facebook.internal.instrument.CrashReportFilter;

import lib.net.ApiRequest;
import lib.net.ApiResponse;
import lib.sdk.reports.ReportUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Uncaught-exception handler. It saves a report only when some throwable in the cause chain has a
 * stack frame from a class whose name starts with "com.facebook". It then always hands the crash
 * to the wrapped handler previousHandler.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
    public static final String TAG = CrashHandler.class.getCanonicalName();
    public static CrashHandler instance;

    public final Thread.UncaughtExceptionHandler previousHandler;

    /**
     * This wraps the handler that was installed before it, and that handler still receives every
     * crash.
     */
    public CrashHandler(Thread.UncaughtExceptionHandler handler) {
        previousHandler = handler;
    }

    /**
     * Loads stored reports, keeps the complete ones, sorts them newest first and sends up to five.
     * A missing reports directory gives an empty list.
     */
    public static void sendCrashReports() {
        File file = ReportUtils.getReportsDirectory();
        int index = 0;
        // listFiles returns null on an I/O error, so count also falls back to 0 for that case.
        File[] listFiles = file == null ? new File[0] : file.listFiles(new CrashReportFilter());

        ArrayList reportList = new ArrayList();

        int count = listFiles != null ? listFiles.length : 0;
        for (int i = 0; i < count; i++) {
            // Each file is read with deleteOnError set, so an unreadable report is removed here.
            CrashReport errorReport = new CrashReport(listFiles[i]);

            // Reports missing callstack or timestamp are skipped: neither sent nor deleted by this
            // method.
            if (errorReport.callstack != null && errorReport.timestamp != null) {
                reportList.add(errorReport);
            }
        }

        // Newest reports first
        Collections.sort(reportList, new Comparator<Object>() {
            @Override
			public int compare(Object obj, Object obj2) {
                CrashReport first = (CrashReport) obj;
                CrashReport second = (CrashReport) obj2;
                // Only entries with a timestamp reach the sort, so the null branches do not apply
                // to this list.
                Long left = first.timestamp;
                if (left == null) {
                    return -1;
                }
                Long right = second.timestamp;
                if (right == null) {
                    return 1;
                }
                // Reversed arguments put the larger timestamp first; for example 30, 10 and 20
                // sort as 30, 20, 10.
                return right.compareTo(left);
            }
        });

        JSONArray jsonArray = new JSONArray();

        // At most five reports are sent
        for (; index < reportList.size() && index < 5; index++) {
            // The array holds CrashReport objects, and when the array is serialised each one is
            // carried as its toString() JSON.
            jsonArray.put(reportList.get(index));
        }

        // The same key names the body field and is also passed to ApiRequest.post.
        ReportUtils.sendReports("crash_reports", jsonArray, new ApiRequest.Callback() {
            @Override
            public void onCompleted(ApiResponse response) {
                try {
                    // Files are deleted only when there is no error and the body has "success" set
                    // to true. A missing "success" key throws JSONException, which is caught, so
                    // the files stay for a later attempt.
                    if (response.error == null && response.jsonObject.getBoolean("success")) {
                        for (int i = 0; reportList.size() > i; i++) {
                            // Files are deleted by their stored name, so a report read from
                            // crash_log_1234.json removes that file.
                            ReportUtils.deleteReport(((CrashReport) reportList.get(i)).filename);
                        }
                    }
                } catch (JSONException ignored) {
                }
            }
        });
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        boolean inSdkFrames = false;

        // A null throwable skips both the search and the report, but it is still passed on below.
        if (throwable != null) {
            Throwable previous = null;
            search:
            for (Throwable current = throwable; current != null && current != previous; current = current.getCause()) {
                StackTraceElement[] stackTrace = current.getStackTrace();

                int length = stackTrace.length;
                for (int i = 0; i < length; i++) {
                    if (stackTrace[i].getClassName().startsWith("com.facebook")) {
                        inSdkFrames = true;
                        // The first matching frame ends both loops, so deeper causes are not
                        // scanned.
                        break search;
                    }
                }
                previous = current;
            }
        }

        if (inSdkFrames) {
            CrashReport errorReport = new CrashReport(throwable, 1);

            // The report is written only when both fields are set; otherwise the crash still
            // reaches previousHandler below.
            if (errorReport.callstack != null && errorReport.timestamp != null) {
                // saveReport writes nothing when there is no reports folder or the JSON could not
                // be built, and it drops write errors.
                ReportUtils.saveReport(errorReport.filename, errorReport.toString());
            }
        }

        // Delegation runs whether or not a report was saved. With a null previousHandler, the
        // crash goes no further than this handler.
        if (previousHandler != null) {
            previousHandler.uncaughtException(thread, throwable);
        }
    }
}
