/*
 * Sets the public playerComponent field of a PlaceholderFragment from a Provider, as a Dagger
 * MembersInjector. injectMembers asks the provider for a value on each call and passes it to the
 * static injectPlayerComponent. That method can also be called directly with an instance that is
 * already built.
 */
package co.com.quavino.player.ui.activities.main.fragments;

import co.com.quavino.player.ui.common.PlayerComponent;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PlaceholderFragment_MembersInjector
    implements MembersInjector<PlaceholderFragment> {
  private final Provider<PlayerComponent> playerComponentProvider;

  public PlaceholderFragment_MembersInjector(
      Provider<PlayerComponent> playerComponentProvider) {
    this.playerComponentProvider = playerComponentProvider;
  }

  public static MembersInjector<PlaceholderFragment> create(
      Provider<PlayerComponent> playerComponentProvider) {
    return new PlaceholderFragment_MembersInjector(playerComponentProvider);
  }

  @Override
  public void injectMembers(PlaceholderFragment instance) {
    injectPlayerComponent(instance, playerComponentProvider.get());
  }

  public static void injectPlayerComponent(PlaceholderFragment instance,
      PlayerComponent playerComponent) {
    instance.playerComponent = playerComponent;
  }
}
