/*
 * Implements the component by wiring each binding to a caching provider and writing the results
 * into the targets' fields through their members injectors. The constructor runs initialize once,
 * so every provider exists before any inject call. Each inject overload then hands off to a
 * private helper that pulls from those providers. Repositories, the web service and the player
 * component are each built on first request and then shared by all later injections into this same
 * component instance. A second component from create or build gets its own separate set.
 */
package co.com.quavino.player.di.component;

import co.com.quavino.player.api.WebServiceApi;
import co.com.quavino.player.di.module.ApiModule;
import co.com.quavino.player.di.module.ApiModule_ProvidePlayerServiceFactory;
import co.com.quavino.player.di.module.ComponentModule;
import co.com.quavino.player.di.module.ComponentModule_ProvidePlayerComponentFactory;
import co.com.quavino.player.di.module.ExecutorModule;
import co.com.quavino.player.di.module.RepositoryModule;
import co.com.quavino.player.di.module.RepositoryModule_ProvideVersionRepositoryFactory;
import co.com.quavino.player.di.module.RepositoryModule_ProvideListRepositoryFactory;
import co.com.quavino.player.repository.ListRepository;
import co.com.quavino.player.repository.ListRepository_MembersInjector;
import co.com.quavino.player.repository.VersionRepository;
import co.com.quavino.player.repository.VersionRepository_MembersInjector;
import co.com.quavino.player.ui.activities.favorite.FavoriteActivity;
import co.com.quavino.player.ui.activities.favorite.FavoriteActivity_MembersInjector;
import co.com.quavino.player.ui.activities.init.InitViewModel;
import co.com.quavino.player.ui.activities.init.InitViewModel_MembersInjector;
import co.com.quavino.player.ui.activities.main.MainActivity;
import co.com.quavino.player.ui.activities.main.MainActivity_MembersInjector;
import co.com.quavino.player.ui.activities.main.fragments.PlaceholderFragment;
import co.com.quavino.player.ui.activities.main.fragments.PlaceholderFragment_MembersInjector;
import co.com.quavino.player.ui.activities.main.models.MainViewModel;
import co.com.quavino.player.ui.activities.main.models.MainViewModel_MembersInjector;
import co.com.quavino.player.ui.activities.player.PlayerActivity;
import co.com.quavino.player.ui.activities.player.PlayerActivity_MembersInjector;
import co.com.quavino.player.ui.activities.player.model.PlayerViewModel;
import co.com.quavino.player.ui.activities.player.model.PlayerViewModel_MembersInjector;
import co.com.quavino.player.ui.activities.search.SearchActivity;
import co.com.quavino.player.ui.activities.search.SearchActivity_MembersInjector;
import co.com.quavino.player.ui.activities.search.SearchViewModel;
import co.com.quavino.player.ui.activities.search.SearchViewModel_MembersInjector;
import co.com.quavino.player.ui.common.PlayerComponent;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerAppComponent implements AppComponent {
  /**
   * Shared by both repositories' web service fields, so a VersionRepository and a ListRepository
   * injected here hold one and the same WebServiceApi object.
   */
  private Provider<WebServiceApi> providePlayerServiceProvider;

  private Provider<VersionRepository> provideVersionRepositoryProvider;

  /**
   * Serves MainViewModel, SearchViewModel and PlayerViewModel, so all three receive the same
   * ListRepository instance.
   */
  private Provider<ListRepository> provideListRepositoryProvider;

  /**
   * Handed to MainActivity, PlaceholderFragment, FavoriteActivity, SearchActivity and
   * PlayerActivity, so all five share one PlayerComponent.
   */
  private Provider<PlayerComponent> providePlayerComponentProvider;

  /**
   * Private, so instances come only from Builder.build or create, and both end here.
   */
  private DaggerAppComponent() {
    initialize();
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Shortcut for builder().build(). No module instance has to be supplied because every module
   * method this component calls is static.
   */
  public static AppComponent create() {
    return new Builder().build();
  }

  @SuppressWarnings("unchecked")
  private void initialize() {
    // DoubleCheck wraps each factory. The first get calls the module method and caches the result
    // under a lock, and later gets return that cached object. Without the wrapper, every injection
    // would get a new instance.
    this.providePlayerServiceProvider =
        DoubleCheck.provider(ApiModule_ProvidePlayerServiceFactory.create());

    this.provideVersionRepositoryProvider =
        DoubleCheck.provider(RepositoryModule_ProvideVersionRepositoryFactory.create());

    this.provideListRepositoryProvider =
        DoubleCheck.provider(RepositoryModule_ProvideListRepositoryFactory.create());

    this.providePlayerComponentProvider =
        DoubleCheck.provider(ComponentModule_ProvidePlayerComponentFactory.create());
  }

  /**
   * Each public overload forwards to a private helper that returns the instance, and the return
   * value is dropped here.
   */
  @Override
  public void inject(VersionRepository repository) {
    injectVersionRepository(repository);
  }

  @Override
  public void inject(InitViewModel initViewModel) {
    injectInitViewModel(initViewModel);
  }

  @Override
  public void inject(MainViewModel mainViewModel) {
    injectMainViewModel(mainViewModel);
  }

  @Override
  public void inject(ListRepository listRepository) {
    injectListRepository(listRepository);
  }

  @Override
  public void inject(MainActivity mainActivity) {
    injectMainActivity(mainActivity);
  }

  @Override
  public void inject(PlaceholderFragment placeholderFragment) {
    injectPlaceholderFragment(placeholderFragment);
  }

  @Override
  public void inject(FavoriteActivity favoriteActivity) {
    injectFavoriteActivity(favoriteActivity);
  }

  @Override
  public void inject(SearchActivity searchActivity) {
    injectSearchActivity(searchActivity);
  }

  @Override
  public void inject(SearchViewModel searchViewModel) {
    injectSearchViewModel(searchViewModel);
  }

  @Override
  public void inject(PlayerActivity playerActivity) {
    injectPlayerActivity(playerActivity);
  }

  @Override
  public void inject(PlayerViewModel playerViewModel) {
    injectPlayerViewModel(playerViewModel);
  }

  /**
   * Fills the repository's web service field. Among the helpers in this class, this is the only
   * one that sets that field on a VersionRepository.
   */
  private VersionRepository injectVersionRepository(VersionRepository instance) {
    VersionRepository_MembersInjector.injectWebServiceApi(instance, providePlayerServiceProvider.get());
    return instance;
  }

  /**
   * InitViewModel gets the singleton VersionRepository from provideVersionRepository. That
   * instance is made with new, so its own WebServiceApi field is filled only if
   * inject(VersionRepository) is called on it.
   */
  private InitViewModel injectInitViewModel(InitViewModel instance) {
    InitViewModel_MembersInjector.injectRepository(instance, provideVersionRepositoryProvider.get());
    return instance;
  }

  /**
   * The ListRepository handed over is the cached one from provideListRepository, which is built
   * with new. Its own web service field therefore stays unset until inject(ListRepository) runs on
   * that same object.
   */
  private MainViewModel injectMainViewModel(MainViewModel instance) {
    MainViewModel_MembersInjector.injectListRepository(instance, provideListRepositoryProvider.get());
    return instance;
  }

  /**
   * Any ListRepository passed in, whether the cached one or another, receives the shared
   * WebServiceApi.
   */
  private ListRepository injectListRepository(ListRepository instance) {
    ListRepository_MembersInjector.injectWebServiceApi(instance, providePlayerServiceProvider.get());
    return instance;
  }

  /**
   * The five activity and fragment helpers differ only in target type. Each receives the one
   * cached PlayerComponent, which is created on the first of these calls.
   */
  private MainActivity injectMainActivity(MainActivity instance) {
    MainActivity_MembersInjector.injectPlayerComponent(instance, providePlayerComponentProvider.get());
    return instance;
  }

  private PlaceholderFragment injectPlaceholderFragment(PlaceholderFragment instance) {
    PlaceholderFragment_MembersInjector.injectPlayerComponent(instance, providePlayerComponentProvider.get());
    return instance;
  }

  private FavoriteActivity injectFavoriteActivity(FavoriteActivity instance) {
    FavoriteActivity_MembersInjector.injectPlayerComponent(instance, providePlayerComponentProvider.get());
    return instance;
  }

  private SearchActivity injectSearchActivity(SearchActivity instance) {
    SearchActivity_MembersInjector.injectPlayerComponent(instance, providePlayerComponentProvider.get());
    return instance;
  }

  /**
   * Gets the same ListRepository object as MainViewModel and PlayerViewModel.
   */
  private SearchViewModel injectSearchViewModel(SearchViewModel instance) {
    SearchViewModel_MembersInjector.injectListRepository(instance, provideListRepositoryProvider.get());
    return instance;
  }

  private PlayerActivity injectPlayerActivity(PlayerActivity instance) {
    PlayerActivity_MembersInjector.injectPlayerComponent(instance, providePlayerComponentProvider.get());
    return instance;
  }

  private PlayerViewModel injectPlayerViewModel(PlayerViewModel instance) {
    PlayerViewModel_MembersInjector.injectListRepository(instance, provideListRepositoryProvider.get());
    return instance;
  }

  /**
   * Holds no fields, so nothing passed to it reaches the component.
   */
  public static final class Builder {
    private Builder() {}

    /**
     * Each module setter only rejects null and then discards the argument. A configured module
     * instance passed here has no effect on what build produces.
     */
    @Deprecated
    public Builder repositoryModule(RepositoryModule repositoryModule) {
      Preconditions.checkNotNull(repositoryModule);
      return this;
    }

    @Deprecated
    public Builder apiModule(ApiModule apiModule) {
      Preconditions.checkNotNull(apiModule);
      return this;
    }

    @Deprecated
    public Builder executorModule(ExecutorModule executorModule) {
      Preconditions.checkNotNull(executorModule);
      return this;
    }

    @Deprecated
    public Builder componentModule(ComponentModule componentModule) {
      Preconditions.checkNotNull(componentModule);
      return this;
    }

    /**
     * Returns a fresh component on each call, so calling it twice yields two independent sets of
     * singletons.
     */
    public AppComponent build() {
      return new DaggerAppComponent();
    }
  }
}
