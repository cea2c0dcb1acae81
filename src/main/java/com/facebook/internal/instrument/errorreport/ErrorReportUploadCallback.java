/*
 * Callback for an error-report upload. When the response has no error and its JSON success field
 * is true, it deletes the stored file of each ErrorReport in the list, in list order. A
 * JSONException from reading success is swallowed, and in that case no file is deleted.
 */
package com.facebook.internal.instrument.errorreport;

import lib.net.ApiRequest;
import lib.net.ApiResponse;
import lib.sdk.reports.ReportUtils;

import java.util.ArrayList;

import org.json.JSONException;

/**
 * Upload callback that deletes every file named in reports once the server reports success.
 */
public final class ErrorReportUploadCallback implements ApiRequest.Callback {
    public final ArrayList reports;

    public ErrorReportUploadCallback(ArrayList list) {
        this.reports = list;
    }

    @Override
    public void onCompleted(ApiResponse response) {
        try {
            if (response.error == null && response.jsonObject.getBoolean("success")) {
                for (int i = 0; reports.size() > i; i++) {
                    ReportUtils.deleteReport(((ErrorReport) reports.get(i)).filename);
                }
            }
        } catch (JSONException ignored) {
        }
    }
}
