package com.facebook.internal.d0;

import java.io.File;
import java.io.FilenameFilter;

/**
 * Accepts the crash report files: crash_log_<seconds>.json.
 */
public final class d_2 implements FilenameFilter {
    @Override
    public boolean accept(File dir, String name) {
        return name.matches("^crash_log_[0-9]+\\.json$");
    }
}
