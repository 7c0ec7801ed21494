/*
 * Exposes ComponentModule.providePlayerComponent as a Dagger factory. Its get calls the static
 * module method, which constructs a new PlayerComponent each time, and rejects a null result.
 * Sharing one object happens only in the component's DoubleCheck wrapper.
 */
package co.com.quavino.player.di.module;

import co.com.quavino.player.ui.common.PlayerComponent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ComponentModule_ProvidePlayerComponentFactory
        implements Factory<PlayerComponent> {
    private static final ComponentModule_ProvidePlayerComponentFactory INSTANCE =
            new ComponentModule_ProvidePlayerComponentFactory();

    @Override
    public PlayerComponent get() {
        return providePlayerComponent();
    }

    public static ComponentModule_ProvidePlayerComponentFactory create() {
        return INSTANCE;
    }

    public static PlayerComponent providePlayerComponent() {
        return Preconditions.checkNotNull(
                ComponentModule.providePlayerComponent(),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
