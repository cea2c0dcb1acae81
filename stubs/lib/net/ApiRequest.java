// Stand-in for the SDK's request to its reports server, which can't be had here: what is posted
// is kept in the app's files folder, under "posted".
package lib.net;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

public class ApiRequest {
    public static final String FOLDER = "posted";

    public interface Callback {
        void onCompleted(ApiResponse response);
    }

    /**
     * Keeps the body as a new file named after the path, then answers {"success":true}, or an error
     * when the file could not be written.
     */
    public static void post(Context context, String path, JSONObject body, Callback callback) {
        ApiResponse response;
        try {
            File folder = new File(context.getFilesDir(), FOLDER);
            if (!folder.isDirectory() && !folder.mkdirs()) {
                throw new IOException("Cannot make " + folder);
            }
            File file = File.createTempFile(path + "_", ".json", folder);
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
            response = new ApiResponse(null, new JSONObject().put("success", true));
        } catch (IOException | JSONException e) {
            response = new ApiResponse(e, null);
        }
        callback.onCompleted(response);
    }
}
