/*
 * Invite screen that acts as the view half of InvitePresenter. onCreate wires every click to a
 * presenter call, and the presenter answers through the IInviteView methods below, which only
 * update widgets. A search by code fills the searched-user row. Its bind button asks the presenter
 * for apply info, which comes back through showApplyDialog, and the dialog's bind button finally
 * calls presenter.bindUser. Once a bound user is shown, the search form is disabled.
 * showBindEnabled(true) re-enables it and hides the bound-user row.
 */
package com.galnotec.live.invite;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.galnotec.live.app.WboActivity;
import com.galnotec.live.view.CommonTitleView;
import com.rensano.android.activity.R;

import java.util.List;

/**
 * 邀请好友：host of InvitePresenter. Shows the user's invite code, lets them search an inviter by
 * code and bind to them (through InviteApplyDialog), and lists the users bound to them.
 */
public class InviteActivity extends WboActivity implements IInviteView {
    private CommonTitleView titleView;
    private TextView codeView;
    private TextView tipView;
    private EditText searchEdit;
    private View searchButton;
    private InviteItemView searchedView;
    private InviteItemView bindUserView;
    private InviteAdapter adapter;
    private InvitePresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite);
        presenter = new InvitePresenter(this);
        // Called right after the presenter is built and before any request is started below.
        presenter.unregisterMessages();
        titleView = (CommonTitleView) findViewById(R.id.invite_title);
        titleView.setTitle(R.string.invite_title);
        titleView.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        codeView = (TextView) findViewById(R.id.invite_code);
        tipView = (TextView) findViewById(R.id.invite_tip);
        searchEdit = (EditText) findViewById(R.id.invite_search_edit);
        searchButton = findViewById(R.id.invite_search_btn);
        searchedView = (InviteItemView) findViewById(R.id.invite_searched_user);
        bindUserView = (InviteItemView) findViewById(R.id.invite_bind_user);
        // One listener is shared by the searched row, the bound row and every adapter row. All of
        // them therefore route bind and unbind clicks through the same presenter calls. A bind
        // click loads the apply info and does not bind directly.
        InviteItemView.InviteBindClickListener listener = new InviteItemView.InviteBindClickListener() {
            @Override
            public void onClickBindUser(long userId) {
                presenter.loadApplyInfo(userId);
            }

            @Override
            public void onClickUnbind(long userId, int bindType) {
                presenter.unbindUser(userId, bindType);
            }
        };
        searchedView.setInviteBindClickListener(listener);
        bindUserView.setInviteBindClickListener(listener);
        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is trimmed, so input made only of whitespace counts as empty: it shows
                // a toast and sends no request.
                String code = searchEdit.getText().toString().trim();
                if (TextUtils.isEmpty(code)) {
                    showToastById(R.string.invite_code_empty);
                    return;
                }
                // The presenter is given the code before the search is started.
                presenter.setSearchCode(code);
                presenter.searchUser(code);
            }
        });
        findViewById(R.id.invite_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.share(InviteActivity.this);
            }
        });
        ListView listView = (ListView) findViewById(R.id.invite_list);
        adapter = new InviteAdapter(this);
        adapter.setBindClickListener(listener);
        listView.setAdapter(adapter);
        // Runs last, after all views and the adapter exist, because the presenter's replies write
        // into them.
        presenter.loadInviteInfo();
    }

    @Override
    public void showInviteCode(String code) {
        codeView.setText(code);
    }

    @Override
    public void showBindUser(BindUser user) {
        bindUserView.setVisibility(View.VISIBLE);
        // The bound-user row is given mode 2, while the searched-user row in showSearchedUser uses
        // 1.
        bindUserView.setData(user, 2);
        // Having a bound user locks the search form. This only disables it and does not hide the
        // searched row.
        showBindEnabled(false);
    }

    @Override
    public void showBoundUsers(List<BindUser> users) {
        adapter.setData(users);
    }

    @Override
    public void showTip(String message) {
        tipView.setText(message);
    }

    @Override
    public void showBindEnabled(boolean enable) {
        searchEdit.setEnabled(enable);
        searchButton.setEnabled(enable);
        // Only enabling hides the bound-user row. Disabling leaves visibility as showBindUser set
        // it.
        if (enable) {
            bindUserView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showApplyDialog(final long userId, String nickName, String prompt, String onlyHintsMsg) {
        new InviteApplyDialog(this, new InviteApplyDialog.OnBindClickListener() {
            @Override
            public void onBindClick() {
                presenter.bindUser(userId);
            }
        }).showInfo(nickName, prompt, onlyHintsMsg);
    }

    @Override
    public void showSearchedUser(BindUser user) {
        searchedView.setVisibility(View.VISIBLE);
        searchedView.setData(user, 1);
    }

    @Override
    public void clearBindForm() {
        // Empties the code field and hides the searched result. The bound-user row is not touched.
        searchEdit.setText("");
        searchedView.setVisibility(View.GONE);
    }

    @Override
    public void showErrorMessage(int requestId, int error, String errorMessage) {
        // requestId is ignored; the code and message go to the shared handleServerError.
        handleServerError(error, errorMessage);
    }

    @Override
    public void showState(int state) {
    }

    @Override
    public void dismissDialog() {
    }
}
