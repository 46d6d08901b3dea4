// Stand-in for Getui's file helper (merged under this name): whether a path names an existing file.
package com.igexin.b.a.b.a.a;

import java.io.File;

public final class r_2 {
    public static boolean c(String path) {
        return path != null && !path.isEmpty() && new File(path).isFile();
    }
}
