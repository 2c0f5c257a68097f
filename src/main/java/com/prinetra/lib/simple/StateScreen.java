/*
 * Callbacks SimpleMain forwards to the active screen: lifecycle, size, frames, batched touches and
 * key presses.
 */
package com.prinetra.lib.simple;

import com.prinetra.lib.collections.Lst;

public interface StateScreen {
    void activate();

    void deactivate();

    void size(int width, int height);

    void frame(double timeDelta);

    void pause();

    void resume();

    void touch(Lst<TouchMsg> msgs);

    void keyPress(KeyMsg msg);
}
