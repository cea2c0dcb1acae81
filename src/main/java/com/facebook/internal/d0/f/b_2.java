package com.facebook.internal.d0.f;

import java.util.Comparator;

/**
 * Orders records by c, newest first. It returns -1 when the first c is null and 1 when only the
 * second is null.
 */
public final class b_2 implements Comparator<Object> {
    @Override // java.util.Comparator
	public int compare(Object obj, Object obj2) {
        a_2 first = (a_2) obj;
        a_2 second = (a_2) obj2;
        Long left = first.c;
        if (left == null) {
            return -1;
        }
        Long right = second.c;
        if (right == null) {
            return 1;
        }
        return right.compareTo(left);
    }
}
