/*
 * Wraps an ExecutorModule instance and calls its provideExecutorService each time get runs. On its
 * own, every get therefore starts a new cached thread pool unless a caching provider sits on top.
 * The module must be non-null, or the first get throws NullPointerException.
 */
package co.com.quavino.player.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.concurrent.ExecutorService;

public final class ExecutorModule_ProvideExecutorServiceFactory
        implements Factory<ExecutorService> {
    private final ExecutorModule module;

    public ExecutorModule_ProvideExecutorServiceFactory(ExecutorModule module) {
        this.module = module;
    }

    @Override
    public ExecutorService get() {
        return provideExecutorService(module);
    }

    public static ExecutorModule_ProvideExecutorServiceFactory create(ExecutorModule module) {
        return new ExecutorModule_ProvideExecutorServiceFactory(module);
    }

    public static ExecutorService provideExecutorService(ExecutorModule instance) {
        return Preconditions.checkNotNull(
                instance.provideExecutorService(),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
