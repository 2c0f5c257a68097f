/*
 * Each queued quad is four vertices of x, y, u, v in a direct float buffer, and a fixed index
 * buffer built once turns each quad into two triangles. reload must run before use, and use before
 * render, because render relies on the program's locations and on the enabled position attribute.
 * draw only fills the buffer, and render sends it to GL. setProjection submits the pending quads
 * first, so they keep the old projection.
 */
package com.prinetra.lib.batchers.sprites;

import com.prinetra.lib.gl.GL;
import com.prinetra.lib.math.floats.Rect2f;
import com.prinetra.lib.textures.Texture;
import com.prinetra.lib.textures.TextureArea;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

/**
 * Gathers textured quads and draws those of one texture in a single call: draw queues, render
 * submits. A change of texture or a full batch submits what was queued first.
 */
public class SpriteBatch {
    /**
     * a_position packs world x, y with texture u, v; u_projection scales and offsets x, y into the
     * -1..1 clip range.
     */
    private static final String VERTEX_SHADER = "attribute vec4 a_position;\n"
            + "uniform vec4 u_projection;\n"
            + "varying vec2 v_uv;\n"
            + "void main() {\n"
            + "  v_uv = a_position.zw;\n"
            + "  gl_Position = vec4(a_position.xy * u_projection.xy + u_projection.zw, 0.0, 1.0);\n"
            + "}\n";
    private static final String FRAGMENT_SHADER = "precision mediump float;\n"
            + "uniform sampler2D u_texture;\n"
            + "varying vec2 v_uv;\n"
            + "void main() {\n"
            + "  gl_FragColor = texture2D(u_texture, v_uv);\n"
            + "}\n";

    private final GL gl;
    private final int maxSprites;
    private final FloatBuffer vertices;
    private final ShortBuffer indices;
    /**
     * Scale x, scale y, offset x, offset y: the world bounds mapped onto -1..1.
     */
    private final float[] projection = {1, 1, 0, 0};
    private int program;
    private int positionLocation;
    private int projectionLocation;
    private Texture texture;
    private int count;

    public SpriteBatch(GL gl, int maxSprites) {
        this.gl = gl;
        this.maxSprites = maxSprites;
        // 16 floats per sprite (4 vertices of 4 floats) at 4 bytes each, in native order because
        // GL reads the buffer directly.
        vertices = ByteBuffer.allocateDirect(maxSprites * 16 * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        // 6 short indices per sprite at 2 bytes each.
        indices = ByteBuffer.allocateDirect(maxSprites * 6 * 2).order(ByteOrder.nativeOrder()).asShortBuffer();
        for (int i = 0; i < maxSprites; i++) {
            // Quad i uses vertices 4i..4i+3; for i = 1 the indices are 4,5,6 and 6,7,4, two
            // triangles sharing the 4–6 diagonal.
            short first = (short) (i * 4);
            indices.put(first).put((short) (first + 1)).put((short) (first + 2))
                    .put((short) (first + 2)).put((short) (first + 3)).put(first);
        }
        // flip sets position 0 and the limit to the filled length; the indices are never written
        // again.
        indices.flip();
    }

    public void reload() {
        // Builds the program and looks up the two locations that use and render hand to GL.
        program = gl.createProgram(VERTEX_SHADER, FRAGMENT_SHADER);
        positionLocation = gl.glGetAttribLocation(program, "a_position");
        projectionLocation = gl.glGetUniformLocation(program, "u_projection");
    }

    public void use() {
        gl.glUseProgram(program);
        gl.glEnableVertexAttribArray(positionLocation);
    }

    public void setProjection(Rect2f worldBounds) {
        render();
        // For bounds centred at (2, 0) with half width 4 the scale is 0.25 and the offset -0.5, so
        // x = 6 maps to 1 and x = -2 maps to -1.
        projection[0] = 1 / worldBounds.getHalfWidth();
        projection[1] = 1 / worldBounds.getHalfHeight();
        projection[2] = -worldBounds.getCenter().x * projection[0];
        projection[3] = -worldBounds.getCenter().y * projection[1];
    }

    /**
     * The area centred on (centerX, centerY), turned counter-clockwise by angle degrees.
     */
    public void draw(TextureArea area, float centerX, float centerY, float halfWidth, float halfHeight, float angle) {
        // On the first draw texture is null and count 0, so render returns at once and no bind is
        // attempted.
        if (area.texture != texture || count == maxSprites) {
            render();
            texture = area.texture;
        }
        // Converts the pixel area into 0..1 texture coordinates by dividing by the texture's size.
        float u1 = (float) area.x / texture.getWidth();
        float u2 = (float) (area.x + area.width) / texture.getWidth();
        float v1 = (float) area.y / texture.getHeight();
        float v2 = (float) (area.y + area.height) / texture.getHeight();
        double rad = Math.toRadians(angle);
        float cos = (float) Math.cos(rad);
        float sin = (float) Math.sin(rad);
        // The bottom corners take v2 and the top ones v1, and the corners run counter-clockwise to
        // match the 0,1,2 / 2,3,0 index order.
        vertex(centerX, centerY, -halfWidth, -halfHeight, cos, sin, u1, v2);
        vertex(centerX, centerY, halfWidth, -halfHeight, cos, sin, u2, v2);
        vertex(centerX, centerY, halfWidth, halfHeight, cos, sin, u2, v1);
        vertex(centerX, centerY, -halfWidth, halfHeight, cos, sin, u1, v1);
        count++;
    }

    private void vertex(float centerX, float centerY, float x, float y, float cos, float sin, float u, float v) {
        // Rotates the corner offset by the angle (x cos − y sin, x sin + y cos) and then moves it
        // to the centre.
        vertices.put(centerX + x * cos - y * sin).put(centerY + x * sin + y * cos).put(u).put(v);
    }

    public void render() {
        // Nothing queued: returning here also keeps texture.bind from running before any texture
        // is set.
        if (count == 0) return;
        texture.bind();
        gl.glUniform4f(projectionLocation, projection[0], projection[1], projection[2], projection[3]);
        // flip limits GL's read to the floats put since the last clear, and the clear below resets
        // the buffer for the next batch.
        vertices.flip();
        // A stride of 16 bytes steps one vertex of four floats.
        gl.glVertexAttribPointer(positionLocation, 4, GL.GL_FLOAT, false, 16, vertices);
        gl.glDrawElements(GL.GL_TRIANGLES, count * 6, GL.GL_UNSIGNED_SHORT, indices);
        vertices.clear();
        count = 0;
    }
}
