/*
 * Forwards the engine's GL interface to OpenGL ES 2.0 through GLES20, so every call must run on
 * the thread that holds the current GL context. Most methods pass their arguments straight
 * through. The others turn GL's array-out results into return values, turn shader compile and link
 * failures into exceptions, and upload a decoded image into whichever 2D texture is bound at the
 * time.
 */
package com.prinetra.android.engine.implementation;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLES20;
import android.opengl.GLUtils;

import com.prinetra.lib.files.File;
import com.prinetra.lib.gl.GL;

import java.io.IOException;
import java.io.InputStream;
import java.nio.Buffer;

public class AndroidGL implements GL {
    @Override
    public void glClearColor(float red, float green, float blue, float alpha) {
        GLES20.glClearColor(red, green, blue, alpha);
    }

    @Override
    public void glClear(int mask) {
        GLES20.glClear(mask);
    }

    @Override
    public void glDisable(int cap) {
        GLES20.glDisable(cap);
    }

    @Override
    public void glEnable(int cap) {
        GLES20.glEnable(cap);
    }

    @Override
    public void glBlendFunc(int sfactor, int dfactor) {
        GLES20.glBlendFunc(sfactor, dfactor);
    }

    @Override
    public void glViewport(int x, int y, int width, int height) {
        GLES20.glViewport(x, y, width, height);
    }

    @Override
    public int createProgram(String vertexShader, String fragmentShader) {
        int program = GLES20.glCreateProgram();
        // A compile error in either shader throws from compileShader before glLinkProgram is
        // reached.
        GLES20.glAttachShader(program, compileShader(GLES20.GL_VERTEX_SHADER, vertexShader));
        GLES20.glAttachShader(program, compileShader(GLES20.GL_FRAGMENT_SHADER, fragmentShader));
        GLES20.glLinkProgram(program);
        int[] status = new int[1];
        GLES20.glGetProgramiv(program, GLES20.GL_LINK_STATUS, status, 0);
        // A link status of 0 means failure; the program's info log carries the linker's message
        // into the exception.
        if (status[0] == 0) throw new RuntimeException("Link failed: " + GLES20.glGetProgramInfoLog(program));
        return program;
    }

    private static int compileShader(int type, String source) {
        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        int[] status = new int[1];
        // GLES20 returns query results through an array and offset, so the status is read into a
        // one-element array.
        GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, status, 0);
        if (status[0] == 0) throw new RuntimeException("Compile failed: " + GLES20.glGetShaderInfoLog(shader));
        return shader;
    }

    @Override
    public void glUseProgram(int program) {
        GLES20.glUseProgram(program);
    }

    @Override
    public int glGetAttribLocation(int program, String name) {
        return GLES20.glGetAttribLocation(program, name);
    }

    @Override
    public int glGetUniformLocation(int program, String name) {
        return GLES20.glGetUniformLocation(program, name);
    }

    @Override
    public void glUniform4f(int location, float x, float y, float z, float w) {
        GLES20.glUniform4f(location, x, y, z, w);
    }

    @Override
    public void glEnableVertexAttribArray(int index) {
        GLES20.glEnableVertexAttribArray(index);
    }

    @Override
    public void glVertexAttribPointer(int index, int size, int type, boolean normalized, int stride, Buffer buffer) {
        GLES20.glVertexAttribPointer(index, size, type, normalized, stride, buffer);
    }

    @Override
    public void glDrawElements(int mode, int count, int type, Buffer indices) {
        GLES20.glDrawElements(mode, count, type, indices);
    }

    @Override
    public int glGenTexture() {
        // glGenTextures fills ids into an array; asking for one and returning element 0 gives a
        // single texture id.
        int[] textures = new int[1];
        GLES20.glGenTextures(1, textures, 0);
        return textures[0];
    }

    @Override
    public void glBindTexture(int target, int texture) {
        GLES20.glBindTexture(target, texture);
    }

    @Override
    public void glTexParameteri(int target, int pname, int param) {
        GLES20.glTexParameteri(target, pname, param);
    }

    @Override
    public void glGenerateMipmap(int target) {
        GLES20.glGenerateMipmap(target);
    }

    @Override
    public int[] texImage2D(File image) {
        Bitmap bitmap;
        // try-with-resources closes the stream whether or not decoding works. An IOException is
        // rethrown unchecked because this method declares no checked exceptions.
        try (InputStream in = image.openForRead()) {
            bitmap = BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        // decodeStream returns null, not an exception, for data it cannot decode.
        if (bitmap == null) throw new RuntimeException("Not an image: " + image);
        // Uploads to mip level 0 of the texture currently bound to GL_TEXTURE_2D, so the caller
        // must bind one first; GLUtils takes format and type from the bitmap.
        GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0);
        // The size is read before recycle frees the pixels, e.g. a 512x256 image returns {512,
        // 256}.
        int[] size = {bitmap.getWidth(), bitmap.getHeight()};
        bitmap.recycle();
        return size;
    }
}
