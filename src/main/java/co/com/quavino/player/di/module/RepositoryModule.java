/*
 * Declares how the two repositories are made, each with its no-argument constructor. Their
 * injected fields stay empty until the component's matching inject method is called on them.
 */
package co.com.quavino.player.di.module;

import co.com.quavino.player.repository.ListRepository;
import co.com.quavino.player.repository.VersionRepository;

import dagger.Provides;

import javax.inject.Singleton;

@dagger.Module
public class RepositoryModule {
    /**
     * Scoped to one VersionRepository per component.
     */
    @Provides
    @Singleton
    static VersionRepository provideVersionRepository() {
        return new VersionRepository();
    }

    @Provides
    @Singleton
    static ListRepository provideListRepository() {
        return new ListRepository();
    }
}
