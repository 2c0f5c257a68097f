package com.prinetra.lib.files;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public interface File {
    /**
     * The names in this folder; none when it does not exist.
     */
    String[] list() throws IOException;

    /**
     * Throws FileNotFoundException when the file does not exist.
     */
    InputStream openForRead() throws IOException;

    OutputStream openForWrite() throws IOException;

    void delete() throws IOException;
}
