package com.facebook.internal.instrument.errorreport;

import java.util.Comparator;

/**
 * Orders records by timestamp, newest first. It returns -1 when the first timestamp is null and 1
 * when only the second is null.
 */
public final class ErrorReportComparator implements Comparator<Object> {
    @Override
	public int compare(Object obj, Object obj2) {
        ErrorReport first = (ErrorReport) obj;
        ErrorReport second = (ErrorReport) obj2;
        Long left = first.timestamp;
        if (left == null) {
            return -1;
        }
        Long right = second.timestamp;
        if (right == null) {
            return 1;
        }
        // Reversing the arguments puts the larger timestamp first, so 30, 10 and 20 sort as 30,
        // 20, 10.
        return right.compareTo(left);
    }
}
