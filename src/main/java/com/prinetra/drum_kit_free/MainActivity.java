/*
 * Adds nothing to DrumsActivity; every behavior comes from that parent.
 */
package com.prinetra.drum_kit_free;

import com.prinetra.drum_kit_android.activities.DrumsActivity;

public class MainActivity extends DrumsActivity {
}
