/*
 * Orders strings in reverse natural order: compare("B", "A") is negative, so B sorts before A.
 */
package com.mirito.xhby.ui.ranking;

import java.util.Comparator;

public class ReverseStringComparator implements Comparator {

    public int compareReverse(String str1, String str2) {
        return str2.compareTo(str1);
    }

    public int compare(Object o1, Object o2) {
        return compareReverse((String) o1, (String) o2);
    }
}
