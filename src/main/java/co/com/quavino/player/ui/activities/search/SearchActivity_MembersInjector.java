/*
 * Sets the public playerComponent field of a SearchActivity from a provider. injectMembers takes a
 * value from the provider on every call, while the static injectPlayerComponent assigns a given
 * instance directly; whether instances are shared depends on the provider's scope.
 */
package co.com.quavino.player.ui.activities.search;

import co.com.quavino.player.ui.common.PlayerComponent;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchActivity_MembersInjector implements MembersInjector<SearchActivity> {
  private final Provider<PlayerComponent> playerComponentProvider;

  public SearchActivity_MembersInjector(Provider<PlayerComponent> playerComponentProvider) {
    this.playerComponentProvider = playerComponentProvider;
  }

  public static MembersInjector<SearchActivity> create(
      Provider<PlayerComponent> playerComponentProvider) {
    return new SearchActivity_MembersInjector(playerComponentProvider);
  }

  @Override
  public void injectMembers(SearchActivity instance) {
    injectPlayerComponent(instance, playerComponentProvider.get());
  }

  public static void injectPlayerComponent(
      SearchActivity instance, PlayerComponent playerComponent) {
    instance.playerComponent = playerComponent;
  }
}
