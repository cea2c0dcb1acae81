package com.facebook.internal.instrument.errorreport;

import java.io.File;

import lib.sdk.reports.ReportUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Error-log record: its file name, timestamp in seconds and message.
 */
public final class ErrorReport {
    public String filename;
    public Long timestamp;
    public String errorMessage;

    public ErrorReport(String errorMessage) {
        // Whole seconds, so timestamp 1234 gives "error_log_1234.json". Two logs made in
        // the same second share a name.
        timestamp = System.currentTimeMillis() / 1000L;
        this.errorMessage = errorMessage;
        filename = new StringBuffer().append("error_log_").append(timestamp).append(".json").toString();
    }

    /**
     * Returns null if building the JSON fails. The timestamp key is left out when it is null.
     */
    public String toString() {
        JSONObject jsonObject = new JSONObject();
        try {
            if (timestamp != null) {
                jsonObject.put("timestamp", timestamp);
            }
            jsonObject.put("error_message", errorMessage);
        } catch (JSONException e) {
            // Setting the object to null sends the failure to the single null return below.
            jsonObject = null;
        }

        if (jsonObject == null) {
            return null;
        }
        return jsonObject.toString();
    }

    /**
     * If readReport returns null, timestamp and errorMessage stay null. A stored report with no
     * timestamp reads as 0.
     */
    public ErrorReport(File file) {
        filename = file.getName();

        JSONObject json = ReportUtils.readReport(filename, true);

        if (json != null) {
            // Because the default is 0, a record read back always has a timestamp, unlike
            // CrashReport, where a missing key leaves it null.
            timestamp = json.optLong("timestamp", 0L);
            // A missing message stays null, not an empty string.
            errorMessage = json.optString("error_message", null);
        }
    }
}
