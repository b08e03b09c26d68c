package com.zenlenix.ar.managers;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;

/**
 * Holds the game's custom typeface, used by the menu screens, and the engine fonts of the game
 * scene, which initializeFont builds.
 */
public class ARFontManager {

	private static final String CUSTOM_FONT_PATH = "fonts/DejaVuSans-Bold.ttf";

	private static ARFontManager mARFontManagerInstance;

	private Context mContext;
	private Typeface mCustomTypeface;
	private Font mStaticFont;
	private Font mFontColoured;
	private Font mWhiteFont;
	private Font mHeadingStrokeFont;
	private Font mArialFont;

	public ARFontManager(Context pContext) {
		mContext = pContext;
	}

	/**
	 * The shared instance, kept on the application context.
	 */
	public static synchronized ARFontManager getInstance(Context pContext) {
		if (mARFontManagerInstance == null) {
			mARFontManagerInstance = new ARFontManager(pContext.getApplicationContext());
		}
		return mARFontManagerInstance;
	}

	/**
	 * The typeface of the font file in assets, loaded on first use.
	 */
	public Typeface getCustomTypeface() {
		if (mCustomTypeface == null) {
			mCustomTypeface = Typeface.createFromAsset(mContext.getAssets(), CUSTOM_FONT_PATH);
		}
		return mCustomTypeface;
	}

	/**
	 * Builds the game fonts and loads them into the engine.
	 */
	public void initializeFont(Engine pEngine) {
		mStaticFont = createFont(pEngine, getCustomTypeface(), 22, Color.WHITE);
		mFontColoured = createFont(pEngine, getCustomTypeface(), 20, Color.rgb(255, 204, 0));
		mWhiteFont = createFont(pEngine, getCustomTypeface(), 18, Color.WHITE);
		mHeadingStrokeFont = createFont(pEngine, getCustomTypeface(), 32, Color.rgb(255, 153, 0));
		mArialFont = createFont(pEngine, Typeface.DEFAULT, 18, Color.WHITE);
	}

	private Font createFont(Engine pEngine, Typeface pTypeface, float pSize, int pColor) {
		BitmapTextureAtlas fontTexture = new BitmapTextureAtlas(256, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		Font font = new Font(fontTexture, pTypeface, pSize, true, pColor);
		pEngine.getTextureManager().loadTexture(fontTexture);
		pEngine.getFontManager().loadFont(font);
		return font;
	}

	public Font getStaticFont() {
		return mStaticFont;
	}

	public Font getFontColoured() {
		return mFontColoured;
	}

	public Font getWhiteFont() {
		return mWhiteFont;
	}

	public Font getHeadingStrokeFont() {
		return mHeadingStrokeFont;
	}

	public Font getArialFont() {
		return mArialFont;
	}
}
