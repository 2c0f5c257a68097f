/*
 * Reads and writes a whole text file as a list of lines in UTF-8. Every IOException, including a
 * missing file on read, is rethrown unchecked.
 */
package com.prinetra.lib.utils;

import com.prinetra.lib.collections.Lst;
import com.prinetra.lib.collections.SimpleLst;
import com.prinetra.lib.files.File;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;

public class FileUtils {
    public static Lst<String> readInputStreamAsLst(File file) {
        Lst<String> data;
        BufferedReader reader;
        try {
            reader = new BufferedReader(new InputStreamReader(file.openForRead(), "UTF8"));
        } catch (IOException e) {
            throw new RuntimeException(e);
        }

        try {
            String line;
            data = new SimpleLst<>();
            try {
                // readLine strips line terminators, so each list entry holds only the line's text.
                while ((line = reader.readLine()) != null) {
                    data.add(line);
                }
            } finally {
                // The stream is closed even when a read fails, and any close failure also becomes
                // the RuntimeException.
                reader.close();
            }
        } catch (IOException e) {
            throw new RuntimeException(e);
        }

        return data;
    }

    public static void writeOutputStreamAsLst(File file, Lst<String> writeLines) {
        BufferedWriter writer;
        try {
            writer = new BufferedWriter(new OutputStreamWriter(file.openForWrite(), "UTF8"));
        } catch (IOException e) {
            throw new RuntimeException(e);
        }

        try {
            try {
                int len = writeLines.getLength();
                for (int i = 0; i < len;i++) {
                    writer.append(writeLines.get(i));
                    // A separator is written between lines but not after the last one. An empty
                    // list produces an empty file.
                    if (i != len - 1) {
                        writer.newLine();
                    }
                }
                // Flushing before close means a failed write surfaces here, inside the try, as an
                // exception.
                writer.flush();
            } finally {
                writer.close();
            }
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }
}
