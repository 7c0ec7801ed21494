/*
 * Puts a WebServiceApi into a ListRepository's public webServiceApi field, taking the instance
 * from a Provider at the moment of injection.
 */
package co.com.quavino.player.repository;

import co.com.quavino.player.api.WebServiceApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ListRepository_MembersInjector implements MembersInjector<ListRepository> {
  private final Provider<WebServiceApi> webServiceApiProvider;

  public ListRepository_MembersInjector(Provider<WebServiceApi> webServiceApiProvider) {
    this.webServiceApiProvider = webServiceApiProvider;
  }

  public static MembersInjector<ListRepository> create(
      Provider<WebServiceApi> webServiceApiProvider) {
    return new ListRepository_MembersInjector(webServiceApiProvider);
  }

  @Override
  public void injectMembers(ListRepository instance) {
    // Asks the provider once per injection; whether repeated injections share an instance depends
    // on the provider's scope.
    injectWebServiceApi(instance, webServiceApiProvider.get());
  }

  /**
   * Static, so the assignment can be done without an injector object.
   */
  public static void injectWebServiceApi(ListRepository instance, WebServiceApi webServiceApi) {
    instance.webServiceApi = webServiceApi;
  }
}
