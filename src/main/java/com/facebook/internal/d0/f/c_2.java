package com.facebook.internal.d0.f;

import lib.net.ApiRequest;
import lib.net.ApiResponse;
import lib.sdk.reports.ReportUtils;

import java.util.ArrayList;

import org.json.JSONException;

/**
 * Upload callback that deletes every file named in list a once the server reports success.
 */
public final class c_2 implements ApiRequest.Callback {
    public final ArrayList a;

    public c_2(ArrayList list) {
        this.a = list;
    }

    @Override // lib.net.ApiRequest.Callback
    public void onCompleted(ApiResponse response) {
        try {
            // A missing "success" key throws JSONException. That exception is caught, and the
            // files are kept.
            if (response.error == null && response.jsonObject.getBoolean("success")) {
                for (int i = 0; a.size() > i; i++) {
                    ReportUtils.deleteReport(((a_2) a.get(i)).a);
                }
            }
        } catch (JSONException ignored) {
        }
    }
}
