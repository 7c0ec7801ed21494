package co.com.quavino.player;

import android.app.Application;
import android.content.Context;

/**
 * The application. It keeps its context so that code without one of its own (repositories,
 * PlayerComponent, PlayerUtil) can reach resources and preferences.
 */
public class PlayerApp extends Application {

    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
