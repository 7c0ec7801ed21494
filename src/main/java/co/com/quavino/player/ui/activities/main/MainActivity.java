/*
 * Runs the main screen, which shows the categories of a channel list as swipeable tabs. onCreate
 * injects PlayerComponent, gets the activity-scoped MainViewModel and registers a categories
 * observer. It then hands the list URL stored under KEY_LIST to the view model, but only when that
 * URL has changed. A blocking progress dialog covers the load; the empty-result branch or the
 * first layout of the new tabs dismisses it. Cast state changes while the activity is resumed
 * trigger the cast button overlay. Menu items edit or reload the list and open favorites, search
 * or help, and back press asks for confirmation, sometimes with a rating button.
 */
package co.com.quavino.player.ui.activities.main;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import co.com.quavino.player.R;
import co.com.quavino.player.di.component.DaggerAppComponent;
import co.com.quavino.player.model.Category;
import co.com.quavino.player.ui.activities.favorite.FavoriteActivity;
import co.com.quavino.player.ui.activities.help.OptionActivity;
import co.com.quavino.player.ui.activities.init.InitActivity;
import co.com.quavino.player.ui.activities.main.adapters.SectionsPagerAdapter;
import co.com.quavino.player.ui.activities.main.models.MainViewModel;
import co.com.quavino.player.ui.activities.search.SearchActivity;
import co.com.quavino.player.ui.common.PlayerComponent;
import co.com.quavino.player.utils.DialogUtil;
import co.com.quavino.player.utils.validator.EditTextRequiredInputValidator;
import co.com.quavino.player.utils.validator.EditTextUtil;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.cast.framework.CastButtonFactory;
import com.google.android.gms.cast.framework.CastState;
import com.google.android.gms.cast.framework.CastStateListener;
import com.google.android.gms.cast.framework.IntroductoryOverlay;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import java.util.List;
import java.util.Objects;

import javax.inject.Inject;

import static co.com.quavino.player.utils.Const.COUNTER_OPEN_APP;
import static co.com.quavino.player.utils.Const.KEY_LIST;
import static co.com.quavino.player.utils.Const.URL_PLAYER_IP_TV;

public class MainActivity extends AppCompatActivity {

    private static final String TAG = "MainActivity";
    private MainViewModel mainViewModel;

    @Inject
    public PlayerComponent playerComponent;

    private CastStateListener mCastStateListener;
    private IntroductoryOverlay mIntroductoryOverlay;
    private MenuItem mediaRouteMenuItem;
    private ProgressDialog progressDialog;
    private AppBarLayout appBarLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Injection has to come first, because onLoadAdmob and loadList read playerComponent
        // before onCreate returns; each onCreate builds a new component.
        DaggerAppComponent.builder().build().inject(this);

        // The theme is set before super.onCreate and setContentView so the layout is inflated with
        // it.
        setTheme(R.style.AppTheme_NoActionBar);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        appBarLayout = findViewById(R.id.app_bar_layout);

        // The view model is scoped to this activity and survives recreation, so its URL still
        // holds the last value and loadList can skip a reload after a rotation.
        mainViewModel = new ViewModelProvider(this).get(MainViewModel.class);

        // The dialog has to exist before loadList may show it and before the observer may dismiss
        // it.
        setLoadingDialog();

        // Show the cast overlay as soon as cast devices become available
        mCastStateListener = new CastStateListener() {
            @Override
            public void onCastStateChanged(int newState) {
                // Every state other than NO_DEVICES_AVAILABLE means at least one cast device is
                // visible, so the overlay is attempted.
                if (newState != CastState.NO_DEVICES_AVAILABLE) {
                    showIntroductoryOverlay();
                }
            }
        };

        // LiveData sends its latest value to an observer once it becomes active, so after
        // recreation the stored categories rebuild the tabs without a new load.
        initObservers();
        loadList();

        onLoadAdmob();

        MobileAds.initialize(this, status -> Log.d(TAG, "Banner status"));
        AdView mAdView = findViewById(R.id.adView);

        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        Log.d(TAG, "Banner load");
    }

    /**
     * Keeps one interstitial ready: it loads one now and loads the next each time one is closed,
     * and the categories observer shows it only when isLoaded is true.
     */
    private void onLoadAdmob() {

        playerComponent.getmInterstitialAd().loadAd(new AdRequest.Builder().build());

        playerComponent.getmInterstitialAd().setAdListener(new AdListener() {

            @Override
            public void onAdClosed() {
                playerComponent.getmInterstitialAd().loadAd(new AdRequest.Builder().build());
            }
        });
    }

    /**
     * If the stored URL equals the view model's current one (both null included), nothing happens
     * and no dialog appears; otherwise the dialog is shown and the new URL is handed to the view
     * model.
     */
    private void loadList() {

        String url = playerComponent.getSharedPreferences().getString(KEY_LIST, null);
        // Only reload when the stored list differs from the current one
        if (!Objects.equals(mainViewModel.getUrl().getValue(), url)) {
            progressDialog.show();
            mainViewModel.setUrl(url);
        }
    }

    private void initObservers() {

        // An empty list dismisses the dialog and shows an alert. A non-empty list builds the tabs,
        // and the layout listener in loadTabs dismisses the dialog there.
        mainViewModel.getCategoriesData().observe(this, categories -> {

            if (categories.isEmpty()) {
                progressDialog.dismiss();
                DialogUtil.alertDialog(this, getString(R.string.player_list_not_found));
            } else {
                loadTabs(categories);

                if (playerComponent.getmInterstitialAd().isLoaded()) {
                    playerComponent.getmInterstitialAd().show();
                }
            }
        });
    }

    private void loadTabs(List<Category> categories) {

        // Titles are kept parallel to categories: with three categories, tabsTitle[i] holds the
        // name of categories.get(i) for i from 0 to 2.
        String[] tabsTitle = new String[categories.size()];
        int idx = 0;
        for (Category category : categories) {
            tabsTitle[idx] = category.getName();
            idx++;
        }

        // Each call builds a new adapter, which replaces any earlier one on the pager.
        SectionsPagerAdapter sectionsPagerAdapter = new SectionsPagerAdapter(this, getSupportFragmentManager(), tabsTitle, categories);

        ViewPager viewPager = findViewById(R.id.view_pager);
        viewPager.setAdapter(sectionsPagerAdapter);

        TabLayout tabs = findViewById(R.id.tabs);

        // A reload calls this again; the listener of the previous call is dropped first.
        tabs.clearOnTabSelectedListeners();
        tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Selecting a tab expands the app bar with animation, so the toolbar and tabs come
                // back into view if scrolling had collapsed them.
                appBarLayout.setExpanded(true, true);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        ViewTreeObserver vto = tabs.getViewTreeObserver();
        // The first layout pass after the tabs exist dismisses the dialog, if it is showing, and
        // removes this listener, so a reload does not leave earlier ones registered.
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                tabs.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });

        // This creates one tab per adapter page and takes each label from getPageTitle.
        tabs.setupWithViewPager(viewPager);
    }

    /**
     * Any overlay already showing is removed first. A new one is built only when the cast menu
     * item exists and is visible, which needs onCreateOptionsMenu to have run. The build is posted
     * to the main looper instead of running inside the cast callback, and the dismiss listener
     * clears the field.
     */
    private void showIntroductoryOverlay() {
        if (mIntroductoryOverlay != null) {
            mIntroductoryOverlay.remove();
        }
        if ((mediaRouteMenuItem != null) && mediaRouteMenuItem.isVisible()) {
            new Handler().post(() -> {
                mIntroductoryOverlay = new IntroductoryOverlay.Builder(
                        this, mediaRouteMenuItem)
                        .setTitleText(getString(R.string.cast_name))
                        .setSingleTime()
                        .setOnOverlayDismissedListener(
                                () -> mIntroductoryOverlay = null)
                        .build();
                mIntroductoryOverlay.show();
            });
        }
    }

    private void setLoadingDialog() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle(getString(R.string.dialog_loading_title));
        progressDialog.setMessage(getString(R.string.dialog_loading_message));
        progressDialog.setIndeterminate(true);
        // Back and outside touches can't close the dialog, so only the code paths that call
        // dismiss end it.
        progressDialog.setCancelable(false);
    }

    /**
     * The dialog opens pre-filled with the stored URL. The positive listener is set on the button
     * after show(), which replaces the default dismissing click, so the dialog stays open when the
     * input fails validation.
     */
    private void handleChangeList() {
        View view = this.getLayoutInflater().inflate(R.layout.dialog_change_list, null);

        EditText editTextChangeList = view.findViewById(R.id.edit_text_change_list);
        editTextChangeList.setText(playerComponent.getSharedPreferences().getString(KEY_LIST, null));

        AlertDialog.Builder alert = new AlertDialog.Builder(this)
                .setView(view)
                .setCancelable(false)
                .setPositiveButton(R.string.buttom_continue, null)
                .setNegativeButton(R.string.buttom_cancel, null);

        AlertDialog mAlertDialog = alert.show();

        mAlertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v -> {
            Log.d(TAG, "Dialog OK");

            boolean valid = true;

            // valid ends up as the negation of EditTextUtil.isInValid for the required-input
            // validator on the URL field.
            if (!EditTextUtil.isInValid(new EditTextRequiredInputValidator(editTextChangeList))) {
                valid = valid & true;
            } else {
                valid = valid & false;
            }

            if (valid) {
                // The trimmed text is saved, and commit writes it synchronously, so the next
                // activity reads the new value.
                playerComponent.getEditor().putString(KEY_LIST, editTextChangeList.getText().toString().trim());
                playerComponent.getEditor().commit();

                Intent mainIntent = new Intent(getApplication(), InitActivity.class);
                // NEW_TASK with CLEAR_TASK clears this activity and its back stack, so
                // InitActivity starts from scratch with the new list.
                mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(mainIntent);
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.chrome_cast_menu, menu);
        getMenuInflater().inflate(R.menu.favorite_menu, menu);
        getMenuInflater().inflate(R.menu.main, menu);

        // Until this assignment mediaRouteMenuItem is null, so showIntroductoryOverlay does
        // nothing before the menu exists.
        mediaRouteMenuItem = CastButtonFactory.setUpMediaRouteButton(getApplicationContext(), menu, R.id.media_route_menu_item);

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        switch (id) {
            case R.id.action_change_list:
                handleChangeList();
                return true;
            case R.id.action_update_list:
                // retryUrl is called before loadList, which shows the dialog and calls setUrl only
                // when the view model's URL differs from the stored one.
                mainViewModel.retryUrl();
                loadList();
                return true;
            case R.id.action_go_favorites:
                // Favorites opens only when the channel list is non-null and non-empty; otherwise
                // a toast is shown instead.
                if (mainViewModel.getChannels().getValue() != null && mainViewModel.getChannels().getValue().size() != 0) {
                    startActivity(new Intent(this, FavoriteActivity.class));
                } else {
                    DialogUtil.showToast(this, getString(R.string.not_found_channels));
                }
                return true;
            case R.id.action_help:
                // Open the help options
                startActivity(new Intent(this, OptionActivity.class));
                return true;
            case R.id.action_search:
                // This uses the same rule as favorites, and also checks that the LiveData itself
                // is non-null.
                if (mainViewModel.getChannels() == null || mainViewModel.getChannels().getValue() == null || mainViewModel.getChannels().getValue().size() == 0) {
                    DialogUtil.showToast(this, getString(R.string.not_found_channels));
                } else {
                    startActivity(new Intent(this, SearchActivity.class));
                }
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        // The listener is added here and removed in onPause, so cast overlays are attempted only
        // while the activity is in the foreground.
        playerComponent.getmCastContext().addCastStateListener(mCastStateListener);
        super.onResume();
    }

    @Override
    protected void onPause() {
        playerComponent.getmCastContext().removeCastStateListener(mCastStateListener);
        super.onPause();
    }

    @Override
    public void onBackPressed() {

        String mPositiveButtonText = null;
        DialogInterface.OnClickListener mPositiveClickListener = null;
        // The rating button is offered only when the open count is exactly COUNTER_OPEN_APP and
        // the app hasn't been rated; otherwise null text and a null listener are passed.
        if (playerComponent.getCountOpenApp() == COUNTER_OPEN_APP && !playerComponent.getAppWasRate()) {

            mPositiveButtonText = getString(R.string.buttom_qualify);
            mPositiveClickListener = (dialog, which) -> {
                dialog.dismiss();
                // The rated flag is set before the URL opens, so later back presses stop offering
                // the rating button. The activity stays open after this choice.
                playerComponent.setAppRate();
                // the app should go to the play store
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(URL_PLAYER_IP_TV)));
            };
        }

        // Create an OnClickListener for the "not" button on the dialog.
        DialogInterface.OnClickListener mNegativeClickListener = (dialog, which) -> dialog.dismiss();

        // Create an OnClickListener for the "yes" button on the dialog.
        DialogInterface.OnClickListener mNeutralClickListener = (dialog, which) -> {
            // The count stops at COUNTER_OPEN_APP. With a limit of 3, the first three confirmed
            // exits raise it from 0 to 3, and later exits leave it at 3, where the rating check
            // matches.
            if (playerComponent.getCountOpenApp() < COUNTER_OPEN_APP) {
                playerComponent.sumOpenApp();
            }
            super.onBackPressed();
        };

        DialogUtil.alertDialog(this, getString(R.string.alert_title_info), getString(R.string.alert_message_get_out),
                getString(R.string.buttom_yes), mNeutralClickListener, getString(R.string.buttom_not), mNegativeClickListener,
                mPositiveButtonText, mPositiveClickListener, false);
    }

}
