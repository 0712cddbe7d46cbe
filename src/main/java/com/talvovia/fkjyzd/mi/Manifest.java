/*
 * Holds a custom permission name as a string constant for code.
 */
package com.talvovia.fkjyzd.mi;

public final class Manifest {
    public static final class permission {
        public static final String TT_PANGOLIN = "com.talvovia.fkjyzd.mi.openadsdk.permission.TT_PANGOLIN";
    }
}
