/*
 * Sets the public listRepository field of a MainViewModel from a Provider, as a Dagger
 * MembersInjector. injectMembers fetches a value from the provider on each call and passes it to
 * injectListRepository, which can also be called directly.
 */
package co.com.quavino.player.ui.activities.main.models;

import co.com.quavino.player.repository.ListRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainViewModel_MembersInjector implements MembersInjector<MainViewModel> {
  private final Provider<ListRepository> listRepositoryProvider;

  public MainViewModel_MembersInjector(Provider<ListRepository> listRepositoryProvider) {
    this.listRepositoryProvider = listRepositoryProvider;
  }

  public static MembersInjector<MainViewModel> create(
      Provider<ListRepository> listRepositoryProvider) {
    return new MainViewModel_MembersInjector(listRepositoryProvider);
  }

  @Override
  public void injectMembers(MainViewModel instance) {
    injectListRepository(instance, listRepositoryProvider.get());
  }

  public static void injectListRepository(MainViewModel instance,
      ListRepository listRepository) {
    instance.listRepository = listRepository;
  }
}
