/*
 * Fills InitViewModel's public repository field from a Provider. injectMembers asks the provider
 * for a VersionRepository on each call and passes it to injectRepository, which writes the field
 * directly. The static create method builds an injector around the provider.
 */
package co.com.quavino.player.ui.activities.init;

import co.com.quavino.player.repository.VersionRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InitViewModel_MembersInjector implements MembersInjector<InitViewModel> {

    private final Provider<VersionRepository> repositoryProvider;

    public InitViewModel_MembersInjector(Provider<VersionRepository> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    public static MembersInjector<InitViewModel> create(
            Provider<VersionRepository> repositoryProvider) {
        return new InitViewModel_MembersInjector(repositoryProvider);
    }

    @Override
    public void injectMembers(InitViewModel instance) {
        injectRepository(instance, repositoryProvider.get());
    }

    public static void injectRepository(
            InitViewModel instance, VersionRepository repository) {
        instance.repository = repository;
    }

}
