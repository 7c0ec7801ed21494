/*
 * Assigns a PlayerComponent from a Provider to FavoriteActivity's public playerComponent field;
 * injectMembers fetches one instance per call and passes it to the static injectPlayerComponent.
 */
package co.com.quavino.player.ui.activities.favorite;

import co.com.quavino.player.ui.common.PlayerComponent;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FavoriteActivity_MembersInjector implements MembersInjector<FavoriteActivity> {
  private final Provider<PlayerComponent> playerComponentProvider;

  public FavoriteActivity_MembersInjector(Provider<PlayerComponent> playerComponentProvider) {
    this.playerComponentProvider = playerComponentProvider;
  }

  public static MembersInjector<FavoriteActivity> create(
      Provider<PlayerComponent> playerComponentProvider) {
    return new FavoriteActivity_MembersInjector(playerComponentProvider);
  }

  @Override
  public void injectMembers(FavoriteActivity instance) {
    // One get per injection; whether activities share the same PlayerComponent depends on the
    // provider.
    injectPlayerComponent(instance, playerComponentProvider.get());
  }

  /**
   * Static, so callers can set the field without building an injector.
   */
  public static void injectPlayerComponent(
      FavoriteActivity instance, PlayerComponent playerComponent) {
    instance.playerComponent = playerComponent;
  }
}
