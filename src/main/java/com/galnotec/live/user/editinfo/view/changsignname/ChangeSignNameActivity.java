package com.galnotec.live.user.editinfo.view.changsignname;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.galnotec.live.app.WboActivity;
import com.galnotec.live.user.editinfo.presenter.ChangeSignNamePresenter;
import com.galnotec.live.utils.WboToastUtils;
import com.galnotec.live.view.CommonTitleView;
import com.rensano.android.activity.R;

/**
 * 修改签名：host of ChangeSignNamePresenter. The title's save button saves; the clear button empties
 * the field.
 */
public class ChangeSignNameActivity extends WboActivity implements IUserChangeSignNameView {
    private CommonTitleView titleView;
    private EditText signEdit;
    private ChangeSignNamePresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_changeuser_sign);
        presenter = new ChangeSignNamePresenter(this);
        titleView = (CommonTitleView) findViewById(R.id.change_sign_title);
        titleView.setTitle(R.string.change_sign_title);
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
                presenter.saveSignInfo();
            }
        });
        signEdit = (EditText) findViewById(R.id.change_sign_edit);
        signEdit.setText(presenter.loadSignInfo());
        findViewById(R.id.change_sign_clear).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.onClearClick();
            }
        });
    }

    @Override
    public void showToast4(String msg) {
        WboToastUtils.show(msg);
    }

    @Override
    public String getSignInfo() {
        return signEdit.getText().toString().trim();
    }

    @Override
    public void clearSignInfo() {
        signEdit.setText("");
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
