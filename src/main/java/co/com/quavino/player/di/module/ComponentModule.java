/*
 * Builds the PlayerComponent with a plain constructor. The singleton scope makes the component
 * keep the first one and share it.
 */
package co.com.quavino.player.di.module;

import co.com.quavino.player.ui.common.PlayerComponent;

import dagger.Provides;

import javax.inject.Singleton;

@dagger.Module
public class ComponentModule {

    @Provides
    @Singleton
    static PlayerComponent providePlayerComponent() {
        return new PlayerComponent();
    }
}
