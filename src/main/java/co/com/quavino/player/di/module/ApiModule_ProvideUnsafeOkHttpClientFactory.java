/*
 * Supplies OkHttpClient objects by calling the static ApiModule.provideUnsafeOkHttpClient each
 * time get runs. There is no caching here, so each get returns whatever that method builds.
 */
package co.com.quavino.player.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

public final class ApiModule_ProvideUnsafeOkHttpClientFactory implements Factory<OkHttpClient> {
  /**
   * One stateless shared factory is enough because the module method is static.
   */
  private static final ApiModule_ProvideUnsafeOkHttpClientFactory INSTANCE =
      new ApiModule_ProvideUnsafeOkHttpClientFactory();

  @Override
  public OkHttpClient get() {
    return provideUnsafeOkHttpClient();
  }

  public static ApiModule_ProvideUnsafeOkHttpClientFactory create() {
    return INSTANCE;
  }

  public static OkHttpClient provideUnsafeOkHttpClient() {
    return Preconditions.checkNotNull(
        ApiModule.provideUnsafeOkHttpClient(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
