/*
 * A base StateScreen that keeps a world rectangle in worldBounds, sized from the screen. On each
 * size call it sets the viewport, fixes the world's width or height to size, derives the other
 * from the aspect, updates the shared SpriteBatch's projection and then calls resize. Touch
 * messages are converted from pixels to world points and go to touchDown, touchMove or touchUp by
 * type. Key messages go to keyPress(Key), and render receives each frame's time step as a float.
 */
package com.prinetra.lib.simple;

import com.prinetra.engine.core.Engine;
import com.prinetra.lib.batchers.sprites.SpriteBatch;
import com.prinetra.lib.collections.Lst;
import com.prinetra.lib.gl.GL;
import com.prinetra.lib.math.doubles.Size;
import com.prinetra.lib.math.floats.Rect2f;
import com.prinetra.lib.math.floats.Vector2f;

/**
 * A screen with a 2D world: size units along one side of the screen, the other side following
 * the screen's proportions, y up. Touches arrive in world coordinates.
 */
public abstract class Base2DStateScreen<M extends SimpleMain> implements StateScreen {
    protected final M main;
    protected final Engine engine;
    protected final GL gl;
    protected final SpriteBatch spriteBatch;
    protected final Rect2f worldBounds = new Rect2f();
    private final Size.Type sizeType;
    private final float size;
    private final Vector2f worldPoint = new Vector2f();
    private int width;
    private int height;

    public Base2DStateScreen(M main, Size.Type sizeType, float size, WorldCenterType worldCenterType) {
        this.main = main;
        this.engine = main.engine;
        this.gl = main.gl;
        this.spriteBatch = main.getBatch();
        this.sizeType = sizeType;
        this.size = size;
    }

    @Override
    public void activate() {
    }

    @Override
    public void deactivate() {
    }

    @Override
    public void size(int width, int height) {
        this.width = width;
        this.height = height;
        gl.glViewport(0, 0, width, height);
        // A 1920x1080 screen with WIDTH and size 16 gives a world 16 wide and 9 high.
        float aspect = (float) width / height;
        if (sizeType == Size.Type.WIDTH) {
            worldBounds.setWidthAspect(size, aspect);
        } else {
            worldBounds.setHeightAspect(size, aspect);
        }
        // Pending sprites are submitted under the old projection before the new bounds take
        // effect.
        spriteBatch.setProjection(worldBounds);
        resize();
    }

    protected void resize() {
    }

    @Override
    public void frame(double timeDelta) {
        render((float) timeDelta);
    }

    protected abstract void render(float delta);

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    /**
     * Pixels, y down from the screen's top left, to the world.
     */
    @Override
    public void touch(Lst<TouchMsg> msgs) {
        // worldPoint is one reused vector, so a handler that keeps a point must copy it before the
        // next message overwrites it.
        for (int i = 0; i < msgs.getLength(); i++) {
            TouchMsg msg = msgs.get(i);
            // y flips because pixels grow downward: with a world 9 high centred on 0, pixel y = 0
            // maps to 4.5 and y = height to -4.5.
            worldPoint.set(worldBounds.getLeft() + msg.x / width * worldBounds.getWidth(),
                    worldBounds.getTop() - msg.y / height * worldBounds.getHeight());
            switch (msg.type) {
                case DOWN:
                    touchDown(worldPoint, msg.pointerId);
                    break;
                case MOVE:
                    touchMove(worldPoint, msg.pointerId);
                    break;
                case UP:
                    touchUp(worldPoint, msg.pointerId);
                    break;
            }
        }
    }

    protected void touchDown(Vector2f worldPoint, int pointer) {
    }

    protected void touchMove(Vector2f worldPoint, int pointer) {
    }

    protected void touchUp(Vector2f worldPoint, int pointer) {
    }

    @Override
    public void keyPress(KeyMsg msg) {
        keyPress(msg.key);
    }

    protected void keyPress(KeyMsg.Key key) {
    }

    /**
     * Where the world's centre lies: CENTER puts (0, 0) in the middle of the screen.
     */
    public enum WorldCenterType {CENTER}
}
