package com.renterix.core.util;

import java.util.List;

public class ListUtil {

    /**
     * A null list gives 0 instead of throwing.
     */
    public static int sizeOfList(List<?> list) {
        return list == null ? 0 : list.size();
    }

    public static boolean isEmpty(List<?> list) {
        return sizeOfList(list) == 0;
    }
}
