/*
 * Declares the app's object graph: a singleton-scoped Dagger component built from four modules. It
 * fills the injected fields of repositories, view models, activities and one fragment. Each inject
 * overload only sets fields on an object the caller already made and never creates the target.
 * Every object injected through the same component instance receives the same shared repositories,
 * web service and player component.
 */
package co.com.quavino.player.di.component;

import co.com.quavino.player.di.module.ApiModule;
import co.com.quavino.player.di.module.ComponentModule;
import co.com.quavino.player.di.module.ExecutorModule;
import co.com.quavino.player.di.module.RepositoryModule;
import co.com.quavino.player.repository.ListRepository;
import co.com.quavino.player.repository.VersionRepository;
import co.com.quavino.player.ui.activities.favorite.FavoriteActivity;
import co.com.quavino.player.ui.activities.init.InitViewModel;
import co.com.quavino.player.ui.activities.main.MainActivity;
import co.com.quavino.player.ui.activities.main.fragments.PlaceholderFragment;
import co.com.quavino.player.ui.activities.main.models.MainViewModel;
import co.com.quavino.player.ui.activities.player.PlayerActivity;
import co.com.quavino.player.ui.activities.player.model.PlayerViewModel;
import co.com.quavino.player.ui.activities.search.SearchActivity;
import co.com.quavino.player.ui.activities.search.SearchViewModel;

import dagger.Component;

import javax.inject.Singleton;

/**
 * The scope has to be declared here because the module providers are marked singleton, and Dagger
 * rejects a component that pulls in scoped bindings of a scope it does not carry.
 */
@Singleton
@Component(modules = {RepositoryModule.class, ApiModule.class, ExecutorModule.class, ComponentModule.class})
public interface AppComponent {
    void inject(VersionRepository repository);

    void inject(InitViewModel initViewModel);

    void inject(MainViewModel mainViewModel);

    void inject(ListRepository listRepository);

    void inject(PlaceholderFragment placeholderFragment);

    void inject(MainActivity mainActivity);

    void inject(FavoriteActivity favoriteActivity);

    void inject(SearchActivity searchActivity);

    void inject(SearchViewModel searchViewModel);

    void inject(PlayerActivity playerActivity);

    void inject(PlayerViewModel playerViewModel);
}
