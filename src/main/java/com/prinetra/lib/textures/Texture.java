/*
 * Wraps an image file as a GL texture that is uploaded on reload. reload asks GL for a new texture
 * id, binds it, uploads the file, records the image size and then applies the stored filters and
 * wrap modes. setFilters and setWrap only store values, so they take effect at the next reload.
 * Width, height and id stay zero until the first reload.
 */
package com.prinetra.lib.textures;

import com.prinetra.lib.files.File;
import com.prinetra.lib.gl.GL;

/**
 * An image file as a GL texture. reload uploads it again, into the GL context that is current.
 */
public class Texture {
    private final GL gl;
    private final File file;
    private Filter minFilter = Filter.LINEAR;
    private Filter magFilter = Filter.LINEAR;
    private Wrap wrapS = Wrap.CLAMP_TO_EDGE;
    private Wrap wrapT = Wrap.CLAMP_TO_EDGE;
    private int id;
    private int width;
    private int height;

    public Texture(GL gl, File file) {
        this.gl = gl;
        this.file = file;
    }

    public void setFilters(Filter minFilter, Filter magFilter) {
        this.minFilter = minFilter;
        this.magFilter = magFilter;
    }

    public void setWrap(Wrap wrapS, Wrap wrapT) {
        this.wrapS = wrapS;
        this.wrapT = wrapT;
    }

    /**
     * Order matters: the parameters go to the texture bound just before, and mipmaps are generated
     * only after the image is uploaded, and only when LINEAR_MIPMAP_NEAREST is the minifying
     * filter.
     */
    public void reload() {
        id = gl.glGenTexture();
        bind();
        // texImage2D hands back the uploaded image's size as {width, height}.
        int[] size = gl.texImage2D(file);
        width = size[0];
        height = size[1];
        gl.glTexParameteri(GL.GL_TEXTURE_2D, GL.GL_TEXTURE_MIN_FILTER, minFilter.glValue);
        gl.glTexParameteri(GL.GL_TEXTURE_2D, GL.GL_TEXTURE_MAG_FILTER, magFilter.glValue);
        gl.glTexParameteri(GL.GL_TEXTURE_2D, GL.GL_TEXTURE_WRAP_S, wrapS.glValue);
        gl.glTexParameteri(GL.GL_TEXTURE_2D, GL.GL_TEXTURE_WRAP_T, wrapT.glValue);
        if (minFilter == Filter.LINEAR_MIPMAP_NEAREST) gl.glGenerateMipmap(GL.GL_TEXTURE_2D);
    }

    /**
     * Binds the id from the last reload; before any reload that id is 0.
     */
    public void bind() {
        gl.glBindTexture(GL.GL_TEXTURE_2D, id);
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public enum Filter {
        LINEAR(9729), LINEAR_MIPMAP_NEAREST(9985);

        private final int glValue;

        Filter(int glValue) {
            this.glValue = glValue;
        }
    }

    public enum Wrap {
        CLAMP_TO_EDGE(33071);

        private final int glValue;

        Wrap(int glValue) {
            this.glValue = glValue;
        }
    }
}
