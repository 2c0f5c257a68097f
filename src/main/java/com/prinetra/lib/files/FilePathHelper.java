package com.prinetra.lib.files;

/**
 * A file's uri is its scheme and its path: "asset://autoload/fonts" for the app's assets,
 * "local://name.sav" for the app's own storage.
 */
public class FilePathHelper {
    private static final String SEP = "://";

    public static String getURI(String scheme, String path) {
        return scheme + SEP + path;
    }

    public static String getScheme(String uri) {
        return uri.substring(0, uri.indexOf(SEP));
    }

    public static String getPath(String uri) {
        return uri.substring(uri.indexOf(SEP) + SEP.length());
    }

    /**
     * The part after the last dot, or "" when there is none.
     */
    public static String getExtension(String name) {
        int dot = name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(dot + 1);
    }
}
