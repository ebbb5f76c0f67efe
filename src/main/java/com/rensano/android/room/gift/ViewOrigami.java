/*
 * Shows the user's origami count next to a progress bar that a repeating one-second ticker
 * advances one step at a time. When the bar fills, ticking pauses, an accumulate request goes out
 * and the bar resets. The reply sets the count and the bar's maximum, then resumes ticking.
 * Message 983076 redraws the count, and 983073 restarts the cycle through start. Without a
 * logged-in user, start shows a locally configured count and sends no request.
 */
package com.rensano.android.room.gift;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.android.frame.VLMessageManager;
import com.android.frame.utils.VLResourceUtils;
import com.android.frame.VLScheduler;
import com.rensano.android.R;
import com.rensano.android.app.Xiu8Application;
import com.rensano.android.user.UserModel;
import com.rensano.android.utils.DataUpdateUtils;
import com.android.frame.VLAsyncHandler;
import com.android.frame.VLBlock;
import java.io.Serializable;

public class ViewOrigami extends RelativeLayout implements VLMessageManager.VLMessageHandler{

	private TextView countText;
	SeekBar progressBar;
	DataUpdateUtils updater;
	private GiftModel giftModel;
	
	public ViewOrigami(Context context) {
		super(context);
		init(context);
	}
	
	public ViewOrigami(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public ViewOrigami(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context);
	}

	private void requestAccumulate()
	{
		giftModel.startOrigamiAccumulate(new OrigamiResultHandler(this,getContext(),0));
	}
	
	private void init(Context context)
	{
		// Fires once every 1000 ms and repeats; each tick calls setProcess(1).
		updater=new DataUpdateUtils(new UpdateTask(this),1000);
        updater.setIsLoop(true);
        
		giftModel=Xiu8Application.instance().getModel(GiftModel.class);
        Xiu8Application.instance().getMessageManager().registerMessageHandler(this, 983076);
        // 983076 follows a package refresh; 983073 is the same message GiftModel answers by
        // refetching gifts.
        Xiu8Application.instance().getMessageManager().registerMessageHandler(this, 983073);
        
		View view=LayoutInflater.from(context).inflate(R.layout.view_origami, this, true);
        
        this.setGravity(Gravity.CENTER);

        countText=(TextView)view.findViewById(R.id.count_textView);
        progressBar=(SeekBar)view.findViewById(R.id.progress_seekBar);
        // Disabled so the user cannot drag the bar; only ticks move it.
        progressBar.setEnabled(false);
        
        refreshCount();
	}
	
	final void refreshCount()
	{
		// Capped like the grid badge: 150 shows "99+".
		if(giftModel.mOrigamiNums>99)
        	countText.setText("99+");
        else
        	countText.setText(giftModel.mOrigamiNums+"");
	}
	
	// 进度满后暂停计时，请求累计并清零进度
	final void setProcess(int process)
	{
		// With the maximum set to 60 by a reply, the 60th tick makes progress equal the maximum.
		// The bar then resets to 0, and the ticker waits for the accumulate reply to resume it.
		progressBar.setProgress(progressBar.getProgress()+process);
		if(progressBar.getProgress()==progressBar.getMax())
		{
			// Pausing first stops ticks from advancing the bar while the request is pending.
			updater.onPause();
			requestAccumulate();
			progressBar.setProgress(0);
		}
	}

	@Override
	public void onMessage(int messageId, Object messageObject) {
		if(messageId==983076)
		{
			VLScheduler.instance.schedule(0, 0, new AccumulateTask(this));
		} 
		else if(messageId==983073)
		{
			start();
		}
	}

	public void start()
	{
		UserModel userModel = Xiu8Application.instance().getModel(UserModel.class);
		// A logged-out user gets the local count from resources, and no request starts the ticker.
		if(userModel.getUserInfo()==null)
		{
			//用户未登录
			giftModel.mOrigamiNums=VLResourceUtils.getInt(R.integer.local_origami_num);
			refreshCount();
		}
		else
		{
			// For a logged-in user the ticker starts only once the accumulate reply arrives.
			requestAccumulate();
		}
	}
	
	public void stop()
	{
		updater.stop();
	}

	/** 每秒一跳：进度加 1，满了就去领纸鹤 */
	static class UpdateTask implements DataUpdateUtils.OnEvent {
		private final ViewOrigami view;

		UpdateTask(ViewOrigami view) {
			this.view = view;
		}

		@Override
		public void onEvent() {
			view.setProcess(1);
		}
	}

	/** 领纸鹤的结果：记下数量，下一只要等的秒数作进度条的满格，重新开始计时 */
	static class OrigamiResultHandler extends VLAsyncHandler<OrigamiAccumulateBean> {
		private final ViewOrigami view;

		OrigamiResultHandler(ViewOrigami view, Object holder, int schedulerType) {
			super(holder, schedulerType);
			this.view = view;
		}

		@Override
		protected void handle(boolean success) {
			OrigamiAccumulateBean bean = getResult();
			if (success && bean != null) {
				view.giftModel.mOrigamiNums = bean.count;
				// A time of zero or less keeps the previous maximum.
				if (bean.time > 0)
					view.progressBar.setMax(bean.time);
				view.refreshCount();
			}
			// Resumes even on failure, so the bar fills again and retries after another full
			// cycle.
			view.updater.OnResume();
		}
	}

	/** 消息 983076：纸鹤数变了，刷新显示 */
	static class AccumulateTask extends VLBlock {
		private final ViewOrigami view;

		AccumulateTask(ViewOrigami view) {
			this.view = view;
		}

		@Override
		protected void process(boolean cancelled) {
			view.refreshCount();
		}
	}

	public static class OrigamiAccumulateBean implements Serializable {

		private static final long serialVersionUID = 1L;
		/**
		 * count is the user's origami total and time the seconds to the next one, used as the
		 * bar's maximum; status is read by nothing shown.
		 */
		public int count;
		public int time;
		public int status;

	}
}
