package com.alnevio.online.utils;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.Map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;

/**
 * Loads the SDK's images from the assets and keeps them in memory. Bitmaps are cached, and each
 * call gives a new Drawable, so views never share one Drawable's state.
 */
public class ImageCacheUtil {
	private static ImageCacheUtil instance;

	private final HashMap<String, Bitmap> hardCache = new HashMap<String, Bitmap>();
	private final HashMap<String, SoftReference<Bitmap>> softCache = new HashMap<String, SoftReference<Bitmap>>();

	private ImageCacheUtil() {
	}

	public static synchronized ImageCacheUtil getInstance() {
		if (instance == null) {
			instance = new ImageCacheUtil();
		}
		return instance;
	}

	/**
	 * @param fileName an image in the assets, e.g. "home_title_bg.png"
	 * @return null when the image cannot be read
	 */
	public synchronized Drawable loadResDrawable(Context context, String fileName) {
		Bitmap bitmap = hardCache.get(fileName);
		if (bitmap == null) {
			SoftReference<Bitmap> ref = softCache.remove(fileName);
			bitmap = ref == null ? null : ref.get();
			if (bitmap == null) {
				bitmap = decodeAsset(context, fileName);
				if (bitmap == null) {
					return null;
				}
			}
			hardCache.put(fileName, bitmap);
		}
		return new BitmapDrawable(context.getResources(), bitmap);
	}

	private Bitmap decodeAsset(Context context, String fileName) {
		try {
			InputStream in = context.getAssets().open(fileName);
			try {
				return BitmapFactory.decodeStream(in);
			} finally {
				in.close();
			}
		} catch (IOException e) {
			LogUtil.d("ImageCacheUtil cannot read " + fileName + ": " + e);
			return null;
		}
	}

	/**
	 * Moves every cached image to a soft reference, so memory can take it back.
	 */
	public synchronized void evictAllToSoft() {
		for (Map.Entry<String, Bitmap> entry : hardCache.entrySet()) {
			softCache.put(entry.getKey(), new SoftReference<Bitmap>(entry.getValue()));
		}
		hardCache.clear();
	}

	/**
	 * The pressed image while pressed, the normal one otherwise; no normal image for "".
	 */
	public StateListDrawable getStateListDrawable(Context context, String normal, String pressed) {
		StateListDrawable drawable = new StateListDrawable();
		drawable.addState(new int[] { android.R.attr.state_pressed }, loadResDrawable(context, pressed));
		if (!StringUtil.isBlank(normal)) {
			drawable.addState(new int[] {}, loadResDrawable(context, normal));
		}
		return drawable;
	}
}
