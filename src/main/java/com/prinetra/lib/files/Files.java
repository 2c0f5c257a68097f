/*
 * Turns a scheme-prefixed uri, as FilePathHelper.getURI builds it, into a File.
 */
package com.prinetra.lib.files;

public interface Files {
    File createFile(String uri);
}
