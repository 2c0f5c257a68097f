package com.prinetra.lib.gl;

import com.prinetra.lib.files.File;

import java.nio.Buffer;

/**
 * OpenGL ES 2.0 as the engine uses it; constants are GL's own values.
 */
public interface GL {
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
