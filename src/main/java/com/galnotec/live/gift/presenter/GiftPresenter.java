/*
 * Loads gift catalogue data for a gift page view and pushes it to that view through
 * IGiftPageInner. loadGiftData serves the model's cached tags unless a stored stale flag is set,
 * and reloads them otherwise. It then requests selector counts and bag gifts in either case.
 * onMessage keeps that flag in step with gift version notices: a version different from the stored
 * one starts a reload and marks the data stale until a reload succeeds. Each callback skips
 * updating the view once destroy() has cleared it.
 */
package com.galnotec.live.gift.presenter;

import com.android.frame.VLAsyncHandler;
import com.android.frame.VLBlock;
import com.android.frame.VLScheduler;
import com.android.frame.utils.VLSharePreferenceUtils;
import com.android.frame.utils.VLSharedPreferences;
import com.galnotec.live.app.WboApplication;
import com.galnotec.live.app.presenter.Presenter;
import com.galnotec.live.gift.bean.GiftTagBean;
import com.galnotec.live.gift.model.GiftModel;
import com.galnotec.live.gift.model.IGiftModel;
import com.galnotec.live.gift.view.IGiftPageInner;
import com.galnotec.live.room.box.bean.GiftBagInfoBean;

import java.util.List;

/**
 * @description 前预加载礼物数据
 */
public class GiftPresenter extends Presenter
{
    /**
     * Shared singleton model; whether its cached tags are non-empty decides whether loadGiftData
     * reloads.
     */
    private IGiftModel model;
    private IGiftPageInner view;
    /**
     * Number of delayed reload attempts made since the last successful tag load; set back to 0 on
     * success.
     */
    private int retryCount = 0;

    public GiftPresenter(IGiftPageInner view)
    {
        this.view = view;
        this.model = GiftModel.getInstance();
        // Registers for message 4 so that onMessage receives gift version notices.
        this.registerMessages(4);
    }

    public void loadGiftData()
    {
        // Uses the cache only when it holds at least one tag and the stale flag written by
        // onMessage is false; a missing flag reads as false.
        if (model.getGiftTags().size() > 0 && !VLSharePreferenceUtils.getBoolean(WboApplication.getInstance().getApplicationContext(), "gift_need_update_file_name", "gift_need_update_key_name", false, 0))
        {
            // Clears any earlier pick in the model before the first tag's gifts are shown again.
            model.clearSelection();
            List<GiftTagBean> data = model.getGiftTags();
            view.setGiftData(data.get(0).giftList);
        }
        else
        {
            loadGiftTags();
        }

        // the counts that the bottom bar's number picker offers
        model.loadGiftSelects();
        // The handler ignores success and pushes whatever bag list the model holds once the load
        // reports back.
        model.loadBagGifts(new VLAsyncHandler<List<GiftBagInfoBean>>(null, 0)
        {
            @Override
            protected void onResult(boolean success)
            {
                if (view == null)
                {
                    return;
                }
                List<GiftBagInfoBean> tag = model.getBagGifts();
                view.setBagData(tag, true);
            }
        });


    }

    /**
     * Reloads tags into the model and shows the first tag's gift list; an empty result leaves the
     * view unchanged.
     */
    private void loadGiftTags()
    {
        // 数据加载完成后，刷新列表；失败时延时重试
        model.loadGiftTags(new VLAsyncHandler<List<GiftTagBean>>(null, 0)
        {
            @Override
            protected void onResult(boolean success)
            {
                if (view == null)
                {
                    return;
                }
                if (success)
                {
                    List<GiftTagBean> data = model.getGiftTags();
                    if (!data.isEmpty())
                    {
                        view.setGiftData(data.get(0).giftList);
                    }
                    retryCount = 0;
                }
                else
                {
                    // The wait is (1 + retryCount * 2) seconds: 1 s, 3 s, 5 s, then 7 s for counts
                    // 0 to 3; once the count passes 3, a failure schedules nothing more.
                    if (retryCount <= 3)
                    {
                        VLScheduler.instance.schedule((1 + retryCount * 2) * 1000, 0, new VLBlock()
                        {
                            @Override
                            protected void process(boolean success)
                            {
                                if (view == null)
                                {
                                    return;
                                }
                                loadGiftTags();
                                // The count is raised after the new load is started, so the delay
                                // after the next failure uses the raised value.
                                retryCount++;
                            }
                        });
                    }
                }

            }
        });
    }

    @Override
    public void onMessage(int what, Object ext)
    {
        switch (what)
        {
            // 4: 礼物版本通知，ext 为新的礼物版本号
            case 4:
            {
                // ext is expected to be a Long; any other type fails this cast.
                long giftVersion = (Long) ext;
                VLSharedPreferences.getInstance().putLong("giftVersion", giftVersion);

                // The version compared against is read from a different preference store than the
                // one written just above.
                long oldGiftVersion = VLSharePreferenceUtils.getLong(WboApplication.getInstance().getApplicationContext(), "gift_version_file_name", "gift_version_key_name", 0L, 0);

                if (giftVersion != oldGiftVersion)
                {
                    model.loadGiftTags(new VLAsyncHandler<List<GiftTagBean>>(null, 0)
                    {
                        @Override
                        protected void onResult(boolean success)
                        {
                            // The stale flag is cleared only when the load succeeded.
                            if (!success)
                            {
                                return;
                            }
                            List<GiftTagBean> data = model.getGiftTags();
                            if (view != null && !data.isEmpty())
                            {
                                view.setGiftData(data.get(0).giftList);
                            }
                            VLSharePreferenceUtils.saveBoolean(WboApplication.getInstance().getApplicationContext(), "gift_need_update_file_name", "gift_need_update_key_name", false, 0);
                        }
                    });

                    // Marks the data stale right after starting the reload; the success handler
                    // above sets the flag back to false, so until a reload succeeds, loadGiftData
                    // keeps reloading instead of using the cache.
                    VLSharePreferenceUtils.saveBoolean(WboApplication.getInstance().getApplicationContext(), "gift_need_update_file_name", "gift_need_update_key_name", true, 0);
                }
                else
                {
                    // Matching versions mean the cached tags are current, so the flag is cleared.
                    VLSharePreferenceUtils.saveBoolean(WboApplication.getInstance().getApplicationContext(), "gift_need_update_file_name", "gift_need_update_key_name", false, 0);
                }

            }
            break;
        }
    }

    @Override
    public void destroy()
    {
        super.destroy();
        // Clearing view makes pending load callbacks and scheduled retry blocks skip their work.
        this.view = null;
    }

}
