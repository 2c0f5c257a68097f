/*
 * Drives one drum kit screen through the three modes held in mode. resize picks the aspect ratio
 * class from the world bounds and, when it changes, reloads the kit through params. That reload
 * rebuilds the drums, a flat list of all sensors and one slide bar per sensor, in matching order.
 * Touches are routed by mode: playing notes through the BasePatch, dragging slide bars or dragging
 * drums, and knob and drag releases save through params. The patch must exist before the first
 * resize, since loadKit loads every sensor's note into it; the sound pool and message subscription
 * last from activate to deactivate.
 */
package com.prinetra.drum_kit.screens;

import com.prinetra.drum_kit.AspectRatio;
import com.prinetra.drum_kit.DesignSettings;
import com.prinetra.drum_kit.DrumMain;
import com.prinetra.drum_kit.midi.controllers.BaseDrumParams;
import com.prinetra.drum_kit.midi.controllers.DrumMidiControllerParams;
import com.prinetra.drum_kit.midi.controllers.Sensor;
import com.prinetra.drum_kit.midi.patches.BasePatch;
import com.prinetra.drum_kit_android.AndroidDrumsDialogs;
import com.prinetra.lib.batchers.sprites.SpriteBatch;
import com.prinetra.lib.collections.Lst;
import com.prinetra.lib.fonts.BitmapFont;
import com.prinetra.lib.gl.GL;
import com.prinetra.lib.math.doubles.Size;
import com.prinetra.lib.math.floats.Vector2f;
import com.prinetra.lib.simple.Base2DStateScreen;
import com.prinetra.lib.simple.GLMsgStream;
import com.prinetra.lib.simple.KeyMsg;
import com.prinetra.lib.sound.SoundPool;
import com.prinetra.lib.sprites.BaseSprite;
import com.prinetra.lib.textures.TextureArea;
import com.prinetra.lib.textures.TextureAtlas;
import com.prinetra.lib.ui.buttons.ButtonListener;
import com.prinetra.lib.ui.buttons.touch_up.TouchUpTwoFrameButton;
import com.prinetra.lib.ui.slide_bar.SlideBar;
import com.prinetra.lib.ui.slide_bar.SlideBarListener;

import java.util.function.Predicate;

/**
 * A playable kit. Its menu (the on-screen button or the menu key) offers the mixer, one slide bar
 * for each sensor's velocity, and moving the drums; back returns to playing, and from playing to
 * the start screen. The world is WORLD_WIDTH units wide, centred on (0, 0).
 */
public class CommonDrumsScreen extends Base2DStateScreen<DrumMain> implements ButtonListener, SlideBarListener {
    /**
     * The GLMsgStream what of the menu dialog's answer; arg 0 is the mixer, 1 moving the drums.
     */
    public static final int MSG_MENU_CHOICE = 2;
    /**
     * The world is 3 units wide and its height follows the screen, e.g. 3 by 1.6875 on a 16:9
     * landscape screen.
     */
    private static final float WORLD_WIDTH = 3;
    /**
     * PLAY draws the drums and the menu button, MIXER only the slide bars, MOVE the drums without
     * the button.
     */
    private static final int PLAY = 0;
    private static final int MIXER = 1;
    private static final int MOVE = 2;

    private final AndroidDrumsDialogs dialogs;
    private final DesignSettings designSettings;
    private final DrumMidiControllerParams params;
    private final BasePatch.RecordBuilder recordBuilder;
    private final TextureAtlas atlas;
    private final BaseSprite background;
    private final TouchUpTwoFrameButton menuButton;
    private final BitmapFont font;
    private final Predicate<GLMsgStream.Msg> glMsgSubscriber = this::onGLMsg;
    /**
     * Shared scratch vectors: local holds a point in a drum's own frame, grab the offset from the
     * finger to the dragged drum's centre.
     */
    private final Vector2f local = new Vector2f();
    private final Vector2f grab = new Vector2f();
    /**
     * loadKit rebuilds these three together; mixerSensors[i] and slideBars[i] always belong to the
     * same sensor.
     */
    private Drum[] drums;
    private Sensor[] mixerSensors;
    private SlideBar[] slideBars;
    private SoundPool soundPool;
    private BasePatch patch;
    private AspectRatio aspectRatio;
    private int mode = PLAY;
    private Drum dragged;
    /**
     * Only the pointer that grabbed the drum can move or drop it.
     */
    private int dragPointer;

    public CommonDrumsScreen(DrumMain main, AndroidDrumsDialogs dialogs, DesignSettings designSettings,
                             DrumMidiControllerParams params, BasePatch.RecordBuilder recordBuilder) {
        super(main, Size.Type.WIDTH, WORLD_WIDTH, WorldCenterType.CENTER);
        this.dialogs = dialogs;
        this.designSettings = designSettings;
        this.params = params;
        this.recordBuilder = recordBuilder;
        atlas = main.getTextureAtlas(designSettings.getAtlasName());
        background = new BaseSprite(main.getTextureAtlas(designSettings.getBgAtlasName()).createTextureRegion("area_background"));
        menuButton = new TouchUpTwoFrameButton(this, atlas.createTextureRegion("area_btn_menu"));
        font = main.getFont(designSettings.getFontName());
    }

    @Override
    public void activate() {
        // A new pool for each activation, since deactivate releases the last one; the patch is
        // rebuilt with it, so its cached records never hold sounds of a released pool.
        soundPool = main.getEngineFactory().getSounds().createSoundPool();
        patch = new BasePatch(soundPool, recordBuilder);
        main.getGlMsgStream().subscribe(glMsgSubscriber);
    }

    @Override
    public void deactivate() {
        main.getGlMsgStream().unsubscribe(glMsgSubscriber);
        soundPool.release();
    }

    @Override
    protected void resize() {
        AspectRatio ratio = AspectRatio.of(worldBounds.getWidth(), worldBounds.getHeight());
        // The kit reloads only when the ratio class changes, so resizes within a class keep the
        // drums as they are. The first call always loads because aspectRatio starts null.
        if (ratio != aspectRatio) {
            aspectRatio = ratio;
            loadKit();
        }
        background.setWidthAspect(worldBounds.getWidth(), worldBounds.getWidth() / worldBounds.getHeight());
        menuButton.setHeightAspect(worldBounds.getHeight() * 0.12f);
        menuButton.setRight(worldBounds.getRight());
        menuButton.setTop(worldBounds.getTop());

        // The mixer: two columns of rows, each a sensor's name and its slide bar.
        int rows = (slideBars.length + 1) / 2;
        // rows + 1 keeps a spare row's height: 7 bars give 4 rows per column, each a fifth of the
        // height, the first one row below the top.
        float rowHeight = worldBounds.getHeight() / (rows + 1);
        float columnWidth = worldBounds.getWidth() / 2;
        for (int i = 0; i < slideBars.length; i++) {
            slideBars[i].setWidthAspect(columnWidth * 0.5f);
            // i / rows picks the column and i % rows the row; with 4 rows, bar 5 goes to x = left
            // + columnWidth * 1.7, two row heights below the top.
            slideBars[i].getCenter().set(worldBounds.getLeft() + columnWidth * (i / rows + 0.7f),
                    worldBounds.getTop() - rowHeight * (i % rows + 1));
            // Each resize shows the current velocities, e.g. 100 shows as 100 / 127 = 0.787.
            slideBars[i].setValue(mixerSensors[i].velocity / 127f);
        }
    }

    private void loadKit() {
        // load returns params' own list, so the drums share their BaseDrumParams and Sensors with
        // params. What changes here is what savePositions and saveVelocities write.
        Lst<BaseDrumParams> kit = params.load(aspectRatio);
        drums = new Drum[kit.getLength()];
        int sensorCount = 0;
        for (int i = 0; i < drums.length; i++) {
            drums[i] = new Drum(kit.get(i));
            sensorCount += kit.get(i).sensors.length;
        }
        mixerSensors = new Sensor[sensorCount];
        slideBars = new SlideBar[sensorCount];
        int index = 0;
        for (Drum drum : drums) {
            for (Sensor sensor : drum.params.sensors) {
                // Every sensor's sound is loaded now, not on its first hit.
                patch.load(sensor.note);
                mixerSensors[index] = sensor;
                slideBars[index++] = new SlideBar(atlas.createTextureRegion("area_slide_bar"),
                        atlas.createTextureRegion("area_slide_knob"), 1f, this);
            }
        }
        // A drum being dragged belonged to the old kit, so the drag is dropped.
        dragged = null;
    }

    /**
     * Drums are tried from the topmost one down, and a drum's sensors in their order.
     */
    @Override
    protected void touchDown(Vector2f worldPoint, int pointer) {
        if (mode == PLAY) {
            // The menu button takes the touch first when hit, even over a drum.
            if (menuButton.touchDown(worldPoint, pointer)) return;
            // Later drums are drawn over earlier ones, so the search starts at the last; the first
            // sensor hit plays, and no other drum does.
            for (int i = drums.length - 1; i >= 0; i--) {
                Sensor sensor = drums[i].sensorAt(worldPoint);
                if (sensor != null) {
                    patch.play(sensor.note, sensor.velocity, drums[i].pan());
                    return;
                }
            }
        } else if (mode == MIXER) {
            for (SlideBar slideBar : slideBars) {
                if (slideBar.onTouchDown(worldPoint, pointer)) return;
            }
        } else if (dragged == null) {
            // While one drum is held, another finger cannot start a second drag.
            for (int i = drums.length - 1; i >= 0; i--) {
                if (drums[i].holds(worldPoint)) {
                    dragged = drums[i];
                    dragPointer = pointer;
                    // grab is centre minus finger, so the drum keeps the same point under the
                    // finger instead of snapping its centre there: centre (0.5, 0.2) and finger
                    // (0.4, 0.1) give grab (0.1, 0.1).
                    grab.set(dragged.getCenter()).sub(worldPoint);
                    return;
                }
            }
        }
    }

    @Override
    protected void touchMove(Vector2f worldPoint, int pointer) {
        if (mode == MIXER) {
            for (SlideBar slideBar : slideBars) {
                slideBar.onTouchMove(worldPoint, pointer);
            }
        } else if (mode == MOVE && dragged != null && dragPointer == pointer) {
            dragged.moveTo(worldPoint);
        }
    }

    @Override
    protected void touchUp(Vector2f worldPoint, int pointer) {
        if (mode == PLAY) {
            menuButton.touchUp(worldPoint, pointer);
        } else if (mode == MIXER) {
            for (SlideBar slideBar : slideBars) {
                slideBar.onTouchUp(pointer);
            }
        } else if (dragged != null && dragPointer == pointer) {
            // The drop places the drum at the last point and saves every drum's place at once.
            dragged.moveTo(worldPoint);
            dragged = null;
            params.savePositions();
        }
    }

    @Override
    protected void keyPress(KeyMsg.Key key) {
        if (key == KeyMsg.Key.MENU && mode == PLAY) {
            // The answer comes back later as a MSG_MENU_CHOICE message, handled in onGLMsg.
            dialogs.showMenuDialog(MSG_MENU_CHOICE);
        } else if (key == KeyMsg.Key.BACK) {
            if (mode == PLAY) {
                main.switchToStartScreen();
            } else {
                // Back from the mixer or from moving returns to play, and any drag in progress is
                // let go.
                mode = PLAY;
                dragged = null;
            }
        }
    }

    @Override
    public void onButtonAction(Object src) {
        // The on-screen button opens the same menu as the menu key.
        dialogs.showMenuDialog(MSG_MENU_CHOICE);
    }

    private boolean onGLMsg(GLMsgStream.Msg msg) {
        // Returning false leaves other kinds of message to other subscribers.
        if (msg.what != MSG_MENU_CHOICE) return false;
        // Any arg other than 0 selects moving the drums.
        mode = msg.arg == 0 ? MIXER : MOVE;
        // Puts the button back in its idle frame before the screen leaves play mode.
        menuButton.resetToIdle();
        return true;
    }

    @Override
    public void onSlideBarTouchMoveKnob(SlideBar slideBar, float value) {
        setVelocity(slideBar, value);
    }

    @Override
    public void onSlideBarTouchUpKnob(SlideBar slideBar, float value) {
        setVelocity(slideBar, value);
        // Velocities are saved only when the knob is released; moving it changes them in memory
        // alone.
        params.saveVelocities();
    }

    private void setVelocity(SlideBar slideBar, float value) {
        for (int i = 0; i < slideBars.length; i++) {
            // A value from 0 to 1 maps to a velocity from 0 to 127: 0.5 gives 63.5, which rounds
            // to 64.
            if (slideBars[i] == slideBar) mixerSensors[i].velocity = Math.round(value * 127);
        }
    }

    @Override
    protected void render(float delta) {
        gl.glClearColor(0, 0, 0, 1);
        gl.glClear(GL.GL_COLOR_BUFFER_BIT);
        background.draw(spriteBatch);
        if (mode == MIXER) {
            for (int i = 0; i < slideBars.length; i++) {
                // Each name sits left of its bar by a fifth of the world width, at the bar's
                // centre height.
                font.draw(spriteBatch, mixerSensors[i].name, slideBars[i].getLeft() - worldBounds.getWidth() * 0.2f,
                        slideBars[i].getCenter().y, designSettings.getMixerFontSize());
            }
            for (SlideBar slideBar : slideBars) {
                slideBar.draw(spriteBatch);
            }
        } else {
            for (Drum drum : drums) {
                drum.draw(spriteBatch);
            }
            if (mode == PLAY) menuButton.draw(spriteBatch);
        }
        // All sprites drawn above are flushed together here.
        spriteBatch.render();
    }

    /**
     * A drum at its place, with its caption beside it; both turn by the drum's angle.
     */
    private class Drum extends BaseSprite {
        private final BaseDrumParams params;
        private final TextureArea captionArea;

        private Drum(BaseDrumParams params) {
            super(atlas.createTextureRegion(params.drumArea));
            this.params = params;
            // The drum's width is its size in inches times inchToWorld, e.g. 14 inches at 0.1
            // gives 1.4 units.
            setWidthAspect(params.inch * params.inchToWorld);
            center.set(params.x, params.y);
            angle = params.angle;
            captionArea = params.caption ? atlas.createTextureRegion(params.captionArea) : null;
        }

        /**
         * The point in this drum's own coordinates, into local.
         */
        private void toLocal(Vector2f worldPoint) {
            // Undoes the drum's turn about its centre, then divides by the half sizes, so the drum
            // spans -1 to 1 on both axes whatever its size.
            local.set(worldPoint).sub(center).rotate(-angle);
            local.set(local.x / halfWidth, local.y / halfHeight);
        }

        private Sensor sensorAt(Vector2f worldPoint) {
            toLocal(worldPoint);
            for (Sensor sensor : params.sensors) {
                // Sensor shapes are tested in that normalized square, so they need no change when
                // the drum's size changes.
                if (sensor.shape.contains(local.x, local.y)) return sensor;
            }
            return null;
        }

        private boolean holds(Vector2f worldPoint) {
            toLocal(worldPoint);
            // Holding takes the drum's whole rectangle, not only its sensors.
            return Math.abs(local.x) <= 1 && Math.abs(local.y) <= 1;
        }

        private float pan() {
            // Pan follows the drum's horizontal place, clamped to -1..1 for drums beyond the
            // edges: a centre at x 0.75 with half width 1.5 pans 0.5 to the right.
            return params.autoPan ? Math.max(-1, Math.min(1, center.x / worldBounds.getHalfWidth())) : 0;
        }

        /**
         * Follows the finger; with autoRotate the drum turns so that its bottom faces the player's
         * seat at the bottom centre of the screen.
         */
        private void moveTo(Vector2f worldPoint) {
            center.set(worldPoint).add(grab);
            if (params.autoRotate) {
                // The angle is measured from straight up to the line from the seat (0, bottom) to
                // the centre: a drum right above the seat gets 0, one to its right a negative
                // angle.
                angle = (float) Math.toDegrees(Math.atan2(-center.x, center.y - worldBounds.getBottom()));
            }
            // Writing back into params makes the next savePositions record this place.
            params.x = center.x;
            params.y = center.y;
            params.angle = angle;
        }

        @Override
        public void draw(SpriteBatch spriteBatch) {
            super.draw(spriteBatch);
            if (captionArea == null) return;
            // This halfWidth is the caption's; the drum's own is this.halfWidth.
            float halfWidth = params.captionInch * params.inchToWorld / 2;
            // Caption offsets are in drum half sizes and turn with the drum, so the caption keeps
            // its place beside it at any angle.
            local.set(params.captionHorizontalDelta * this.halfWidth, params.captionVerticalDelta * halfHeight).rotate(angle);
            // The caption's height follows its region's aspect ratio.
            spriteBatch.draw(captionArea, center.x + local.x, center.y + local.y,
                    halfWidth, halfWidth * captionArea.height / captionArea.width, angle);
        }
    }
}
