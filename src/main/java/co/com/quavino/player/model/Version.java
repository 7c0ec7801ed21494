package co.com.quavino.player.model;

/**
 * Body of the version service, for example {"version": "1.0.0"}.
 */
public class Version {
    private String version;

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
