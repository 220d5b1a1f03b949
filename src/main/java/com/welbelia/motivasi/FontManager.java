/*
 * Caches Typeface objects by asset path in one process-wide instance, so each font file is read
 * from the assets only once. getInstance creates that instance on its first call, and getFont
 * fills the cache lazily on each new path.
 */
package com.welbelia.motivasi;

import android.content.res.AssetManager;
import android.graphics.Typeface;

import java.util.HashMap;

/**
 * Loads each font asset once and hands out the same Typeface for its path after that.
 */
public class FontManager {
	private static FontManager instance;
	private final AssetManager assets;
	private final HashMap<String, Typeface> fonts = new HashMap<String, Typeface>();

	private FontManager(AssetManager assets) {
		this.assets = assets;
	}

	/**
	 * Only the AssetManager given on the first call is kept; every later call ignores its argument
	 * and returns the same instance.
	 */
	public static FontManager getInstance(AssetManager assets) {
		if (instance == null) {
			instance = new FontManager(assets);
		}
		return instance;
	}

	public Typeface getFont(String path) {
		Typeface font = fonts.get(path);
		// A null from the map means the path was never loaded. createFromAsset throws for a
		// missing asset rather than returning null, so the cache never holds null.
		if (font == null) {
			font = Typeface.createFromAsset(assets, path);
			fonts.put(path, font);
		}
		return font;
	}
}
