package com.prinetra.drum_kit_android.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * The launcher: opens the app's game activity, the one of this package that the manifest
 * declares for ACTION_GAME, and finishes.
 */
public class DrumsActivity extends Activity {
    public static final String ACTION_GAME = "com.prinetra.drum_kit.action.GAME";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivity(new Intent(ACTION_GAME).setPackage(getPackageName()));
        finish();
    }
}
