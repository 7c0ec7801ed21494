// Stand-in for the Google Cast framework (a device, not rebuilt here): no cast device is ever
// found and no session ever connects; only the members the app calls exist.
package com.google.android.gms.cast.framework;

import android.app.Activity;
import android.view.MenuItem;
import android.widget.Toast;

/**
 * Shows its title as a toast and reports itself dismissed when removed.
 */
public class IntroductoryOverlay {
    private final Activity activity;
    private final String title;
    private final OnOverlayDismissedListener listener;

    private IntroductoryOverlay(Builder builder) {
        this.activity = builder.activity;
        this.title = builder.title;
        this.listener = builder.listener;
    }

    public void show() {
        Toast.makeText(activity, title, Toast.LENGTH_LONG).show();
    }

    public void remove() {
        if (listener != null) {
            listener.onOverlayDismissed();
        }
    }

    public interface OnOverlayDismissedListener {
        void onOverlayDismissed();
    }

    public static class Builder {
        private final Activity activity;
        private String title;
        private OnOverlayDismissedListener listener;

        public Builder(Activity activity, MenuItem menuItem) {
            this.activity = activity;
        }

        public Builder setTitleText(String title) {
            this.title = title;
            return this;
        }

        public Builder setSingleTime() {
            return this;
        }

        public Builder setOnOverlayDismissedListener(OnOverlayDismissedListener listener) {
            this.listener = listener;
            return this;
        }

        public IntroductoryOverlay build() {
            return new IntroductoryOverlay(this);
        }
    }
}
