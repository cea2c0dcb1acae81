/*
 * Picks stored crash reports out of the reports folder: crash_log_12.json passes, but
 * crash_log_.json and error_log_12.json do not.
 */
package com.facebook.internal.instrument;

import java.io.File;
import java.io.FilenameFilter;

/**
 * Accepts the crash report files: crash_log_<seconds>.json.
 */
public final class CrashReportFilter implements FilenameFilter {
    @Override
    public boolean accept(File dir, String name) {
        return name.matches("^crash_log_[0-9]+\\.json$");
    }
}
