/*
 * Shows the ranking dialog: the anchor's avatar, level and happiness value, the top-ranked user's
 * details, and the remaining users in a list. setData stores a ranking bean, and setUsers,
 * setHappyCount and setHappyTop patch it. Each of them then redraws through showData when the list
 * has entries, or through showEmptyState otherwise. The dialog also listens on the application
 * message manager for level changes; it registers at construction, and onStop and onStart toggle
 * the registration. Clicks on the list or on the top-one avatar are forwarded to the listener by
 * user id.
 */
package com.galnotec.live.activities.doubleeleven.view;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.frame.VLBlock;
import com.android.frame.VLMessageManager;
import com.android.frame.VLScheduler;
import com.android.frame.utils.VLDensityUtils;
import com.android.frame.utils.VLResourceUtils;
import com.galnotec.live.activities.doubleeleven.adapter.DoubleElevenAdapter;
import com.galnotec.live.activities.doubleeleven.bean.DoubleElevenBean;
import com.galnotec.live.activities.doubleeleven.bean.UserBean;
import com.galnotec.live.app.WboApplication;
import com.galnotec.live.app.utils.WboImageUrlUtils;
import com.galnotec.live.constants.UrlConstants;
import com.galnotec.live.dialog.WboDialogParent;
import com.galnotec.live.web.WebActivity;
import com.rensano.android.activity.R;

import java.util.ArrayList;
import java.util.List;

public class DoubleElevenDialog extends WboDialogParent implements VLMessageManager.VLMessageHandler,IDoubleElevenDialog {
    private DoubleElevenView anchorView;
    private DoubleElevenView topOneView;
    private TextView sortText;
    private TextView sortNumText;
    private TextView anchorNameText;
    private ImageView anchorLevelImage;
    private TextView noticeText;
    private TextView userNameText;
    private ImageView userLevelImage;
    private TextView anchorValueText;
    private TextView userValueText;
    private ListView listView;
    private Button button;
    private ImageButton closeSmallButton;
    private ImageButton closeBigButton;
    /**
     * This is the same list instance the adapter renders, and the adapter's setUsers refills it,
     * so list click positions index into it.
     */
    private List<UserBean> users = new ArrayList<>();
    private DoubleElevenAdapter adapter;
    /**
     * Holds the latest ranking. It stays null until setData is called, and until then the count,
     * top and level updates do nothing.
     */
    private DoubleElevenBean bean;
    private DoubleElevenListener listener;
    /**
     * Starts true because initViews registers during the constructor. onStop clears it, and
     * onStart registers again only after that, so the first show does not register twice.
     */
    private boolean registered = true;


    public DoubleElevenDialog(Context context) {
        super(context);
        initViews();
        bindListeners();
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (!registered) {
            WboApplication.getInstance().getMessageManager().register(this, 86);
            registered = true;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        WboApplication.getInstance().getMessageManager().unregister(this);
        registered = false;
    }

    @Override
    public void applyWindowStyle(WindowManager.LayoutParams layoutParams, Window window, boolean b) {
        // The window is sized to 60% of screen height and 80% of screen width before the parent
        // applies the style. On a 1920x1080 screen that is 1152 by 864 pixels.
        layoutParams.height = (int) (VLDensityUtils.getScreenHeight() * 0.6);
        layoutParams.width = (int) (VLDensityUtils.getScreenWidth() * 0.8);
        super.applyWindowStyle(layoutParams, window, b);
    }

    private void initViews() {

        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.doubleeleven_dialog,
                null);
        addContentView(rootView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        anchorView = (DoubleElevenView) rootView.findViewById(R.id.doubleeleven_dialog_imageview_anchor);
        topOneView = (DoubleElevenView) rootView.findViewById(R.id.doubleeleven_dialog_imageview_topone);
        sortText = (TextView) rootView.findViewById(R.id.doubleeleven_dialog_textview_sort);
        sortNumText = (TextView) rootView.findViewById(R.id.doubleeleven_dialog_textview_sortnum);
        anchorNameText = (TextView) rootView.findViewById(R.id.doubleeleven_dialog_textview_anchorname);
        anchorLevelImage = (ImageView) rootView.findViewById(R.id.doubleeleven_dialog_imageview_anchorlevel);
        noticeText = (TextView) rootView.findViewById(R.id.doubleeleven_dialog_textview_notice);
        userNameText = (TextView) rootView.findViewById(R.id.doubleeleven_dialog_textview_username);
        userLevelImage = (ImageView) rootView.findViewById(R.id.doubleeleven_dialog_imageview_userlevel);
        anchorValueText = (TextView) rootView.findViewById(R.id.doubleeleven_dialog_textview_anchorvalue);
        userValueText = (TextView) rootView.findViewById(R.id.doubleeleven_dialog_textview_uservalue);
        listView = (ListView) rootView.findViewById(R.id.doubleeleven_dialog_listview);
        button = (Button) rootView.findViewById(R.id.doubleeleven_dialog_button);
        closeSmallButton = (ImageButton) rootView.findViewById(R.id.doubleeleven_dialog_imagebutton_close_small);
        closeBigButton = (ImageButton) rootView.findViewById(R.id.doubleeleven_dialog_imagebutton_close_big);
        // Registration for message 86 happens here at construction, not in onStart, which is why
        // registered starts as true.
        WboApplication.getInstance().getMessageManager().register(this, 86);
    }

    /**
     * A null bean and a bean with an empty list both lead to the empty state.
     */
    public void setData(DoubleElevenBean bean) {
        this.bean = bean;
        if (this.bean != null && this.bean.getList().size() > 0) {
            showData(this.bean);
        } else {
            showEmptyState();
        }
    }

    public void setUsers(List<UserBean> users) {
        // Replaces the stored list only when a bean already exists. Without one, even a non-empty
        // list ends in the empty state.
        if (bean != null && users.size() > 0) {
            bean.setList(users);
            showData(bean);
        } else {
            showEmptyState();
        }
    }

    /**
     * Takes effect only after setData has supplied a bean, then redraws according to whether the
     * list has entries.
     */
    public void setHappyCount(int count) {
        if (bean != null) {
            bean.setHappyCount(count);
            if (bean.getList().size() > 0) {
                showData(bean);
            } else {
                showEmptyState();
            }
        }
    }

    /**
     * Follows the same pattern as setHappyCount, for the value shown in sortText.
     */
    public void setHappyTop(int top) {
        if (bean != null) {
            bean.setHappyTop(top);
            if (bean.getList().size() > 0) {
                showData(bean);
            } else {
                showEmptyState();
            }
        }
    }

    /**
     * The small close button replaces the big one, and both avatars take the default look and then
     * the empty look. Every detail text is hidden with INVISIBLE, so the layout keeps its spacing,
     * and only the notice is shown.
     */
    public void showEmptyState() {
        closeSmallButton.setVisibility(View.VISIBLE);
        closeBigButton.setVisibility(View.GONE);
        anchorView.showDefaultIcon();
        anchorView.showEmpty();
        topOneView.showDefaultIcon();
        topOneView.showEmpty();
        sortText.setVisibility(View.INVISIBLE);
        sortNumText.setVisibility(View.INVISIBLE);
        anchorNameText.setVisibility(View.INVISIBLE);
        anchorLevelImage.setVisibility(View.INVISIBLE);
        userNameText.setVisibility(View.INVISIBLE);
        userLevelImage.setVisibility(View.INVISIBLE);
        anchorValueText.setVisibility(View.INVISIBLE);
        userValueText.setVisibility(View.INVISIBLE);
        noticeText.setVisibility(View.VISIBLE);

        SpannableString ss = new SpannableString("快向主播送出表白之吻吧!");
        ForegroundColorSpan span = new ForegroundColorSpan(getContext().getResources().getColor(R.color.chat_content_color));
        // The notice is colored in three ranges. Characters [0,6) and [10,end) share one color,
        // and [6,10) gets the other, so the four middle characters stand out.
        ss.setSpan(span, 0, 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan span1 = new ForegroundColorSpan(getContext().getResources().getColor(R.color.chat_content_color));
        ss.setSpan(span1, 10, "快向主播送出表白之吻吧!".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan span2 = new ForegroundColorSpan(getContext().getResources().getColor(R.color.contribute_item_level_bg_color));
        ss.setSpan(span2, 6, 10, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        noticeText.setText(ss);
    }

    /**
     * The caller must pass a bean with at least one list entry, because entry 0 fills the top-one
     * avatar, name, level and value.
     */
    public void showData(DoubleElevenBean bean) {
        closeSmallButton.setVisibility(View.GONE);
        closeBigButton.setVisibility(View.VISIBLE);
        sortText.setVisibility(View.VISIBLE);
        sortNumText.setVisibility(View.VISIBLE);
        anchorNameText.setVisibility(View.VISIBLE);
        anchorLevelImage.setVisibility(View.VISIBLE);
        userNameText.setVisibility(View.VISIBLE);
        userLevelImage.setVisibility(View.VISIBLE);
        anchorValueText.setVisibility(View.VISIBLE);
        userValueText.setVisibility(View.VISIBLE);
        noticeText.setVisibility(View.INVISIBLE);

        anchorView.showRank(bean.getAvatar(), 0);
        topOneView.showRank(bean.getList().get(0).getAvatar(), 1);
        // The adapter gets a copy because its setUsers removes the first entry from the list it
        // receives, so the list rows start at the second-ranked user. The adapter is created on
        // the first call and bound to this.users.
        List<UserBean> users = new ArrayList<>();
        users.addAll(bean.getList());
        if (adapter == null) {
            adapter = new DoubleElevenAdapter(this.users,getContext());
            listView.setAdapter(adapter);
            adapter.setUsers(users);
        } else {
            adapter.setUsers(users);
        }
        sortText.setText(bean.getHappyTop() + "");
        anchorNameText.setText(abbreviateName(bean.getNickName()));
        anchorLevelImage.setImageResource(WboImageUrlUtils.getBrocastLevelResId(bean.getBroadLevel()));
        userNameText.setText(abbreviateName(bean.getList().get(0).getNickName()));
        userLevelImage.setImageResource(WboImageUrlUtils.getLevelResId(bean.getList().get(0).getLevel()));
        anchorValueText.setText("幸福值:" + bean.getHappyCount());
        userValueText.setText("幸福值:" + bean.getList().get(0).getHappyCount());
    }

    public String abbreviateName(String str) {
        return str != null && str.length() > 7 ? str.substring(0, 6) + "..." : str;
    }

    private void bindListeners() {
        closeBigButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DoubleElevenDialog.this.dismiss();
            }
        });
        closeSmallButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DoubleElevenDialog.this.dismiss();
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The users list mirrors the adapter rows, so position 0 is the second-ranked
                // user, not the top one.
                notifyUserClick(users.get(position).getUserId());
            }
        });
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String title = VLResourceUtils.getString(R.string.doubleeleven);
                WebActivity.start(getContext(), title, UrlConstants.DOUBLE_ELEVEN_URL);
            }
        });
        // Clicks on the anchor avatar are consumed with no action.
        anchorView.setOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        topOneView.setOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Forwards entry 0 of the current bean, the same user the top-one avatar displays.
                if (bean != null && bean.getList().size() > 0) {
                    notifyUserClick(bean.getList().get(0).getUserId());
                }
            }
        });
    }

    private void notifyUserClick(int userId) {
        if (listener != null) {
            listener.onUserSelected(userId);
        }
    }

    public void setListener(DoubleElevenListener listener) {
        this.listener = listener;
    }

    @Override
    public void onMessage(int i, Object o) {
        //主播等级变更消息
        if(i == 86) {
            // The payload is cast to int, so message 86 must carry an Integer.
            int level = (int) o;
            if (bean != null) {
                bean.setBroadLevel(level);
            }
            // The level is stored even when there is no list. The redraw, scheduled through
            // VLScheduler with zero delay, happens only when showData can read a first entry.
            if (bean != null && bean.getList().size() > 0) {
                VLScheduler.instance.schedule(0, 0, new VLBlock() {
                    @Override
                    protected void process(boolean cancle) {
                        showData(bean);
                    }
                });
            }
        }
    }
}
