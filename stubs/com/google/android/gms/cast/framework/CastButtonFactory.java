// Stand-in for the Google Cast framework (a device, not rebuilt here): no cast device is ever
// found and no session ever connects; only the members the app calls exist.
package com.google.android.gms.cast.framework;

import android.content.Context;
import android.view.Menu;
import android.view.MenuItem;

public final class CastButtonFactory {
    private CastButtonFactory() {
    }

    /**
     * Returns the menu's cast item as it is; with no device there is no route to offer.
     */
    public static MenuItem setUpMediaRouteButton(Context context, Menu menu, int menuResourceId) {
        return menu.findItem(menuResourceId);
    }
}
