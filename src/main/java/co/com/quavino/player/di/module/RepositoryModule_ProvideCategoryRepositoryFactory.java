package co.com.quavino.player.di.module;

import co.com.quavino.player.repository.VersionRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies VersionRepository through provideCategoryRepository. It is stateless, so create()
 * always returns the shared INSTANCE.
 */
public final class RepositoryModule_ProvideCategoryRepositoryFactory
        implements Factory<VersionRepository> {
    private static final RepositoryModule_ProvideCategoryRepositoryFactory INSTANCE =
            new RepositoryModule_ProvideCategoryRepositoryFactory();

    @Override
    public VersionRepository get() {
        return provideCategoryRepository();
    }

    public static RepositoryModule_ProvideCategoryRepositoryFactory create() {
        return INSTANCE;
    }

    /**
     * Makes a new VersionRepository per call and throws NullPointerException if the module returns
     * null.
     */
    public static VersionRepository provideCategoryRepository() {
        return Preconditions.checkNotNull(
                RepositoryModule.provideCategoryRepository(),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
