// Stand-in for the Google Cast framework (a device, not rebuilt here): no cast device is ever
// found and no session ever connects; only the members the app calls exist.
package com.google.android.gms.cast.framework.media.widget;

import androidx.appcompat.app.AppCompatActivity;

/**
 * A plain screen in place of the framework's expanded controller.
 */
public class ExpandedControllerActivity extends AppCompatActivity {
}
