/*
 * Pools Msg objects and delivers them through the GL scheduler. Each postToGL overload fills a
 * pooled message with what, arg and two strings, leaving the unused ones at 0 or null, and then
 * posts it.
 */
package com.prinetra.lib.simple;

import com.prinetra.engine.core.Scheduler;
import com.prinetra.lib.concurrent.Cleanable;
import com.prinetra.lib.concurrent.PoolMessageStream;

/**
 * Messages from any thread to the GL thread: what says what it is for, the rest is its data.
 */
public class GLMsgStream extends PoolMessageStream<GLMsgStream.Msg> {

    public GLMsgStream(Scheduler glScheduler) {
        super(glScheduler, Msg::new);
    }

    public void postToGL(int what) {
        postToGL(what, 0, null, null);
    }

    public void postToGL(int what, int arg) {
        postToGL(what, arg, null, null);
    }

    public void postToGL(int what, String string1, String string2) {
        postToGL(what, 0, string1, string2);
    }

    /**
     * All four fields are set on every post, so values left in a reused message never leak into
     * the next one.
     */
    private void postToGL(int what, int arg, String string1, String string2) {
        Msg msg = getMsg();
        msg.what = what;
        msg.arg = arg;
        msg.string1 = string1;
        msg.string2 = string2;
        post(msg);
    }

    public static class Msg implements Cleanable {
        public int what;
        public int arg;
        public String string1;
        public String string2;

        @Override
        public void clean() {
            // Only the strings are cleared, so the pool holds no text; what and arg are
            // overwritten on the next post.
            string1 = null;
            string2 = null;
        }
    }
}
