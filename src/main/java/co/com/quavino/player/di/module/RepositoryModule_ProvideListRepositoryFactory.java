/*
 * Calls the static RepositoryModule.provideListRepository on every get and rejects null, so on its
 * own it returns a new ListRepository per call. The component wraps it in DoubleCheck to share
 * one.
 */
package co.com.quavino.player.di.module;

import co.com.quavino.player.repository.ListRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RepositoryModule_ProvideListRepositoryFactory
        implements Factory<ListRepository> {
    /**
     * Stateless, so create hands out this single shared instance.
     */
    private static final RepositoryModule_ProvideListRepositoryFactory INSTANCE =
            new RepositoryModule_ProvideListRepositoryFactory();

    @Override
    public ListRepository get() {
        return provideListRepository();
    }

    public static RepositoryModule_ProvideListRepositoryFactory create() {
        return INSTANCE;
    }

    public static ListRepository provideListRepository() {
        return Preconditions.checkNotNull(
                RepositoryModule.provideListRepository(),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
