// Stand-in for the Google Cast framework (a device, not rebuilt here): no cast device is ever
// found and no session ever connects; only the members the app calls exist.
package com.google.android.gms.cast.framework;

import com.google.android.gms.cast.framework.media.RemoteMediaClient;

/**
 * Never created here, since no device connects.
 */
public class CastSession {
    public boolean isConnected() {
        return false;
    }

    public RemoteMediaClient getRemoteMediaClient() {
        return null;
    }
}
