package com.facebook.internal.instrument;

import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;

import lib.sdk.reports.ReportUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Crash report: its file name, stack trace text and timestamp in seconds.
 */
public final class CrashReport {
    public String filename;
    public String callstack;
    public Long timestamp;

    /**
     * The type is 1 for a crash, the only kind of report this record is made for.
     */
    public CrashReport(Throwable throwable, int type) {
        // Timestamps are whole seconds: 1234567 ms gives 1234 and the file name
        // crash_log_1234.json, which CrashReportFilter accepts.
        timestamp = System.currentTimeMillis() / 1000L;
        // With a null throwable, callstack stays null and CrashHandler saves nothing.
        if (throwable != null) {
            StringWriter trace = new StringWriter();
            throwable.printStackTrace(new PrintWriter(trace));
            callstack = trace.toString();
        }
        filename = "crash_log_" + timestamp + ".json";
    }

    /**
     * Reads a stored report back. Fields missing from the file stay null.
     */
    public CrashReport(File file) {
        filename = file.getName();
        // Reading with deleteOnError set removes a file that can't be read or isn't JSON.
        JSONObject json = ReportUtils.readReport(filename, true);
        if (json != null) {
            if (json.has("timestamp")) {
                timestamp = json.optLong("timestamp");
            }
            callstack = json.optString("callstack", null);
        }
    }

    /**
     * The report as JSON, or null if building it fails.
     */
    public String toString() {
        JSONObject jsonObject = new JSONObject();
        try {
            if (timestamp != null) {
                jsonObject.put("timestamp", timestamp);
            }
            // A null callstack leaves no key at all, because org.json's put removes a key that is
            // given null.
            jsonObject.put("callstack", callstack);
        } catch (JSONException ex) {
            return null;
        }
        return jsonObject.toString();
    }
}
