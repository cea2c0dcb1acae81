package lib.sdk.reports;

import android.content.Context;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

import app.startup.session.ContextHolder;
import lib.net.ApiRequest;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stores crash and error reports as files in the app's cache and sends them.
 */
public final class ReportUtils {
    public static final String DIRECTORY = "instrument";

    /**
     * The reports folder, made when missing; null before the application context is known or when
     * the folder can't be made.
     */
    public static File getReportsDirectory() {
        Context context = ContextHolder.instance.context;
        if (context == null) {
            return null;
        }
        File directory = new File(context.getCacheDir(), DIRECTORY);
        // mkdirs runs only when the folder is missing. It fails, giving null, when a plain file
        // already has that name.
        if (!directory.isDirectory() && !directory.mkdirs()) {
            return null;
        }
        return directory;
    }

    /**
     * The report's JSON, or null when it can't be read; an unreadable report is deleted when
     * deleteOnError is set.
     */
    public static JSONObject readReport(String name, boolean deleteOnError) {
        File directory = getReportsDirectory();
        if (directory == null) {
            return null;
        }
        File file = new File(directory, name);
        try (DataInputStream in = new DataInputStream(new FileInputStream(file))) {
            // The whole file is read at once. An empty file gives an empty string, which fails to
            // parse as JSON.
            byte[] data = new byte[(int) file.length()];
            in.readFully(data);
            return new JSONObject(new String(data, StandardCharsets.UTF_8));
        } catch (IOException | JSONException e) {
            if (deleteOnError) {
                deleteReport(name);
            }
            return null;
        }
    }

    public static void saveReport(String name, String content) {
        File directory = getReportsDirectory();
        // A null content, as from a failed toString(), writes nothing, and write errors are
        // dropped too.
        if (directory == null || content == null) {
            return;
        }
        try (FileOutputStream out = new FileOutputStream(new File(directory, name))) {
            out.write(content.getBytes(StandardCharsets.UTF_8));
        } catch (IOException ignored) {
        }
    }

    public static boolean deleteReport(String name) {
        File directory = getReportsDirectory();
        return directory != null && new File(directory, name).delete();
    }

    /**
     * Posts the reports under the given key; the callback gets the server's answer.
     */
    public static void sendReports(String key, JSONArray reports, ApiRequest.Callback callback) {
        JSONObject body = new JSONObject();
        try {
            // The array goes in as its text, so the value is a JSON string rather than a nested
            // array. If this fails, the callback is never called.
            body.put(key, reports.toString());
        } catch (JSONException e) {
            return;
        }
        ApiRequest.post(ContextHolder.instance.context, key, body, callback);
    }
}
