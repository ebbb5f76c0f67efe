/*
 * Application that wires up logging, the local cache directory, model registration and the first
 * server-time request through framework configuration hooks. It keeps a static offset between
 * server and local clocks, and reads channel identifiers from string resources. Model registration
 * and the service-time request happen only when appProcessName() equals the empty string, so other
 * processes skip them. appInfo joins the app and channel values into one string for logging.
 */
package com.rensano.android.app;

import android.os.Environment;

import com.umeng.analytics.MobclickAgent;
import com.android.frame.VLApplication;
import com.android.frame.debug.VLDebug;
import com.rensano.android.R;
import com.rensano.android.app.switchs.SwichtsModel;
import com.rensano.android.attention.AttentionModel;
import com.rensano.android.census.CensusHttpModel;
import com.rensano.android.charge.PaysortModel;
import com.rensano.android.exit.ExitModel;
import com.rensano.android.main.MainModel;
import com.rensano.android.main.classify.ClassifyModel;
import com.rensano.android.main.event.ActivityListModel;
import com.rensano.android.market.MarketModel;
import com.rensano.android.noviceguide.NoviceGuideModel;
import com.rensano.android.rank.RankHostInfoModel;
import com.rensano.android.rank.RankModel;
import com.rensano.android.reward.sign.SignModel;
import com.rensano.android.room.RegisterRemindModel;
import com.rensano.android.room.RoomModel;
import com.rensano.android.room.gift.GiftModel;
import com.rensano.android.room.gift.gifteffect.GifGiftModel;
import com.rensano.android.room.gurad.GuardModel;
import com.rensano.android.room.redbag.RedBagModel;
import com.rensano.android.room.stickers.StrickersModel;
import com.rensano.android.search.SearchModel;
import com.rensano.android.setting.SettingModel;
import com.rensano.android.user.UserModel;
import com.rensano.android.user.coolnum.CoolNumModel;
import com.rensano.android.user.vip.UserVipDetailModel;

import java.io.File;

public class Xiu8Application extends VLApplication {
	/**
	 * Filled by onConfig3PartySdk from getLocalDir. It stays null if no directory could be found
	 * or created.
	 */
	public static String CACHE_ROOT_DIR = null;
	/**
	 * 服务器系统时间与本地配置时间的差值
	 */
	private static long timeDifference = 0;

	/**
	 * 获取服务器当前时间
	 * 
	 * @return 本地时间加上服务器时间差值
	 */
	public static final long getServerSystemCurrentTime() {
		// Adds the stored offset to local time. For example, a local time of 1,000,000 ms with an
		// offset of 5,000 gives 1,005,000. Until setTimeDifference is called, the offset is 0 and
		// this returns plain local time.
		return System.currentTimeMillis() + timeDifference;
	}

	/**
	 * 设置服务器时间差值
	 * 
	 * @param timeDifferences 服务器时间与本地时间的差值
	 */
	public static final void setTimeDifference(long timeDifferences) {
		Xiu8Application.timeDifference = timeDifferences;
	}

	/**
	 * 是否获取服务器时间成功
	 */
	public static boolean getServerTimeIsSuccess = false;

    public final String appChannelName() {
        return getStringRes(R.string.CHANNEL_NAME);
    }

    public final String appChannelPayId() {
        return getStringRes(R.string.CHANNEL_PAYID);
    }

    public final String appChannelPid() {
        return getStringRes(R.string.CHANNEL_PID);
    }

    /**
     * Unlike the other three channel getters, this calls getString directly, so a missing resource
     * is not turned into an empty string.
     */
    public final String appChannelSid() {
        return getString(R.string.CHANNEL_SID);
    }

    /**
     * Nine values joined by "|". A string resource that cannot be read shows up as an empty
     * segment, as in "a||b".
     */
    public String appInfo() {
        return this.appName() + "|" + this.appVersionName() + "|" + this.appVersionCode() + "|"
                + this.appChannelName() + "|" + this.appChannelPayId() + "|" + this.appChannelPid() + "|" + this.appChannelSid() + "|" + getStringRes(R.string.SOURCE_ID) + "|" + getStringRes(R.string.DEBUG_SIGN);
    }

    @Override
    public void exit() {
        // umeng
        MobclickAgent.onKillProcess(this);
        // The analytics process-kill call is made before handing over to the framework's exit.
        super.exit();
    }


    public String getLocalDir() {
        String dir = null;

        // Prefers a "xiu8" folder on mounted external storage, otherwise a "xiu8" folder under the
        // app cache directory. It returns null when the folder neither exists nor can be created.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            File dirFile = new File(Environment.getExternalStorageDirectory().getPath() + "/xiu8/");
            if (dirFile.exists()) {
                dir = dirFile.getAbsolutePath();
            } else if (dirFile.mkdirs()) {
                dir = dirFile.getAbsolutePath();
            }
        } else {
            File dirFile = new File(getCacheDir(), "/xiu8/");
            if (dirFile.exists()) {
                dir = dirFile.getAbsolutePath();
            } else if (dirFile.mkdirs()) {
                dir = dirFile.getAbsolutePath();
            }
        }

        return dir;
    }


    public final String getStringRes(int resId) {
        String res;
        try {
            // Any lookup failure is turned into "", so appInfo and the channel getters that use
            // this method do not throw for a missing resource.
            res = this.getResources().getString(resId);
        } catch (Exception e) {
            res = "";
        }
        return res;
    }

    @Override
    protected void onConfig3PartySdk() {
        CACHE_ROOT_DIR = this.getLocalDir();
    }

    @Override
    public void onConfigApplication() {
        // The service-time request is sent with a null argument, so nothing here waits on its
        // result.
        if (appProcessName().equals("")) {
            // get the service time
            UserModel user = this.getModel(UserModel.class);
            user.getServiceTimeTs(null);
        }
    }

    @Override
    protected void onConfigLogger() {
        // Debug builds log at Verbose and others at None. Both are configured with the same
        // one-day and three-day durations in milliseconds.
        VLDebug.VLLogLevel logLevel = this.appIsDebug() ? VLDebug.VLLogLevel.Verbose : VLDebug.VLLogLevel.None;
        VLDebug.configDebug(this, logLevel, 24 * 3600 * 1000, 3 * 24 * 3600 * 1000);
    }

    @Override
    protected void onConfigModels() {
        // UserModel, which onConfigApplication fetches under the same process check, and
        // Xiu8VitamioModel, which Xiu8Activity fetches, are registered in this list.
        if (appProcessName().equals("")) {
            // init the model
            this.getModelManager().registerModel(MainModel.class);
            this.getModelManager().registerModel(UserModel.class);
            this.getModelManager().registerModel(RoomModel.class);
            this.getModelManager().registerModel(RankModel.class);
            this.getModelManager().registerModel(AttentionModel.class);
            this.getModelManager().registerModel(PaysortModel.class);
            this.getModelManager().registerModel(SettingModel.class);
            this.getModelManager().registerModel(SearchModel.class);
            this.getModelManager().registerModel(Xiu8UpdateModel.class);
            this.getModelManager().registerModel(Xiu8UmengModel.class);
            this.getModelManager().registerModel(Xiu8BaiduModel.class);
            this.getModelManager().registerModel(GiftModel.class);
            this.getModelManager().registerModel(CensusHttpModel.class);
            this.getModelManager().registerModel(Xiu8JPushModel.class);
            this.getModelManager().registerModel(Xiu8ImageLoaderModel.class);
            this.getModelManager().registerModel(Xiu8VitamioModel.class);
            this.getModelManager().registerModel(RankHostInfoModel.class);
            this.getModelManager().registerModel(GuardModel.class);
            this.getModelManager().registerModel(UserVipDetailModel.class);
            this.getModelManager().registerModel(SignModel.class);
            this.getModelManager().registerModel(MarketModel.class);

            this.getModelManager().registerModel(ActivityListModel.class);

            this.getModelManager().registerModel(RegisterRemindModel.class);
            this.getModelManager().registerModel(SwichtsModel.class);
            this.getModelManager().registerModel(CoolNumModel.class);
            this.getModelManager().registerModel(StrickersModel.class);
            this.getModelManager().registerModel(NoviceGuideModel.class);
            this.getModelManager().registerModel(ExitModel.class);
            this.getModelManager().registerModel(GifGiftModel.class);
            this.getModelManager().registerModel(RedBagModel.class);

            this.getModelManager().registerModel(ClassifyModel.class);
        }
    }
}
