/*
 * Application entry point that sets up process-wide services and holds the app's static state.
 * onCreate runs in a fixed order: initialise the video library, start auto-login with stored
 * credentials, publish this object as the static instance, configure the statistics engine, then
 * set up push, the crash handler and the image loader, and finally choose a local storage
 * directory. Other code reaches this object through getInstance and shares its image display
 * options through getImageOption.
 */
package com.rensano.android.app;

import android.app.Application;
import android.graphics.Bitmap;
import android.os.Environment;

import cn.jpush.android.api.JPushInterface;

import com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.rensano.android.R;
import com.rensano.android.bean.User_;
import com.rensano.android.census.CensusEngine;
import com.rensano.android.engine.LoginEngine;
import com.rensano.android.utils.AppInfoUtils;
import com.rensano.android.utils.SaveUserInfoUtils;
import com.rensano.android.utils.crash.CrashHandler;

import io.vov.vitamio.Vitamio;

import java.io.File;

public class PhoneApplication extends Application {
	public static String mRtmpUrl;    

	private static PhoneApplication instance;

	public static long  timeDifference=0; 
	
	/**
	 * Created when the class loads but only configured in initCensus, so it is unusable until
	 * onCreate has run.
	 */
	public static CensusEngine censusEngine=new CensusEngine();
	
	/**
	 * Stays null until the last step of onCreate, and stays null afterwards if getLocalDir could
	 * not create a directory.
	 */
	public static String CACHE_ROOT_DIR;
	
	private void initCrashHandler(){
		CrashHandler handler = CrashHandler.getInstance();  
		handler.init(getApplicationContext());  
	}  
	
	
	private void initImageLoader(){
		// The memory cache is 10 × 1024 × 1024 = 10485760 bytes and the disk cache is 50 MiB. LIFO
		// order means the most recently requested images load first.
		ImageLoaderConfiguration configuration=new ImageLoaderConfiguration.Builder(this)
		.threadPriority(Thread.NORM_PRIORITY - 2)
        .denyCacheImageMultipleSizesInMemory()
        .memoryCacheSize(10 * 1024 * 1024)
        .diskCacheFileNameGenerator(new HashCodeFileNameGenerator())
        .diskCacheSize(50 * 1024 * 1024) // 50 Mb
        .threadPoolSize(10)
        .tasksProcessingOrder(QueueProcessingType.LIFO)
		.build();

		ImageLoader.getInstance().init(configuration);
	}
	
	
	private void initPush(){
		/**极光推送**/
		JPushInterface.setDebugMode(false); 	//设置开启日志,发布时请关闭日志
        JPushInterface.init(this);     		// 初始化 JPush
        JPushInterface.setPushTime(this, null, 0, 0);

	}
	
	private void initCensus(){
		User_ user = SaveUserInfoUtils.isUserLogin(this);
		censusEngine.init(AppInfoUtils.getUUID(this), AppInfoUtils.getPid(this), AppInfoUtils.getSid(this));
		// With no saved user, the login state is reported as "0" rather than a user id.
		if (null==user) {
			censusEngine.initLoginState("0");
		}else {
			censusEngine.initLoginState(user.getUser_id());
		}
	}
	
	
	private void autoLogin(){
		// Auto-login runs only when a saved login flag is set. It reuses the stored account name
		// and password, and AutoLoginListener receives the result.
		if (SaveUserInfoUtils.isLogin(this)) {
			LoginEngine loginEngine = new LoginEngine(new AutoLoginListener(this));
			loginEngine.doLoginTask(this,
					SaveUserInfoUtils.getUserAccountName(this),
					SaveUserInfoUtils.getUserAccountPwd(this),
					AppInfoUtils.getUUID(this));
		}
	}

	
	public static DisplayImageOptions getImageOption(){
		// A new options object is built on every call. RGB_565 stores 2 bytes per pixel instead of
		// 4, so a 100×100 image takes 20000 bytes. The placeholder image is shown both while
		// loading and when the URI is empty.
		DisplayImageOptions option = new DisplayImageOptions.Builder().
				cacheInMemory(true).cacheOnDisk(true)
				.resetViewBeforeLoading(true)
				.delayBeforeLoading(150)
				.imageScaleType(ImageScaleType.IN_SAMPLE_INT)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.showImageOnLoading(R.drawable.default_picture)
				.showImageForEmptyUri(R.drawable.default_picture).
				build();
		return option;
		
	}

	public static PhoneApplication getInstance(){
		// Returns null until onCreate has assigned the instance.
		return instance;
	}
	
	/**
	 * 为了当找不到SD卡时候，不其他地方不用单独处理找不到SD卡的逻辑
	 * 判断SD卡是否能用，
	 * 能则返回SD卡下的xiu8目录
	 * 不能则返回应用缓存目录下的xiu8目录
	 * 目录无法创建时返回null
	 * @return 本地
	 */
	public String getLocalDir(){
		// Only one location is tried, chosen by the mount state. If external storage is mounted
		// but the xiu8 folder cannot be created, the result is null and the internal cache is not
		// used as a fallback.
		String state=Environment.getExternalStorageState();
		if(state.equals(Environment.MEDIA_MOUNTED)){
			String path=Environment.getExternalStorageDirectory().getPath()+"/xiu8/";
			File sdDir=new File(path);
			if(sdDir.exists()){
				return sdDir.getAbsolutePath();
			}else{
				boolean bb=sdDir.mkdirs();
				if(bb==true){
					return sdDir.getAbsolutePath();
				}
			}
		}else{
			// The child path is resolved under the app's private cache directory, so no storage
			// permission is involved.
			File file=new File(getCacheDir(), "/xiu8/");//getCacheDir()方法用于获取/data/data/packagename/cache目录
			if (file.exists()) {
			    return file.getAbsolutePath();
			}else{
				boolean bb=file.mkdirs();
				if(bb==true){
					return file.getAbsolutePath();
				}
			}
		}
		return null;
	} 
	
	
	
	@Override
	public void onCreate() {
		super.onCreate();
		
		Vitamio.initialize(this);
		
		// auto-login starts before instance is set, so getInstance still returns null at this
		// point.
		autoLogin();
		instance = this;
		initCensus();
		initPush();  
		initCrashHandler();
		initImageLoader();
		// This runs last, so every earlier init step sees CACHE_ROOT_DIR as null.
		CACHE_ROOT_DIR=getLocalDir();//初始化应用的路径
	}

}
