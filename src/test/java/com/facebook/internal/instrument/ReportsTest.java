/*
 * Tests the crash and error report store. CrashHandler writes a report only when a crash's cause
 * chain holds a frame from the SDK's classes, and it hands every crash on to the handler it wraps.
 * sendCrashReports posts the five newest complete crash reports, newest first, and afterwards no
 * complete crash file is left, while a crash file without callstack and the error log stay.
 * ErrorReportUploadCallback deletes its files only on a success answer. ContextHolder's static
 * context is pointed at this run's application before each test.
 */
package com.facebook.internal.instrument;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import com.facebook.internal.instrument.crashreport.CrashHandler;
import com.facebook.internal.instrument.errorreport.ErrorReport;
import com.facebook.internal.instrument.errorreport.ErrorReportComparator;
import com.facebook.internal.instrument.errorreport.ErrorReportUploadCallback;

import lib.net.ApiResponse;
import lib.sdk.reports.ReportUtils;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.startup.session.ContextHolder;

@RunWith(RobolectricTestRunner.class)
public class ReportsTest {

    @Before
    public void useThisTestsApplication() {
        ContextHolder.instance.context = RuntimeEnvironment.getApplication();
    }

    static RuntimeException thrown(String className, Throwable cause) {
        RuntimeException error = new RuntimeException(className, cause);
        // A single frame naming the class gives the handler one class to check; the message
        // carries the same name.
        error.setStackTrace(new StackTraceElement[]{new StackTraceElement(className, "run", null, 1)});
        return error;
    }

    /**
     * A complete report carries both timestamp and callstack; e.g. crashReport(60) writes
     * crash_log_60.json with timestamp 60.
     */
    static void crashReport(long seconds) {
        ReportUtils.saveReport("crash_log_" + seconds + ".json", "{\"timestamp\":" + seconds + ",\"callstack\":\"at x\"}");
    }

    static List<String> reportFiles() {
        String[] names = ReportUtils.getReportsDirectory().list();
        // Sorted because File.list() gives no fixed order.
        Arrays.sort(names);
        return Arrays.asList(names);
    }

    /**
     * The request body is read from this directory; a missing directory gives an empty array
     * instead of null.
     */
    static File[] posted() {
        File[] files = new File(RuntimeEnvironment.getApplication().getFilesDir(), "posted").listFiles();
        return files == null ? new File[0] : files;
    }

    @Test
    public void crashInSdkFramesIsSavedAndStillHandedOn() {
        final List<Throwable> handed = new ArrayList<>();
        CrashHandler handler = new CrashHandler((thread, error) -> handed.add(error));
        RuntimeException other = thrown("app.Main", null);
        // A crash with only app frames is handed on but writes no file.
        handler.uncaughtException(Thread.currentThread(), other);
        assertTrue(reportFiles().isEmpty());
        RuntimeException sdk = thrown("app.Main", thrown("com.facebook.Sdk", null));
        handler.uncaughtException(Thread.currentThread(), sdk);
        assertEquals(Arrays.asList(other, sdk), handed);
        CrashReport saved = new CrashReport(new File(ReportUtils.getReportsDirectory(), reportFiles().get(0)));
        assertTrue(saved.filename.matches("crash_log_\\d+\\.json"));
        assertTrue(saved.callstack.contains("com.facebook.Sdk.run"));
    }

    @Test
    public void newestFiveCompleteReportsAreSentThenDeleted() throws Exception {
        // Six complete reports in mixed order: the body holds only the five newest (60, 50, 40,
        // 30, 20), yet crash_log_10 is gone too, while crash_log_70 (no callstack) and the error
        // log remain.
        for (long seconds : new long[]{10, 60, 20, 50, 30, 40}) {
            crashReport(seconds);
        }
        ReportUtils.saveReport("crash_log_70.json", "{\"timestamp\":70}");
        ReportUtils.saveReport("error_log_80.json", "{}");
        CrashHandler.sendCrashReports();
        JSONObject body = new JSONObject(new String(Files.readAllBytes(posted()[0].toPath())));
        JSONArray sent = new JSONArray(body.getString("crash_reports"));
        assertEquals(5, sent.length());
        long[] times = new long[5];
        for (int i = 0; i < 5; i++) {
            times[i] = new JSONObject(sent.getString(i)).getLong("timestamp");
        }
        assertArrayEquals(new long[]{60, 50, 40, 30, 20}, times);
        assertEquals(Arrays.asList("crash_log_70.json", "error_log_80.json"), reportFiles());
    }

    @Test
    public void reportsStayWhenTheAnswerIsNoSuccess() throws Exception {
        crashReport(10);
        // With a plain file at the posted path, sending leaves the report in place.
        new File(RuntimeEnvironment.getApplication().getFilesDir(), "posted").createNewFile();
        CrashHandler.sendCrashReports();
        assertEquals(Arrays.asList("crash_log_10.json"), reportFiles());
        ArrayList<ErrorReport> logs = new ArrayList<>();
        logs.add(new ErrorReport(new File(ReportUtils.getReportsDirectory(), "crash_log_10.json")));
        // An answer without "success" keeps the file; one with success true deletes it.
        new ErrorReportUploadCallback(logs).onCompleted(new ApiResponse(null, new JSONObject()));
        assertEquals(1, reportFiles().size());
        new ErrorReportUploadCallback(logs).onCompleted(new ApiResponse(null, new JSONObject().put("success", true)));
        assertTrue(reportFiles().isEmpty());
    }

    @Test
    public void errorLogsReadBackAndSortNewestFirst() {
        // A saved ErrorReport reads back the same message and timestamp, while a missing file
        // leaves the timestamp null.
        ErrorReport log = new ErrorReport("failed");
        ReportUtils.saveReport(log.filename, log.toString());
        ErrorReport read = new ErrorReport(new File(ReportUtils.getReportsDirectory(), log.filename));
        assertEquals("failed", read.errorMessage);
        assertEquals(log.timestamp, read.timestamp);
        ErrorReport unread = new ErrorReport(new File("missing.json"));
        assertNull(unread.timestamp);
        ErrorReport older = new ErrorReport("older");
        older.timestamp = read.timestamp - 5;
        List<ErrorReport> logs = new ArrayList<>(Arrays.asList(older, read));
        logs.sort(new ErrorReportComparator());
        assertSame(read, logs.get(0));
        // compare gives -1 when only the first timestamp is null and 1 when only the second is;
        // between set timestamps the newer sorts first.
        assertEquals(-1, new ErrorReportComparator().compare(unread, read));
        assertEquals(1, new ErrorReportComparator().compare(read, unread));
        // CrashReportFilter rejects an error log's file name.
        assertFalse(new CrashReportFilter().accept(null, log.filename));
    }
}
