/*
 * Configures Glide as it builds its instance: it logs the device's default memory cache and bitmap
 * pool sizes, then places the disk cache in the app's file disk cache directory with a fixed size
 * cap.
 */
package com.iflytek.ys.common.glidewrapper;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.engine.cache.DiskCache;
import com.bumptech.glide.load.engine.cache.DiskLruCacheFactory;
import com.bumptech.glide.load.engine.cache.MemorySizeCalculator;
import com.bumptech.glide.module.GlideModule;
import com.iflytek.ys.core.util.file.FileUtils;
import com.iflytek.ys.core.util.log.Logger;

public class SimpleGlideModule implements GlideModule {

	private static final String TAG = "SimpleGlideModule";

	public void applyOptions(Context context, GlideBuilder builder) {

		// 确定内存缓存等大小
		MemorySizeCalculator calculat = new MemorySizeCalculator(context);
		// These sizes are only logged and not passed to the builder, so Glide keeps its own memory
		// defaults.
		int defaultMemoryCacheSize = calculat.getMemoryCacheSize();
		int defaultBitmapPoolSize = calculat.getBitmapPoolSize();

		Logger.d(TAG, "defaultMemoryCacheSize= " +defaultMemoryCacheSize
				+ " defaultBitmapoolSize= " +defaultBitmapPoolSize);

      	//设置磁盘缓存
		String imageLoaderDiskCachePath 	= FileUtils.getFileDiskCache(context).getAbsolutePath();
		// 80 MB disk cache
		DiskCache.Factory diskCacheFactory 	= new DiskLruCacheFactory(imageLoaderDiskCachePath,
																	83886080);
		// 83886080 bytes is 80 × 1024 × 1024; past this limit the LRU cache evicts its least
		// recently used entries.
		builder.setDiskCache(diskCacheFactory);

      	Logger.d(TAG, "set disk cache path to: " +imageLoaderDiskCachePath);
	}

	/**
	 * Left empty, so Glide keeps its default loaders and registers nothing extra.
	 */
	public void registerComponents(Context context, Glide glide) {
	}

}
