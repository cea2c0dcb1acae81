package com.facebook.internal.d0;

import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;

import lib.sdk.reports.ReportUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Crash report. a is the file name, d_4 the stack trace text and e the timestamp in seconds.
 */
public final class a_2 {
    public String a;
    public String d_4;
    public Long e;

    /**
     * The type is 1 for a crash, the only kind of report this record is made for.
     */
    public a_2(Throwable throwable, int type) {
        e = System.currentTimeMillis() / 1000L;
        if (throwable != null) {
            StringWriter trace = new StringWriter();
            throwable.printStackTrace(new PrintWriter(trace));
            d_4 = trace.toString();
        }
        a = "crash_log_" + e + ".json";
    }

    /**
     * Reads a stored report back. Fields missing from the file stay null.
     */
    public a_2(File file) {
        a = file.getName();
        JSONObject json = ReportUtils.readReport(a, true);
        if (json != null) {
            if (json.has("timestamp")) {
                e = json.optLong("timestamp");
            }
            d_4 = json.optString("callstack", null);
        }
    }

    /**
     * The report as JSON, or null if building it fails.
     */
    public String toString() {
        JSONObject jsonObject = new JSONObject();
        try {
            if (e != null) {
                jsonObject.put("timestamp", e);
            }
            jsonObject.put("callstack", d_4);
        } catch (JSONException ex) {
            return null;
        }
        return jsonObject.toString();
    }
}
