/*
 * Wraps the shared Universal Image Loader singleton so callers can put a remote image into an
 * ImageView with a preset option set: placeholder drawable, memory and disk caching, RGB_565
 * bitmaps, EXIF orientation and a scale type. Each loader builds a fresh DisplayImageOptions, so
 * calls share nothing here except the ImageLoader instance and its caches, which the library
 * requires to be initialized before any display call. The short overloads fill in defaults and
 * delegate to a full form. The tag builders return fixed-form strings, and the last two methods
 * clear and measure the loader's disk cache.
 */
package com.draradex.solarmanpro.util;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.draradex.trannergypro.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.io.File;

public class LoadImageUtil {
	/**
	 * Unlike the other loaders, this sets no loading placeholder (the null goes to the Drawable
	 * overload), and isCache turns memory and disk caching on or off together; defaultDraw appears
	 * only for an empty URI or a failed load.
	 */
	public static void loadImage(String url, ImageView iv, int defaultDraw,
			ImageScaleType imageScaleType, boolean isCache) {
		DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
		builder.showImageOnLoading(null);
		builder.showImageForEmptyUri(defaultDraw);
		builder.showImageOnFail(defaultDraw);
		builder.cacheInMemory(isCache);
		builder.cacheOnDisk(isCache);
		// RGB_565 has no alpha and uses two bytes per pixel, half of ARGB_8888, so transparent
		// areas are not kept.
		builder.bitmapConfig(Bitmap.Config.RGB_565);
		// Lets the loader apply the EXIF orientation, so camera photos are shown upright.
		builder.considerExifParams(true);
		builder.imageScaleType(imageScaleType);
		ImageLoader.getInstance().displayImage(url, iv, builder.build(), null);
	}

	/**
	 * Same as the five-argument form with caching on, so nothing is shown while loading. Mind the
	 * order: this takes the ImageView before the drawable id, while the overload taking the id
	 * first also shows it during loading.
	 */
	public static void loadImage(String url, ImageView iv, int defaultDraw,
			ImageScaleType imageScaleType) {
		
		loadImage(url, iv, defaultDraw, imageScaleType, true);
	}
	
	public static void loadImage(String url, ImageView iv,
			ImageScaleType imageScaleType) {
		// The argument order here selects the overload that shows the default drawable while
		// loading as well.
		loadImage(url, R.drawable.ic_solarman_default, iv, imageScaleType);
	}
	/**
	 * Always caches, and uses defaultDraw for loading, empty URI and failure alike.
	 */
	public static void loadImage(String url, int defaultDraw, ImageView iv,
			ImageScaleType imageScaleType) {
		DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
		builder.showImageOnLoading(defaultDraw);
		builder.showImageForEmptyUri(defaultDraw);
		builder.showImageOnFail(defaultDraw);
		builder.cacheInMemory(true);
		builder.cacheOnDisk(true);
		builder.bitmapConfig(Bitmap.Config.RGB_565);
		builder.considerExifParams(true);
		builder.imageScaleType(imageScaleType);
		ImageLoader.getInstance().displayImage(url, iv, builder.build(), null);
	}
	
	public static void loadPortrait(String url, ImageView iv){
		loadPortrait(null,url,iv);
	}
	
	/**
	 * Portraits are always cropped to fill the view exactly, with corners rounded by 5 px, and use
	 * the portrait thumbnail drawable for loading, empty URI and failure. diskcacheKey goes to
	 * showImageOnDiskcache unchanged, null included.
	 */
	public static void loadPortrait(String diskcacheKey,String url, ImageView iv){
		
		DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
			builder.showImageOnLoading(R.drawable.ic_portrait_thumb);
			builder.showImageForEmptyUri(R.drawable.ic_portrait_thumb);
			builder.showImageOnFail(R.drawable.ic_portrait_thumb);
			builder.cacheInMemory(true);
			builder.cacheOnDisk(true);
			builder.bitmapConfig(Bitmap.Config.RGB_565);
			builder.considerExifParams(true);
			builder.displayer(new RoundedBitmapDisplayer(5));
			builder.imageScaleType(ImageScaleType.EXACTLY_CROP);
			builder.showImageOnDiskcache(diskcacheKey);
		ImageLoader.getInstance().displayImage(url, iv, builder.build(), null);
	}
	
	
	/**
	 * The three short overloads all end in the four-argument form, where a res id of 0 means the
	 * station picture default; so passing 0 to the (url, res, iv) form gives the same result as
	 * leaving it out.
	 */
	public static void loadStationPicThumb(String url, ImageView iv){
		loadStationPicThumb(null,url,iv,0);
	}
	

	public static void loadStationPicThumb(String url, int defalutres, ImageView iv){
		loadStationPicThumb(null,url,iv,defalutres);
	}
    
    public static void loadStationPicThumb(String diskcacheKey,String url, ImageView iv) {
        loadStationPicThumb(diskcacheKey, url, iv, 0);
    }
    
	/**
	 * The 0 check is repeated for each of the three states; any nonzero id replaces the default in
	 * all of them.
	 */
	public static void loadStationPicThumb(String diskcacheKey,String url, ImageView iv,int defaultDefaultRes){
		DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
		builder.showImageOnLoading(defaultDefaultRes==0? R.drawable.ic_stationpic_defalut_rect:defaultDefaultRes);
		builder.showImageForEmptyUri(defaultDefaultRes==0?  R.drawable.ic_stationpic_defalut_rect:defaultDefaultRes);
		builder.showImageOnFail(defaultDefaultRes==0? R.drawable.ic_stationpic_defalut_rect:defaultDefaultRes);
		builder.cacheInMemory(true);
		builder.cacheOnDisk(true);
		builder.bitmapConfig(Bitmap.Config.RGB_565);
		builder.considerExifParams(true);
		builder.displayer(new RoundedBitmapDisplayer(5));
		builder.imageScaleType(ImageScaleType.EXACTLY_CROP); //EXACTLY_CROP
		builder.showImageOnDiskcache(diskcacheKey);
		DisplayImageOptions options = builder.build();

		ImageLoader.getInstance().displayImage(url, iv, options, null);
	}

	
	public static void loadStationViewpagerPic(String url, ImageView iv){
		loadStationViewpagerPic(null,url,iv);
	}
    
    /**
     * Same option set as the station thumbnail, but the wide default drawable is fixed and cannot
     * be overridden by the caller.
     */
    public static void loadStationViewpagerPic(String diskcacheKey,String url, ImageView iv) {
        
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
        builder.showImageOnLoading(R.drawable.ic_solarman_default_h);
        builder.showImageForEmptyUri(R.drawable.ic_solarman_default_h);
        builder.showImageOnFail(R.drawable.ic_solarman_default_h);
        builder.cacheInMemory(true);
        builder.cacheOnDisk(true);
        builder.bitmapConfig(Bitmap.Config.RGB_565);
        builder.considerExifParams(true);
        builder.displayer(new RoundedBitmapDisplayer(5));
        builder.imageScaleType(ImageScaleType.EXACTLY_CROP); //EXACTLY_CROP
        builder.showImageOnDiskcache(diskcacheKey);
        DisplayImageOptions options = builder.build();

        ImageLoader.getInstance().displayImage(url, iv, options, null);
    }
	
	public static String createStationPicDiskCacheKey(long plantid,int picnum){
		String picThumbsTag ="file://plantid="+plantid+"/picReqNum"+ picnum;
		return picThumbsTag;
	}
	public static String createStationPicDiskCacheKey(long plantid,long upTime){
        String picThumbsTag ="file://plantid="+plantid+"/picTime"+ upTime;
        return picThumbsTag;
    }
	
    public static String createPortraitTag(long uid){
		String portraittag = "file://uid="+uid;
		return portraittag;
	}
    
    /**
     * Clears only the loader's disk cache; bitmaps already in the memory cache stay.
     */
    public static void clearDiskCache(){
    	ImageLoader.getInstance().clearDiskCache();
    }
    
    /**
     * Returns the size string FileUtil reports for the cache directory, or an empty string when
     * that call throws, after the exception goes to ExceptionUtil.
     */
    public static String getDiskCacheSize(){
    	File f  = ImageLoader.getInstance().getDiskCache().getDirectory();
    	
    	String datasize = "";
    	try{
    		datasize = FileUtil.getDirectorySize(f);
    	}catch (Exception e) {
    		ExceptionUtil.handleException(e);
		}
    	return datasize ;
    }
}
