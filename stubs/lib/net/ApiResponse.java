// Stand-in for the SDK's answer from its reports server, which can't be had here.
package lib.net;

import org.json.JSONObject;

/**
 * An answer: error when the request failed, else the body in jsonObject.
 */
public class ApiResponse {
    public final Exception error;
    public final JSONObject jsonObject;

    public ApiResponse(Exception error, JSONObject jsonObject) {
        this.error = error;
        this.jsonObject = jsonObject;
    }
}
