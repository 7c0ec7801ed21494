/*
 * Keeps the remotely fetched version string for InitActivity across configuration changes, and has
 * a VersionRepository injected when it is constructed.
 */
package co.com.quavino.player.ui.activities.init;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import co.com.quavino.player.di.component.DaggerAppComponent;
import co.com.quavino.player.repository.VersionRepository;

import java.util.Objects;

import javax.inject.Inject;

public class InitViewModel extends ViewModel {

    @Inject
    public VersionRepository repository;

    private MutableLiveData<String> version;

    public InitViewModel() {
        // Every instance builds its own component just to fill the repository field.
        DaggerAppComponent.builder().build().inject(this);
        version = new MutableLiveData<>();
    }

    public LiveData<String> getVersion() {
        return version;
    }

    public void setVersion(String version) {
        // Skips repeated values so observers fire once per distinct version; since the initial
        // value is null, an early setVersion(null) notifies nobody.
        if (Objects.equals(version, this.version.getValue())) {
            return;
        }
        this.version.setValue(version);
    }

}
