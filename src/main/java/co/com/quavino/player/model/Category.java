/*
 * Holds one named group of channels; the name and the list are set separately, and getChannels
 * returns the stored list itself, not a copy.
 */
package co.com.quavino.player.model;

import java.io.Serializable;
import java.util.List;

/**
 * The channels of one group-title, shown as one tab.
 */
public class Category implements Serializable {
    private String name;
    private List<Channel> channels;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<Channel> getChannels() {
        return channels;
    }

    public void setChannels(List<Channel> channels) {
        this.channels = channels;
    }
}
