package com.prinetra.lib.gl;

import com.prinetra.lib.files.File;

import java.nio.Buffer;

/**
 * OpenGL ES 2.0 as the engine uses it; constants are GL's own values.
 */
public interface GL {
    int GL_COLOR_BUFFER_BIT = 0x4000;
    int GL_DEPTH_TEST = 0x0B71;
    int GL_BLEND = 0x0BE2;
    int GL_ONE = 1;
    int GL_ONE_MINUS_SRC_ALPHA = 0x0303;
    int GL_TRIANGLES = 0x0004;
    int GL_UNSIGNED_SHORT = 0x1403;
    int GL_FLOAT = 0x1406;
    int GL_TEXTURE_2D = 0x0DE1;
    int GL_TEXTURE_MAG_FILTER = 0x2800;
    int GL_TEXTURE_MIN_FILTER = 0x2801;
    int GL_TEXTURE_WRAP_S = 0x2802;
    int GL_TEXTURE_WRAP_T = 0x2803;

    void glClearColor(float red, float green, float blue, float alpha);

    void glClear(int mask);

    void glDisable(int cap);

    void glEnable(int cap);

    void glBlendFunc(int sfactor, int dfactor);

    void glViewport(int x, int y, int width, int height);

    /**
     * Compiles and links the two shaders; throws with the log when either fails.
     */
    int createProgram(String vertexShader, String fragmentShader);

    void glUseProgram(int program);

    int glGetAttribLocation(int program, String name);

    int glGetUniformLocation(int program, String name);

    void glUniform4f(int location, float x, float y, float z, float w);

    void glEnableVertexAttribArray(int index);

    void glVertexAttribPointer(int index, int size, int type, boolean normalized, int stride, Buffer buffer);

    void glDrawElements(int mode, int count, int type, Buffer indices);

    int glGenTexture();

    void glBindTexture(int target, int texture);

    void glTexParameteri(int target, int pname, int param);

    void glGenerateMipmap(int target);

    /**
     * Decodes the image file into the bound 2D texture and returns its {width, height}.
     */
    int[] texImage2D(File image);
}
