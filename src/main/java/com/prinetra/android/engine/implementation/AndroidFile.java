/*
 * Maps an engine file URI onto Android storage. The constructor picks the store from the URI's
 * scheme and leaves exactly one of assets and local non-null, and each operation branches on which
 * one is set. Asset files can be listed and read; local files under the app's files directory can
 * also be written and deleted.
 */
package com.prinetra.android.engine.implementation;

import android.content.Context;
import android.content.res.AssetManager;

import com.prinetra.lib.files.File;
import com.prinetra.lib.files.FilePathHelper;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Scheme "asset": the app's assets, read only. Scheme "local": the app's own storage.
 */
public class AndroidFile implements File {
    private final String path;
    private final AssetManager assets;
    private final java.io.File local;

    public AndroidFile(Context context, String uri) {
        String scheme = FilePathHelper.getScheme(uri);
        path = FilePathHelper.getPath(uri);
        if (scheme.equals("asset")) {
            assets = context.getAssets();
            local = null;
        } else if (scheme.equals("local")) {
            assets = null;
            local = new java.io.File(context.getFilesDir(), path);
        } else {
            throw new IllegalArgumentException("Unknown scheme: " + uri);
        }
    }

    @Override
    public String[] list() throws IOException {
        if (assets != null) return assets.list(path);
        String[] names = local.list();
        // java.io.File.list returns null when the path is not a readable directory, so callers get
        // an empty array instead.
        return names == null ? new String[0] : names;
    }

    @Override
    public InputStream openForRead() throws IOException {
        return assets != null ? assets.open(path) : new FileInputStream(local);
    }

    @Override
    public OutputStream openForWrite() throws IOException {
        if (local == null) throw new IOException("Assets are read only: " + path);
        return new FileOutputStream(local);
    }

    @Override
    public void delete() throws IOException {
        // Deleting a local file that does not exist succeeds quietly; an asset, or a delete the
        // system refuses, throws.
        if (local == null || (local.exists() && !local.delete())) throw new IOException("Can't delete " + path);
    }
}
