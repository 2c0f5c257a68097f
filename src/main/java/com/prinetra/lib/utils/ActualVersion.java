/*
 * Reads a UTF-8 text file whose first line must be a header of the form "Version=N". The whole
 * file is returned only when N matches the expected version. A missing or empty file yields null.
 * A mismatched version deletes the file and yields null, so the caller regenerates it. A malformed
 * header throws. getVersionString builds the header line that writers should put first.
 */
package com.prinetra.lib.utils;

import com.prinetra.lib.collections.Lst;
import com.prinetra.lib.collections.SimpleLst;
import com.prinetra.lib.files.File;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;

public class ActualVersion {
    private static final String SEP = "=";
    private static final String VERSION = "Version";

    public static String getVersionString(int actualVersion) {
        // For example, version 3 produces "Version=3".
        return VERSION + SEP + actualVersion;
    }

    public static Lst<String> readActualVersion(File file, int actualVersion) {
        Lst<String> data = new SimpleLst<>();
        BufferedReader reader;
        try {
            reader = new BufferedReader(new InputStreamReader(file.openForRead(), "UTF8"));
        } catch (FileNotFoundException ignore) {
            return null;
        } catch (IOException e) {
            throw new RuntimeException(e);
        }

        try {
            String line;
            try {
                while ((line = reader.readLine()) != null) {
                    data.add(line);
                }
            } finally {
                reader.close();
            }
        } catch (FileNotFoundException ignore) {
            return null;
        } catch (IOException e) {
            throw new RuntimeException(e);
        }

        if (data.isEmpty()) return null;

        String versionStr = data.get(0);
        // For example, "Version=3" splits into ["Version", "3"]. Anything with extra or missing
        // '=' parts, or another key, is rejected as malformed.
        String[] split = versionStr.split(SEP);
        if (split.length != 2 || !split[0].equals(VERSION)) {
            throw new IncorrectFormatVersion(versionStr, actualVersion);
        }

        int version;
        try {
            version = Integer.parseInt(split[1]);
        } catch (NumberFormatException e) {
            throw new IncorrectFormatVersion(versionStr, actualVersion);
        }

        // A stale version removes the file so the next save starts fresh.
        if (version != actualVersion) {
            try {
                file.delete();
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
            return null;
        }

        // The returned list still holds the header line at index 0, so callers must skip it.
        return data;
    }

    private static class IncorrectFormatVersion extends RuntimeException {
        private IncorrectFormatVersion(String line, int actualVersion) {
            super("Incorrect format version string: '" + line + "' actualVersion = " + actualVersion);
        }
    }
}
