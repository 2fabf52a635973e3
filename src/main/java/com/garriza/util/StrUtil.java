package com.garriza.util;

public class StrUtil {
    /**
     * Returns 1, -1 or 0 as svr_vrs is newer, older or equal, comparing parts as numbers, so
     * "1.10" > "1.9". A part that is not a plain integer makes parseInt throw
     * NumberFormatException.
     */
    public static int compareVersion(String svr_vrs, String app_vrs) {
        String[] vals1 = svr_vrs.split("\\.");
        String[] vals2 = app_vrs.split("\\.");
        int count = vals1.length < vals2.length ? vals1.length : vals2.length;
        // compare ordinals numerically up to the length of the shortest version string
        for (int i = 0; i < count; i++) {
            int num1 = Integer.parseInt(vals1[i]);
            int num2 = Integer.parseInt(vals2[i]);
            if (num1 > num2) {
                return 1;
            }
            if (num1 < num2) {
                return -1;
            }
        }
        // all common ordinals are equal: the longer version string is greater
        // e.g. "1.2.3" = "1.2.3" or "1.2.3" < "1.2.3.4"
        if (vals1.length > vals2.length) {
            return 1;
        }
        if (vals1.length < vals2.length) {
            return -1;
        }
        return 0;
    }


}
