/*
 * Runs the game. onCreate builds Main with this activity as its Engine and an
 * AndroidEngineFactory, then installs a GLSurfaceView whose renderer is this class. Touches and
 * keys arrive on the UI thread and go straight to Main. Pause and resume are instead queued
 * through glScheduler, whose queue is drained at the start of each onDrawFrame on the GL thread.
 * The first surface size activates Main; only after that does Main receive resizes, GL resets,
 * pauses and resumes.
 */
package com.prinetra.android.engine.implementation;

import android.app.Activity;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.prinetra.engine.core.Engine;
import com.prinetra.engine.core.EngineFactory;
import com.prinetra.engine.core.Main;
import com.prinetra.engine.core.Scheduler;

import java.util.concurrent.ConcurrentLinkedQueue;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * The game activity: hosts the GL view, renders it through Main and passes it the view's
 * touches, the back and menu keys, and the activity's pause and resume, on the GL thread.
 */
public abstract class AndroidRunner extends Activity implements Engine, GLSurfaceView.Renderer {
    /**
     * Filled from any thread, emptied only by onDrawFrame on the GL thread.
     */
    private final ConcurrentLinkedQueue<Runnable> glQueue = new ConcurrentLinkedQueue<>();
    private final Scheduler glScheduler = glQueue::add;
    private GLSurfaceView view;
    private Main main;
    /**
     * Set once by the first onSurfaceChanged and never cleared, so later surfaces count as GL
     * resets rather than a fresh start.
     */
    private volatile boolean activated;
    private long frameTime;

    protected abstract Main createMain(Engine engine, EngineFactory engineFactory);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        main = createMain(this, new AndroidEngineFactory(this));
        view = new GLSurfaceView(this);
        // Requests an OpenGL ES 2.0 context, as the GLES20 calls in AndroidGL need.
        view.setEGLContextClientVersion(2);
        view.setRenderer(this);
        view.setOnTouchListener(this::onTouch);
        setContentView(view);
        // init runs on the UI thread before any surface exists; activate comes later, from
        // onSurfaceChanged.
        main.init();
    }

    private boolean onTouch(View view, MotionEvent event) {
        // The action index names a pointer only for down and up actions; move and cancel walk
        // every pointer instead.
        int index = event.getActionIndex();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN:
                main.onUITouchDown(event.getPointerId(index), event.getX(index), event.getY(index));
                break;
            case MotionEvent.ACTION_MOVE:
                for (int i = 0; i < event.getPointerCount(); i++) {
                    main.onUITouchMove(event.getPointerId(i), event.getX(i), event.getY(i));
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP:
                main.onUITouchUp(event.getPointerId(index), event.getX(index), event.getY(index));
                break;
            case MotionEvent.ACTION_CANCEL:
                // A cancel ends every pointer still down, reported to Main as touch ups at their
                // last positions.
                for (int i = 0; i < event.getPointerCount(); i++) {
                    main.onUITouchUp(event.getPointerId(i), event.getX(i), event.getY(i));
                }
                break;
        }
        // Consuming every event keeps the rest of each gesture coming to this view.
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            main.onUIBackDown();
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            main.onUIMenuDown();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        view.onPause();
        // Runs on the GL thread at a later onDrawFrame, in queue order with any resume task, and
        // does nothing if Main was never activated.
        glScheduler.schedule(() -> {
            if (activated) main.pause();
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        view.onResume();
        glScheduler.schedule(() -> {
            if (activated) main.resume();
        });
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        // A new surface after activation means a new GL context, so Main rebuilds its GL objects;
        // before activation there is nothing to rebuild.
        if (activated) main.resetGL();
    }

    /**
     * The first size activates Main.
     */
    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        if (activated) {
            main.size(width, height);
        } else {
            main.activate(width, height);
            activated = true;
        }
        // Restarting the clock here keeps time spent resizing or paused out of the next frame's
        // delta.
        frameTime = System.nanoTime();
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        Runnable runnable;
        while ((runnable = glQueue.poll()) != null) {
            runnable.run();
        }
        long now = System.nanoTime();
        // Nanoseconds to seconds: 16,666,667 ns elapsed gives a delta of about 0.0167.
        main.frame((now - frameTime) / 1e9);
        frameTime = now;
    }

    @Override
    public void setGLActivityFullScreen() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    public void setGLActivityKeepScreenOn() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    public Scheduler getGLScheduler() {
        return glScheduler;
    }

    @Override
    public void requestGLRender() {
        view.requestRender();
    }

    @Override
    public void exit() {
        // finish must run on the UI thread, while exit may be called from the GL thread.
        runOnUiThread(this::finish);
    }
}
