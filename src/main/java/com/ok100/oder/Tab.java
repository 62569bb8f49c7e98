package com.ok100.oder;

/**
 * One tab of a tab host: the fragment class it shows, its title string and its icon.
 */
public class Tab {
    private Class<?> fragment;
    private int title;
    private int icon;

    public Tab(Class<?> fragment, int title, int icon) {
        this.fragment = fragment;
        this.title = title;
        this.icon = icon;
    }

    public Class<?> getFragment() {
        return fragment;
    }

    public int getTitle() {
        return title;
    }

    public int getIcon() {
        return icon;
    }
}
