package com.bratavik.mobile.ui;

import android.content.res.AssetManager;
import android.graphics.Typeface;

import java.util.HashMap;
import java.util.Map;

/**
 * Loads the typefaces bundled in assets once per path and hands the same Typeface to every view
 * that asks for it.
 */
public class CustomFont {

    private static CustomFont instance;
    private final Map<String, Typeface> typefaces = new HashMap<>();

    private CustomFont() {
    }

    public static synchronized CustomFont getInstance() {
        if (instance == null) {
            instance = new CustomFont();
        }
        return instance;
    }

    public synchronized Typeface getTypeface(AssetManager assets, String path) {
        Typeface typeface = typefaces.get(path);
        if (typeface == null) {
            typeface = Typeface.createFromAsset(assets, path);
            typefaces.put(path, typeface);
        }
        return typeface;
    }
}
