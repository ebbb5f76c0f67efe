/*
 * Records uncaught exceptions to a log file and then shuts the app down. getInstance returns one
 * shared handler, and init must run first: it stores the Context, remembers the previous default
 * handler and installs this object as the process-wide default. When a thread dies,
 * uncaughtException calls handleCrash, which starts a CrashThread, fills deviceInfo from the app
 * version and the Build fields, and writes that map plus the stack traces to external storage.
 * Control passes back to the earlier handler only when handleCrash declines; otherwise it waits a
 * second and calls ActivityManager's exit.
 */
package com.rensano.android.utils.crash;

import android.content.Context;
import android.os.Build;
import android.os.Environment;

import com.rensano.android.app.ActivityManager;
import com.rensano.android.utils.AppInfoUtils;
import com.rensano.android.utils.LogUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Field;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class CrashHandler implements Thread.UncaughtExceptionHandler {

	/**
	 * Set by init; collectDeviceInfo reads the app version through it, so init must run before any
	 * crash is handled.
	 */
	Context context;
	// UncaughtException处理类,系统默认的 
	private Thread.UncaughtExceptionHandler defaultHandler;
	// CrashHandler实例
	private static CrashHandler instance = null;
	// 用来存储设备信息
	private Map<String, String> deviceInfo = new HashMap<String, String>();
	// 用来格式化日期,作为日志文件名的一部分
	private DateFormat dateFormat = new SimpleDateFormat(
			"yyyy-MM-dd-HH-mm-ss");

	private CrashHandler() {
	}

	/**
	 * Returns false only for a null throwable; otherwise it collects device data and writes the
	 * log before returning true, which tells uncaughtException to exit rather than delegate.
	 */
	private boolean handleCrash(Throwable ex) {
		if (ex == null) {
			return false;
		}
		// 在此开启线程
		new CrashThread(this).start();

		// 收集设备信息
		collectDeviceInfo(context);
		// 保存错误报告文件
		saveCrashLog(ex);
		return true;
	}

	/**
	 * 
	 * 将错误信息保存到SD卡的/sdcard/demolive/crash/目录下
	 * 
	 * 文件以时间戳(毫秒)和.log标识
	 * 
	 * */

	private String saveCrashLog(Throwable ex) {
		// The text is the deviceInfo map as key=value lines in HashMap order, then the full stack
		// trace, then each cause's trace in turn down the chain.
		StringBuffer sb = new StringBuffer();
		// 先解释返回来的设备信息
		for (Map.Entry<String, String> entry : deviceInfo.entrySet()) {
			String key = entry.getKey();
			String value = entry.getValue();
			sb.append(key + "=" + value + "\n");
		}
		StringWriter writer = new StringWriter(); // 打印框架
		PrintWriter pw = new PrintWriter(writer); // 打印机
		ex.printStackTrace(pw); // 异常的追踪

		// 取得LOG
		Throwable cause = ex.getCause();
		// 循环着把所有的异常信息写入writer中
		while (cause != null) {
			cause.printStackTrace(pw);
			cause = cause.getCause();
		}
		pw.close();// 记得关闭
		String result = writer.toString(); // 获得LOG信息
		sb.append(result);// 获得错误信息
		try {
			long timestamp = System.currentTimeMillis(); // 取得当前时间戳(毫秒)
			String time = dateFormat.format(new Date());
			// The name joins the formatted local time with the epoch milliseconds, so two crashes
			// within the same second still get different names.
			String fileName = "crash-" + time + "-" + timestamp + ".log";
			// 检查SD卡是否存在
			if (Environment.getExternalStorageState().equals(
					Environment.MEDIA_MOUNTED)) {

				File dirFile = new File("/sdcard/demolive/crash/");

				if (!dirFile.exists()) {
					dirFile.mkdirs(); // 如果此文件夹不存在的话,创建
				}

				// Opened only when external storage reports MEDIA_MOUNTED; the finally block
				// closes the stream even when the write throws.
				FileOutputStream fos = new FileOutputStream(
						"/sdcard/demolive/crash/" + fileName);
				try {
					fos.write(sb.toString().getBytes()); // 输出信息至文件
				} finally {
					fos.close();
				}

			}
			// The name is returned whenever no exception occurs, including when storage was not
			// mounted and nothing was written; null means writing failed.
			return fileName;
		} catch (Exception e) {
			LogUtils.e("CrashHandler", "an error occured while writing file..."
					+ e.toString());
		}
		return null;
	}

	public static CrashHandler getInstance() {

		if (instance == null) {
			instance = new CrashHandler();
		}
		return instance;
	}

	/**
	 * 
	 * 收集设备/系统参数信息 以及APP的版本号
	 * 
	 * @param context
	 * 
	 * */

	public void collectDeviceInfo(Context context) {

		String versionName = AppInfoUtils.getVersionName(context);
		String versionCode = String.valueOf(AppInfoUtils
				.getVersionCode(context));
		
		deviceInfo.put("versionName", versionName);
		deviceInfo.put("versionCode", versionCode);
		// 反射机制
		Field[] fields = Build.class.getDeclaredFields();

		for (Field field : fields) {
			try {
				field.setAccessible(true);
				// get(null) reads static fields; a field that is not static, cannot be read or
				// holds null throws, and the per-field catch lets the remaining fields still be
				// recorded. Entries with the same key replace earlier ones, so repeated calls do
				// not grow the map.
				deviceInfo.put(field.getName(), field.get(null).toString());
				LogUtils.d("CrashHandler", field.getName() + " : "
						+ field.get(null));
			} catch (Exception e) {
				LogUtils.e("CrashHandler",
						"an error occured when collect crash info"
								+ e.toString());
			}
		}
	}

	/**
	 * 
	 * CrashHandler初始化
	 * @param ctx 
	 * 
	 * */
	public void init(Context ctx) {

		context = ctx;
		// Captured before this handler replaces it, so the earlier handler can still be reached
		// for delegation.
		defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler(this);
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {

		// Delegation happens only for a null throwable with an earlier handler present; every
		// non-null crash takes the exit branch.
		if (!handleCrash(ex) && defaultHandler != null) {
			defaultHandler.uncaughtException(thread, ex);
		} else {

			try {
				// The one-second pause comes before the stack trace is printed and the app exits.
				Thread.sleep(1000);
			} catch (InterruptedException e) {
				
				LogUtils.e("CrashHandler", "error : " + e.toString());
			}
			ex.printStackTrace();
			ActivityManager.getInstance().exit();
		}

	}

}
