package com.facebook.internal.d0.f;

import java.io.File;

import lib.sdk.reports.ReportUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Error-log record. a is the file name, c is the timestamp in seconds, and b is the message.
 */
public final class a_2 {
    public String a;
    public Long c;
    public String b;

    public a_2(String errorMessage) {
        // The time is in whole seconds, so c = 1234 gives "error_log_1234.json". Two logs made in
        // the same second share a name.
        c = System.currentTimeMillis() / 1000L;
        this.b = errorMessage;
        a = new StringBuffer().append("error_log_").append(c).append(".json").toString();
    }

    /**
     * Returns null if building the JSON fails. The timestamp key is left out when c is null.
     */
    public String toString() {
        JSONObject jsonObject = new JSONObject();
        try {
            Long timestamp = this.c;
            if (timestamp != null) {
                jsonObject.put("timestamp", timestamp);
            }
            jsonObject.put("error_message", b);
        } catch (JSONException e) {
            jsonObject = null;
        }

        if (jsonObject == null) {
            return null;
        }
        return jsonObject.toString();
    }

    /**
     * If readReport returns null, c and b stay null. A stored report with no timestamp reads as 0.
     */
    public a_2(File file) {
        a = file.getName();

        JSONObject json = ReportUtils.readReport(a, true);

        if (json != null) {
            c = json.optLong("timestamp", 0L);
            b = json.optString("error_message", null);
        }
    }
}
