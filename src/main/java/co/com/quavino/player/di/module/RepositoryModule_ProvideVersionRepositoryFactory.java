/*
 * Supplies the VersionRepository binding: get() and the static provideVersionRepository() both
 * call RepositoryModule.provideVersionRepository() and check its result before returning it.
 */
package co.com.quavino.player.di.module;

import co.com.quavino.player.repository.VersionRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Stateless, so create() always returns the shared INSTANCE.
 */
public final class RepositoryModule_ProvideVersionRepositoryFactory
        implements Factory<VersionRepository> {
    private static final RepositoryModule_ProvideVersionRepositoryFactory INSTANCE =
            new RepositoryModule_ProvideVersionRepositoryFactory();

    @Override
    public VersionRepository get() {
        return provideVersionRepository();
    }

    public static RepositoryModule_ProvideVersionRepositoryFactory create() {
        return INSTANCE;
    }

    public static VersionRepository provideVersionRepository() {
        // A null from the module method throws a NullPointerException with this message instead of
        // reaching the caller; nothing is cached here, so each call runs that module method again.
        return Preconditions.checkNotNull(
                RepositoryModule.provideVersionRepository(),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
