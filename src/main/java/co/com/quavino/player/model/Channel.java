package co.com.quavino.player.model;

import java.io.Serializable;

/**
 * One entry of an M3U list. Serializable, since intent extras, bundles and the favorites JSON
 * carry it.
 */
public class Channel implements Serializable {
    private String tvgName;
    private String tvgLogo;
    private String groupTitle;
    private String url;

    public String getTvgName() {
        return tvgName;
    }

    public void setTvgName(String tvgName) {
        this.tvgName = tvgName;
    }

    public String getTvgLogo() {
        return tvgLogo;
    }

    public void setTvgLogo(String tvgLogo) {
        this.tvgLogo = tvgLogo;
    }

    public String getGroupTitle() {
        return groupTitle;
    }

    public void setGroupTitle(String groupTitle) {
        this.groupTitle = groupTitle;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
