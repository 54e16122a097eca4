package com.photoalbum.entity;

import java.util.Locale;

/**
 * Stand-in for the album library's settings: not the real library. Keeps what the app sets.
 */
public class Setting {
    private static final Setting INSTANCE = new Setting();
    private String savePath;
    private Locale locale;

    public static Setting getInstance() {
        return INSTANCE;
    }

    public Setting savePath(String savePath) {
        this.savePath = savePath;
        return this;
    }

    public Setting locale(Locale locale) {
        this.locale = locale;
        return this;
    }
}
