/*
 * Turns ExecutorModule.provideUiThreadExecutor into a factory. It keeps the module passed to
 * create and calls that module's method on each get, returning a new UiThreadExecutor every time.
 * Sharing one executor must come from a caching wrapper.
 */
package co.com.quavino.player.di.module;

import co.com.quavino.player.utils.UiThreadExecutor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ExecutorModule_ProvideUiThreadExecutorFactory
        implements Factory<UiThreadExecutor> {
    private final ExecutorModule module;

    public ExecutorModule_ProvideUiThreadExecutorFactory(ExecutorModule module) {
        this.module = module;
    }

    @Override
    public UiThreadExecutor get() {
        return provideUiThreadExecutor(module);
    }

    /**
     * Unlike the factories for static module methods, create allocates a new factory on each call
     * because each factory is bound to its own module.
     */
    public static ExecutorModule_ProvideUiThreadExecutorFactory create(ExecutorModule module) {
        return new ExecutorModule_ProvideUiThreadExecutorFactory(module);
    }

    public static UiThreadExecutor provideUiThreadExecutor(ExecutorModule instance) {
        return Preconditions.checkNotNull(
                instance.provideUiThreadExecutor(),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
