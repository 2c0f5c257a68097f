/*
 * Shows a start menu of four touch buttons, one per drum style, stacked down the screen and sized
 * from the world bounds on each resize. Touch events are passed on to every button, and the
 * buttons report back through onButtonAction. There, the classic and hip-hop buttons switch
 * screens in main, and the electro and metal buttons open store listings through the link
 * executor. The back key exits the engine, and each frame clears to black before drawing all
 * buttons.
 */
package com.prinetra.drum_kit_free.menu;

import com.prinetra.drum_kit.DrumMain;
import com.prinetra.lib.gl.GL;
import com.prinetra.lib.internet.PlayMarketLinkExecutor;
import com.prinetra.lib.math.doubles.Size;
import com.prinetra.lib.math.floats.Vector2f;
import com.prinetra.lib.simple.Base2DStateScreen;
import com.prinetra.lib.simple.KeyMsg;
import com.prinetra.lib.textures.TextureAtlas;
import com.prinetra.lib.ui.Layout;
import com.prinetra.lib.ui.buttons.ButtonListener;
import com.prinetra.lib.ui.buttons.touch_up.TouchUpScaledButton;

public class FirstMenuScreen extends Base2DStateScreen<DrumMain> implements ButtonListener {
    /**
     * Slots in the buttons array; onButtonAction tells buttons apart by comparing the source
     * against these slots.
     */
    private static final int CLASSIC = 0;
    private static final int HIP_HOP = 1;
    private static final int ELECTRO = 2;
    private static final int METAL = 3;

    private final TouchUpScaledButton[] buttons;
    private final PlayMarketLinkExecutor playMarketLinkExecutor;

    public FirstMenuScreen(DrumMain main, PlayMarketLinkExecutor playMarketLinkExecutor) {
        super(main, Size.Type.HEIGHT, 1, WorldCenterType.CENTER);
        buttons = new TouchUpScaledButton[4];
        this.playMarketLinkExecutor = playMarketLinkExecutor;

        // инициализация кнопок
        TextureAtlas textureAtlas = main.getTextureAtlas("menu.png");
        // Slots are filled out of index order, but each of the four is set once, so the loops
        // below can skip null checks.
        buttons[ELECTRO] = new TouchUpScaledButton(this, textureAtlas.createTextureRegion("area_btn_electro"));
        buttons[CLASSIC] = new TouchUpScaledButton(this, textureAtlas.createTextureRegion("area_btn_classic"));
        buttons[METAL] = new TouchUpScaledButton(this, textureAtlas.createTextureRegion("area_btn_metal"));
        buttons[HIP_HOP] = new TouchUpScaledButton(this, textureAtlas.createTextureRegion("area_btn_hip_hop"));
    }

    @Override
    protected void resize() {
        for (int i = 0; i < buttons.length; i++) {
            // Each button gets 40% of the world width, e.g. a width of 1.6 gives 0.64.
            buttons[i].setWidthAspect(worldBounds.getWidth() * 0.4f);
        }

        // Widths are set before the layout call so it places buttons at their new size, stacking
        // them in array order from CLASSIC down to METAL.
        Layout.lineUpRectFullPadding(buttons, worldBounds, 2, 2, Layout.Direction.DOWN);
    }

    @Override
    protected void touchDown(Vector2f worldPoint, int pointer) {
        for (int i = 0; i < buttons.length; i++) {
            // There is no hit test here; each button gets the point and pointer and decides for
            // itself.
            buttons[i].touchDown(worldPoint, pointer);
        }
    }

    @Override
    protected void touchUp(Vector2f worldPoint, int pointer) {
        for (int i = 0; i < buttons.length; i++) {
            // Button actions, and so onButtonAction, come from this touch-up path, since each
            // button was built with this screen as its listener.
            buttons[i].touchUp(worldPoint, pointer);
        }
    }

    @Override
    protected void keyPress(KeyMsg.Key key) {
        if (key == KeyMsg.Key.BACK) {
            engine.exit();
        }
    }

    @Override
    public void render(float delta) {
        gl.glClearColor(0, 0, 0, 1);
        gl.glClear(GL.GL_COLOR_BUFFER_BIT);

        for (int i = 0; i < buttons.length; i++) {
            buttons[i].draw(spriteBatch);

        }

        // Called once, after every button has drawn into the batch.
        spriteBatch.render();
    }

    @Override
    public void onButtonAction(Object src) {

        // Buttons are compared by identity, and any other source throws, so a new button needs its
        // own branch here.
        if (src == buttons[ELECTRO]) {
            playMarketLinkExecutor.executePlayMarketLink("com.prinetra.drum_kit_third_free");
        } else if (src == buttons[CLASSIC]) {
            main.adMobSwitchToScreen(0);
        } else if (src == buttons[METAL]) {
            playMarketLinkExecutor.executePlayMarketLink("com.prinetra.drum_kit_second_free");
        } else if (src == buttons[HIP_HOP]) {
            main.adMobSwitchToScreen(1);
        } else {
            throw new RuntimeException("Unknown src = " + src);
        }
    }
}
