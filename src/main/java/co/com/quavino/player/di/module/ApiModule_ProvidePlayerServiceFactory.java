/*
 * Supplies WebServiceApi objects by calling the static ApiModule.providePlayerService on every
 * get, with no caching of its own. The component adds caching by wrapping this factory in
 * DoubleCheck.
 */
package co.com.quavino.player.di.module;

import co.com.quavino.player.api.WebServiceApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApiModule_ProvidePlayerServiceFactory implements Factory<WebServiceApi> {
  private static final ApiModule_ProvidePlayerServiceFactory INSTANCE =
      new ApiModule_ProvidePlayerServiceFactory();

  @Override
  public WebServiceApi get() {
    return providePlayerService();
  }

  public static ApiModule_ProvidePlayerServiceFactory create() {
    return INSTANCE;
  }

  /**
   * Throws NullPointerException with the given message if the module method returns null.
   */
  public static WebServiceApi providePlayerService() {
    return Preconditions.checkNotNull(
        ApiModule.providePlayerService(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
