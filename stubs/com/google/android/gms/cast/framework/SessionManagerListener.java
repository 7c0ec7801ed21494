// Stand-in for the Google Cast framework (a device, not rebuilt here): no cast device is ever
// found and no session ever connects; only the members the app calls exist.
package com.google.android.gms.cast.framework;

public interface SessionManagerListener<T> {
    void onSessionEnded(T session, int error);

    void onSessionResumed(T session, boolean wasSuspended);

    void onSessionResumeFailed(T session, int error);

    void onSessionStarted(T session, String sessionId);

    void onSessionStartFailed(T session, int error);

    void onSessionStarting(T session);

    void onSessionEnding(T session);

    void onSessionResuming(T session, String sessionId);

    void onSessionSuspended(T session, int reason);
}
