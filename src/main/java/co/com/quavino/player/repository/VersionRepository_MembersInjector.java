/*
 * Puts a WebServiceApi, obtained from a Provider on each injection, into a VersionRepository's
 * public webServiceApi field; create and the constructor build the same kind of injector.
 */
package co.com.quavino.player.repository;

import co.com.quavino.player.api.WebServiceApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VersionRepository_MembersInjector implements MembersInjector<VersionRepository> {
  private final Provider<WebServiceApi> webServiceApiProvider;

  public VersionRepository_MembersInjector(Provider<WebServiceApi> webServiceApiProvider) {
    this.webServiceApiProvider = webServiceApiProvider;
  }

  public static MembersInjector<VersionRepository> create(
      Provider<WebServiceApi> webServiceApiProvider) {
    return new VersionRepository_MembersInjector(webServiceApiProvider);
  }

  @Override
  public void injectMembers(VersionRepository instance) {
    // Each injectMembers call asks the provider anew, so what the field receives follows the
    // provider's scoping.
    injectWebServiceApi(instance, webServiceApiProvider.get());
  }

  public static void injectWebServiceApi(VersionRepository instance, WebServiceApi webServiceApi) {
    instance.webServiceApi = webServiceApi;
  }
}
