/*
 * Copies a ListRepository from a provider into the public listRepository field of a
 * PlayerViewModel. injectMembers draws a value from the provider on each call, while the static
 * injectListRepository assigns a given instance directly.
 */
package co.com.quavino.player.ui.activities.player.model;

import co.com.quavino.player.repository.ListRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PlayerViewModel_MembersInjector implements MembersInjector<PlayerViewModel> {
  private final Provider<ListRepository> listRepositoryProvider;

  public PlayerViewModel_MembersInjector(Provider<ListRepository> listRepositoryProvider) {
    this.listRepositoryProvider = listRepositoryProvider;
  }

  public static MembersInjector<PlayerViewModel> create(
      Provider<ListRepository> listRepositoryProvider) {
    return new PlayerViewModel_MembersInjector(listRepositoryProvider);
  }

  @Override
  public void injectMembers(PlayerViewModel instance) {
    injectListRepository(instance, listRepositoryProvider.get());
  }

  public static void injectListRepository(
      PlayerViewModel instance, ListRepository listRepository) {
    // This assignment needs the field to stay public and non-final.
    instance.listRepository = listRepository;
  }
}
