/*
 * Offers a background thread pool and a UiThreadExecutor, both singleton scoped and built through
 * instance methods, so a module object is needed to call them.
 */
package co.com.quavino.player.di.module;

import co.com.quavino.player.utils.UiThreadExecutor;

import dagger.Provides;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.inject.Singleton;

@dagger.Module
public class ExecutorModule {

    @Provides
    @Singleton
    public ExecutorService provideExecutorService() {
        // The cached pool grows with demand and reuses idle threads, dropping any that stay unused
        // for sixty seconds.
        return Executors.newCachedThreadPool();
    }

    @Provides
    @Singleton
    public UiThreadExecutor provideUiThreadExecutor() {
        return new UiThreadExecutor();
    }
}
