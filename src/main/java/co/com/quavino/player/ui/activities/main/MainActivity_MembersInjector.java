/*
 * Sets MainActivity's public playerComponent field from a Provider. create wraps the provider, and
 * injectMembers calls get() once per injection and passes the result to injectPlayerComponent.
 * injectPlayerComponent is a plain static field assignment that can also take a ready instance
 * directly.
 */
package co.com.quavino.player.ui.activities.main;

import co.com.quavino.player.ui.common.PlayerComponent;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<PlayerComponent> playerComponentProvider;

  public MainActivity_MembersInjector(Provider<PlayerComponent> playerComponentProvider) {
    this.playerComponentProvider = playerComponentProvider;
  }

  public static MembersInjector<MainActivity> create(Provider<PlayerComponent> playerComponentProvider) {
    return new MainActivity_MembersInjector(playerComponentProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    injectPlayerComponent(instance, playerComponentProvider.get());
  }

  public static void injectPlayerComponent(MainActivity instance,
      PlayerComponent playerComponent) {
    instance.playerComponent = playerComponent;
  }
}
