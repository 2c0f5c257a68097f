package com.prinetra.engine;

public final class R {
    private R() {
    }
}
