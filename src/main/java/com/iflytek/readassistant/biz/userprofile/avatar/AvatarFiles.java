/*
 * Builds fixed file paths inside the app directory from FileUtils.getAppDir, one for the avatar
 * image and one for the profile cache image, and checks for or deletes the avatar file at its
 * path.
 */
package com.iflytek.readassistant.biz.userprofile.avatar;

import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.ys.core.util.file.FileUtils;

import java.io.File;

/**
 * 头像文件工具类
 *
 */
public final class AvatarFiles {

	/**
	 * 获取头像图片缓存路径
	 */
	public static String getHeadPicturePath() {
		String headPicPath = ("head_picture.jpg");
		String cacheDir = FileUtils.getAppDir(ReadAssistantApp.getAppContext());
		return cacheDir + "/" + headPicPath;
	}
	
	/**
	 * 本地文件缓存中是否有头像图片
	 */
	public static boolean hasHeadPicture() {
		try {
			File headPic = new File(getHeadPicturePath());
			// Any exception while building the path or checking the file counts as no picture, so
			// true means the file is present.
			return headPic.exists();
		} catch (Exception e) {
			return false;
		}
	}
	
	/**
	 * 删除头像图片缓存文件
	 */
	public static void deleteHeadPicture() {
		try {
			File headPic = new File(getHeadPicturePath());
			if (headPic.exists()) {
				headPic.delete();
			}		
		} catch (Exception e) {
		}
	}
	
	/**
	 * 获取用户资料缓存图片路径
	 */
	public static String getProfileCachePath() {
		String cachePath = ("user_profile_cache.jpg");
		String cacheDir = FileUtils.getAppDir(ReadAssistantApp.getAppContext());
		return cacheDir + "/" + cachePath;
	}
}
