/*
 * A pooled key message carrying BACK or MENU; clean drops the key.
 */
package com.prinetra.lib.simple;

import com.prinetra.lib.concurrent.Cleanable;

public class KeyMsg implements Cleanable {
    public Key key;

    public KeyMsg() {
    }

    @Override
    public void clean() {
        key = null;
    }

    public enum Key {BACK, MENU}
}
