package com.galnotec.live.user.editinfo.view.changnickname;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.galnotec.live.app.WboActivity;
import com.galnotec.live.user.editinfo.presenter.ChangeNickNamePresenter;
import com.galnotec.live.utils.WboToastUtils;
import com.galnotec.live.view.CommonTitleView;
import com.rensano.android.activity.R;

/**
 * 修改昵称：host of ChangeNickNamePresenter. The title's save button saves; the clear button empties
 * the field.
 */
public class ChangeNicknNameActivity extends WboActivity implements IUserChangNickNameView {
    private CommonTitleView titleView;
    private EditText nickNameEdit;
    private ChangeNickNamePresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_changeuser_nickname);
        presenter = new ChangeNickNamePresenter(this);
        titleView = (CommonTitleView) findViewById(R.id.change_nickname_title);
        titleView.setTitle(R.string.change_nickname_title);
        titleView.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleView.setSaveBtnText(R.string.save);
        titleView.setSaveListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.saveNickName();
            }
        });
        nickNameEdit = (EditText) findViewById(R.id.change_nickname_edit);
        nickNameEdit.setText(presenter.loadNickName());
        findViewById(R.id.change_nickname_clear).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.onClearClick();
            }
        });
    }

    @Override
    public void showToast3(String msg) {
        WboToastUtils.show(msg);
    }

    @Override
    public String getNickName() {
        return nickNameEdit.getText().toString().trim();
    }

    @Override
    public void clearNickName() {
        nickNameEdit.setText("");
    }

    @Override
    public void showErrorMessage(int requestId, int error, String errorMessage) {
        handleServerError(error, errorMessage);
    }

    @Override
    public void showState(int state) {
    }

    @Override
    public void dismissDialog() {
    }
}
