package co.com.quavino.player.di.module;

import co.com.quavino.player.repository.ListRepository;
import co.com.quavino.player.repository.VersionRepository;

import dagger.Provides;

import javax.inject.Singleton;

@dagger.Module
public class RepositoryModule {
    /**
     * Despite the method name, this provides the VersionRepository, scoped to one instance per
     * component.
     */
    @Provides
    @Singleton
    static VersionRepository provideCategoryRepository() {
        return new VersionRepository();
    }

    @Provides
    @Singleton
    static ListRepository provideListRepository() {
        return new ListRepository();
    }
}
