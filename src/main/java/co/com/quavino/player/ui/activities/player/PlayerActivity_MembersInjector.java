/*
 * Fills PlayerActivity's playerComponent from a provider: injectMembers() takes one value from the
 * provider on each call and hands it to the static injectPlayerComponent(), which does the
 * assignment.
 */
package co.com.quavino.player.ui.activities.player;

import co.com.quavino.player.ui.common.PlayerComponent;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger injector for PlayerActivity. It writes the public playerComponent field directly, so that
 * field must stay accessible.
 */
public final class PlayerActivity_MembersInjector implements MembersInjector<PlayerActivity> {
  private final Provider<PlayerComponent> playerComponentProvider;

  public PlayerActivity_MembersInjector(Provider<PlayerComponent> playerComponentProvider) {
    this.playerComponentProvider = playerComponentProvider;
  }

  public static MembersInjector<PlayerActivity> create(
      Provider<PlayerComponent> playerComponentProvider) {
    return new PlayerActivity_MembersInjector(playerComponentProvider);
  }

  @Override
  public void injectMembers(PlayerActivity instance) {
    // Every injection asks the provider again, so whether activities share one PlayerComponent
    // depends on the provider's scope.
    injectPlayerComponent(instance, playerComponentProvider.get());
  }

  public static void injectPlayerComponent(
      PlayerActivity instance, PlayerComponent playerComponent) {
    // Overwrites any value already in the field, and stores a null component as it is.
    instance.playerComponent = playerComponent;
  }
}
