package com.facebook.internal.d0.e;

import com.facebook.internal.d0.d_2;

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
 * to the wrapped handler c.
 */
public class a_2 implements Thread.UncaughtExceptionHandler {
    public static final String a = a_2.class.getCanonicalName();
    public static a_2 b;

    public final Thread.UncaughtExceptionHandler c;

    public a_2(Thread.UncaughtExceptionHandler handler) {
        c = handler;
    }

    /**
     * Loads stored reports, keeps the complete ones, sorts them newest first and sends up to five.
     * A missing reports directory gives an empty list.
     */
    public static void a() {
        File file = ReportUtils.getReportsDirectory();
        int index = 0;
        // listFiles returns null on an I/O error, so count also falls back to 0 for that case.
        File[] listFiles = file == null ? new File[0] : file.listFiles(new d_2());

        ArrayList reportList = new ArrayList();

        int count = listFiles != null ? listFiles.length : 0;
        for (int i = 0; i < count; i++) {
            com.facebook.internal.d0.a_2 errorReport = new com.facebook.internal.d0.a_2(listFiles[i]);

            // Reports missing d_4 or e are skipped here; they are neither sent nor deleted by this
            // method.
            if (errorReport.d_4 != null && errorReport.e != null) {
                reportList.add(errorReport);
            }
        }

        // Newest reports first
        Collections.sort(reportList, new Comparator<Object>() {
            @Override // java.util.Comparator
			public int compare(Object obj, Object obj2) {
                com.facebook.internal.d0.a_2 first = (com.facebook.internal.d0.a_2) obj;
                com.facebook.internal.d0.a_2 second = (com.facebook.internal.d0.a_2) obj2;
                // Only entries with a non-null e reach the sort, so the null branches do not apply
                // to this list.
                Long left = first.e;
                if (left == null) {
                    return -1;
                }
                Long right = second.e;
                if (right == null) {
                    return 1;
                }
                // The arguments are reversed so larger e comes first; for example 30, 10 and 20
                // sort as 30, 20, 10.
                return right.compareTo(left);
            }
        });

        JSONArray jsonArray = new JSONArray();

        // At most five reports are sent
        for (; index < reportList.size() && index < 5; index++) {
            jsonArray.put(reportList.get(index));
        }

        ReportUtils.sendReports("crash_reports", jsonArray, new ApiRequest.Callback() {
            @Override // lib.net.ApiRequest.Callback
            public void onCompleted(ApiResponse response) {
                try {
                    // Files are deleted only when there is no error and the body has "success" set
                    // to true. A missing "success" key throws JSONException, which is caught, so
                    // the files stay for a later attempt.
                    if (response.error == null && response.jsonObject.getBoolean("success")) {
                        for (int i = 0; reportList.size() > i; i++) {
                            ReportUtils.deleteReport(((com.facebook.internal.d0.a_2) reportList.get(i)).a);
                        }
                    }
                } catch (JSONException ignored) {
                }
            }
        });
    }

    @Override // java.lang.Thread.UncaughtExceptionHandler
    public void uncaughtException(Thread thread, Throwable throwable) {
        boolean inSdkFrames = false;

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
            com.facebook.internal.d0.a_2 errorReport = new com.facebook.internal.d0.a_2(throwable, 1);

            // The report is written only when both fields are set; otherwise the crash still
            // reaches c below.
            if (errorReport.d_4 != null && errorReport.e != null) {
                ReportUtils.saveReport(errorReport.a, errorReport.toString());
            }
        }

        // Delegation runs whether or not a report was saved. With a null c, the crash goes no
        // further than this handler.
        if (c != null) {
            c.uncaughtException(thread, throwable);
        }
    }
}
