/*
 * Base class for an app's main object: it loads the autoload fonts, atlases and textures, sets GL
 * state, and forwards engine lifecycle calls to the current StateScreen. activate loads every
 * asset into maps keyed by file name, then runs reloadGLResources, subscribes to the key and touch
 * streams, and ends with setStartScreen. UI-thread input callbacks fill pooled messages and post
 * them to streams on the engine's GL scheduler. Touch messages are buffered so that each frame
 * hands the screen all downs and ups, then at most one move per pointer. size, pause, resume,
 * frame and the onNext handlers use screen without a null check, so setStartScreen has to call
 * setScreen.
 */
package com.prinetra.lib.simple;

import com.prinetra.engine.core.Engine;
import com.prinetra.engine.core.EngineFactory;
import com.prinetra.engine.core.Main;
import com.prinetra.lib.batchers.sprites.SpriteBatch;
import com.prinetra.lib.collections.ArrayIntMap;
import com.prinetra.lib.collections.ArrayMap;
import com.prinetra.lib.collections.MutableLst;
import com.prinetra.lib.collections.SimpleLst;
import com.prinetra.lib.concurrent.PoolMessageStream;
import com.prinetra.lib.debug.Logger;
import com.prinetra.lib.files.FilePathHelper;
import com.prinetra.lib.files.Files;
import com.prinetra.lib.fonts.BitmapFont;
import com.prinetra.lib.gl.GL;
import com.prinetra.lib.textures.AreaAtlas;
import com.prinetra.lib.textures.Texture;
import com.prinetra.lib.textures.TextureAtlas;

import java.io.IOException;
import java.util.Objects;

public abstract class SimpleMain implements Main {
    /**
     * Set by the constructor, and the static helpers below read it, so they throw
     * NullPointerException if no SimpleMain has been built yet; a later construction replaces it.
     */
    protected static SimpleMain instance;
    /**
     * Built once at class load; activate lists these directories.
     */
    private static final String ATLASES_DIR = FilePathHelper.getURI("asset", "autoload/atlases");
    private static final String TEXTURES_DIR = FilePathHelper.getURI("asset", "autoload/textures");
    private static final String FONTS_DIR = FilePathHelper.getURI("asset", "autoload/fonts");

    protected final Engine engine;
    protected final EngineFactory engineFactory;
    protected final com.prinetra.lib.system.System system;
    protected final GLMsgStream glMsgStream;
    private final PoolMessageStream<KeyMsg> glKeyMsgStream;
    private final PoolMessageStream<TouchMsg> glTouchMsgStream;
    protected final GL gl;
    protected final Files files;
    protected final Logger logger;
    protected final SpriteBatch batch;
    /**
     * Keyed by the texture name read from each .atlas file, not by the .atlas file name itself.
     */
    private final ArrayMap<String, TextureAtlas> atlases = new ArrayMap<>();
    private final ArrayMap<String, Texture> textures = new ArrayMap<>();
    private final ArrayMap<String, BitmapFont> fonts = new ArrayMap<>();
    /**
     * One wrapper per pointer id, created on that pointer's first touch and reused; it holds the
     * latest MOVE not yet handed to the screen.
     */
    private final ArrayIntMap<MsgWrapper> pointersMoveMsgWrappers = new ArrayIntMap<>();
    /**
     * Touch messages gathered between frames; frame passes them to the screen and then clears the
     * list.
     */
    private final MutableLst<TouchMsg> filteredMsgList = new SimpleLst<>();
    /**
     * Written only through postToUI and read by the UI touch callbacks.
     */
    private UITouchListener uiTouchListener = null;
    /**
     * Latest size from activate or size; setScreen passes it to a newly set screen.
     */
    protected int width;
    protected int height;
    private StateScreen screen;

    public static SimpleMain getInstance() {
        return instance;
    }

    public static void postToUI(Runnable runnable) {
        instance.system.postToUI(runnable);
    }

    /**
     * The postToGL overloads hand a message code, plus optional arguments, to glMsgStream.
     */
    public static void postToGL(int what) {
        instance.glMsgStream.postToGL(what);
    }

    public static void postToGL(int what, int arg) {
        instance.glMsgStream.postToGL(what, arg);
    }

    public static void postToGL(int what,
                                String string1, String string2) {
        instance.glMsgStream.postToGL(what, string1, string2);
    }

    /**
     * All three streams use the engine's GL scheduler, so their subscribers run there; the batch
     * is only created here and gets its GL setup in reloadGLResources.
     */
    public SimpleMain(Engine engine, EngineFactory engineFactory) {
        instance = this;
        this.engine = engine;
        this.engineFactory = engineFactory;
        this.system = engineFactory.getSystem();
        glMsgStream = new GLMsgStream(engine.getGLScheduler());
        glKeyMsgStream = new PoolMessageStream<>(engine.getGLScheduler(), KeyMsg::new);
        glTouchMsgStream = new PoolMessageStream<>(engine.getGLScheduler(), TouchMsg::new);
        gl = engineFactory.getGL();
        files = engineFactory.getFiles();
        logger = engineFactory.getLogger("SIMPLE");
        batch = new SpriteBatch(gl, 1000);
    }

    /**
     * Keys are bare file names from the autoload textures directory, filled in activate.
     */
    public Texture getTexture(String file) {
        return textures.get(file);
    }

    public TextureAtlas getTextureAtlas(String file) {
        return atlases.get(file);
    }

    public BitmapFont getFont(String file) {
        return fonts.get(file);
    }

    public GLMsgStream getGlMsgStream() {
        return glMsgStream;
    }

    public EngineFactory getEngineFactory() {
        return engineFactory;
    }

    public SpriteBatch getBatch() {
        return batch;
    }

    @Override
    public void init() {
        engine.setGLActivityFullScreen();
        engine.setGLActivityKeepScreenOn();
    }

    /**
     * Loads fonts, then atlases, then textures; any IOException is rethrown unchecked, so a
     * missing or unreadable directory stops activation.
     */
    @Override
    public void activate(int width, int height) {
        this.width = width;
        this.height = height;

        try {
            // Only .fnt files are loaded; the loop is inside the try, so IOException from a
            // BitmapFont constructor is wrapped too.
            String[] list = files.createFile(FONTS_DIR).list();
            for (String file : list) {
                if (FilePathHelper.getExtension(file).equals("fnt")) {
                    final String fontPath = FONTS_DIR + '/' + file;
                    fonts.put(file, new BitmapFont(gl, files, fontPath));
                }
            }
        } catch (IOException e) {
            throw new RuntimeException(e);
        }

        String[] atlasList;
        try {
            atlasList = files.createFile(ATLASES_DIR).list();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        for (String file : atlasList) {
            if (FilePathHelper.getExtension(file).equals("atlas")) {
                AreaAtlas areaAtlas = new AreaAtlas(files, ATLASES_DIR + '/' + file);
                // The atlas image is resolved relative to the atlases directory by the texture
                // name stored in the atlas file.
                final Texture texture = new Texture(gl, files.createFile(ATLASES_DIR + '/' + areaAtlas.getTextureName()));
                texture.setFilters(Texture.Filter.LINEAR_MIPMAP_NEAREST, Texture.Filter.LINEAR);
                texture.setWrap(Texture.Wrap.CLAMP_TO_EDGE, Texture.Wrap.CLAMP_TO_EDGE);
                atlases.put(areaAtlas.getTextureName(), new TextureAtlas(areaAtlas, texture));
            }
        }

        String[] textureList;
        try {
            textureList = files.createFile(TEXTURES_DIR).list();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        // Every entry is loaded with no extension check, so anything placed in this directory is
        // passed to Texture.
        for (String file : textureList) {
            final Texture texture = new Texture(gl, files.createFile(TEXTURES_DIR + '/' + file));
            texture.setFilters(Texture.Filter.LINEAR_MIPMAP_NEAREST, Texture.Filter.LINEAR);
            texture.setWrap(Texture.Wrap.CLAMP_TO_EDGE, Texture.Wrap.CLAMP_TO_EDGE);
            textures.put(file, texture);
        }

        // The same routine runs on resetGL, so the first activation and a GL context reset follow
        // one path.
        reloadGLResources();

        glKeyMsgStream.subscribe(this::onNext);
        glTouchMsgStream.subscribe(this::onNext);

        // Runs last, after all assets are in the maps, so the start screen can use getTexture,
        // getTextureAtlas and getFont.
        setStartScreen();
    }

    @Override
    public void resetGL() {
        reloadGLResources();
    }

    /**
     * Reloads textures, atlases, fonts and the batch, leaves the batch in use, and sets
     * premultiplied-alpha blending (GL_ONE, GL_ONE_MINUS_SRC_ALPHA) with depth test off.
     */
    protected void reloadGLResources() {
        for (int i = 0; i < textures.getLength(); i++) {
            textures.valueAt(i).reload();
        }
        for (int i = 0; i < atlases.getLength(); i++) {
            atlases.valueAt(i).reload();
        }
        for (int i = 0; i < fonts.getLength(); i++) {
            fonts.valueAt(i).reload();
        }
        batch.reload();
        batch.use();
        gl.glDisable(GL.GL_DEPTH_TEST);
        gl.glEnable(GL.GL_BLEND);
        gl.glBlendFunc(GL.GL_ONE, GL.GL_ONE_MINUS_SRC_ALPHA);
    }

    @Override
    public void size(int width, int height) {
        this.width = width;
        this.height = height;
        screen.size(width, height);
    }

    /**
     * The old screen is deactivated before the new one is activated, and the new one gets the
     * current size at once; passing the current screen deactivates and then reactivates it.
     */
    public void setScreen(final StateScreen stateScreen) {
        Objects.requireNonNull(stateScreen);
        if (screen != null) screen.deactivate();
        screen = stateScreen;
        stateScreen.activate();
        screen.size(width, height);
    }

    @Override
    public void pause() {
        screen.pause();
    }

    @Override
    public void resume() {
        screen.resume();
    }

    private boolean onNext(KeyMsg keyMsg) {
        screen.keyPress(keyMsg);
        return true;
    }

    /**
     * Pointers get a wrapper on first use, so any pointer id works without setup.
     */
    private boolean onNext(TouchMsg msg) {
        MsgWrapper wrapper = pointersMoveMsgWrappers.getOrNull(msg.pointerId);
        if (wrapper == null) {
            wrapper = new MsgWrapper();
            pointersMoveMsgWrappers.put(msg.pointerId, wrapper);
        }
        // Down/up go through at once; only the latest move per pointer is kept until the next frame.
        switch (msg.type) {
            case DOWN:
            case UP:
                filteredMsgList.add(msg);
                // Drops a pending move so it is not sent after this down or up: MOVE, MOVE, UP on
                // pointer 0 within one frame yields only the UP.
                wrapper.msg = null;
                break;
            case MOVE:
                wrapper.msg = msg;
                break;
            default:
                throw new RuntimeException("Unknown TouchMsg.Type = " + msg.type);
        }
        return true;
    }

    @Override
    public boolean frame(double timeDelta) {
        // Pending moves are appended after the downs and ups already in the list: DOWN then three
        // MOVEs on pointer 1 gives [DOWN, last MOVE].
        for (int i = 0, length = pointersMoveMsgWrappers.getLength(); i < length; i++) {
            MsgWrapper msgWrapper = pointersMoveMsgWrappers.valueAt(i);
            if (msgWrapper.msg != null) {
                filteredMsgList.add(msgWrapper.msg);
                msgWrapper.msg = null;
            }
        }
        // Called every frame, even with an empty list; the list is cleared right after, so the
        // screen must not keep it past this call.
        screen.touch(filteredMsgList);
        filteredMsgList.clear();
        screen.frame(timeDelta);
        return true;
    }

    private void uiRegisterUITouchListener(UITouchListener listener) {
        uiTouchListener = listener;
    }

    private void uiRemoveUITouchListener() {
        uiTouchListener = null;
    }

    /**
     * Takes effect later, on the UI thread; the touch callbacks copy the field into a local so a
     * clear between the check and the call can't null it.
     */
    public void registerUITouchListener(UITouchListener listener) {
        system.postToUI(() -> uiRegisterUITouchListener(listener));
    }

    public void removeUITouchListener() {
        system.postToUI(this::uiRemoveUITouchListener);
    }

    /**
     * Takes a message from the stream's pool, fills it, and posts it to the GL scheduler.
     */
    private void addGLKeyMsg(KeyMsg.Key key) {
        final KeyMsg msg = glKeyMsgStream.getMsg();
        msg.key = key;
        glKeyMsgStream.post(msg);
    }

    @Override
    public void onUIMenuDown() {
        addGLKeyMsg(KeyMsg.Key.MENU);
    }

    @Override
    public void onUIBackDown() {
        addGLKeyMsg(KeyMsg.Key.BACK);
    }

    private void addGLTouchMsg(TouchMsg.Type type, int pointerId, float x, float y) {
        final TouchMsg msg = glTouchMsgStream.getMsg();
        msg.type = type;
        msg.pointerId = pointerId;
        msg.x = x;
        msg.y = y;
        glTouchMsgStream.post(msg);
    }

    @Override
    public void onUITouchDown(int pointerId, float x, float y) {
        // The UI listener runs synchronously on the UI thread before the GL message is posted;
        // moves skip the listener.
        UITouchListener listener = uiTouchListener;
        if (listener != null) {
            listener.onUITouchDown(pointerId, x, y);
        }
        addGLTouchMsg(TouchMsg.Type.DOWN, pointerId, x, y);
    }

    @Override
    public void onUITouchMove(int pointerId, float x, float y) {
        addGLTouchMsg(TouchMsg.Type.MOVE, pointerId, x, y);
    }

    @Override
    public void onUITouchUp(int pointerId, float x, float y) {
        UITouchListener listener = uiTouchListener;
        if (listener != null) {
            listener.onUITouchUp(pointerId, x, y);
        }
        addGLTouchMsg(TouchMsg.Type.UP, pointerId, x, y);
    }

    /**
     * Must call setScreen; it runs at the end of activate, after assets and GL state are ready.
     */
    protected abstract void setStartScreen();

    /**
     * Mutable holder, so a newer move replaces the pending one without another map put.
     */
    private static class MsgWrapper {
        private TouchMsg msg;
    }
}
