/*
 * Assigns a ListRepository from a provider to the public listRepository field of a
 * SearchViewModel. injectMembers asks the provider for a value on every call, while the static
 * injectListRepository takes one directly; the field must stay public and non-final for that
 * assignment.
 */
package co.com.quavino.player.ui.activities.search;

import co.com.quavino.player.repository.ListRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchViewModel_MembersInjector implements MembersInjector<SearchViewModel> {
  private final Provider<ListRepository> listRepositoryProvider;

  public SearchViewModel_MembersInjector(Provider<ListRepository> listRepositoryProvider) {
    this.listRepositoryProvider = listRepositoryProvider;
  }

  public static MembersInjector<SearchViewModel> create(
      Provider<ListRepository> listRepositoryProvider) {
    return new SearchViewModel_MembersInjector(listRepositoryProvider);
  }

  @Override
  public void injectMembers(SearchViewModel instance) {
    injectListRepository(instance, listRepositoryProvider.get());
  }

  public static void injectListRepository(
      SearchViewModel instance, ListRepository listRepository) {
    instance.listRepository = listRepository;
  }
}
