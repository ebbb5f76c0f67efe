package com.galnotec.live.user.editinfo.view;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.galnotec.live.app.WboActivity;
import com.galnotec.live.app.WboImageLoaderModel;
import com.galnotec.live.app.utils.WboImageUrlUtils;
import com.galnotec.live.user.commonbean.UserBean;
import com.galnotec.live.user.editinfo.presenter.ChangeNickNamePresenter;
import com.galnotec.live.user.editinfo.presenter.ChangeSignNamePresenter;
import com.galnotec.live.user.editinfo.presenter.EditUserPresenter;
import com.galnotec.live.user.editinfo.view.dialog.ChangeHeadImageDialog;
import com.galnotec.live.user.editinfo.view.dialog.ChangeUserSexDialog;
import com.galnotec.live.utils.WboToastUtils;
import com.galnotec.live.view.CommonTitleView;
import com.rensano.android.activity.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 编辑资料：host of EditUserPresenter. Avatar (from the gallery or the camera, through
 * ChangeHeadImageDialog), nickname, signature, sex (ChangeUserSexDialog) and real-name auth.
 */
public class EditUserInfoActivity extends WboActivity implements IEditUserInfoView {
    private static final int REQUEST_LOCAL = 5;
    private static final int REQUEST_CAMERA = 6;

    private CommonTitleView titleView;
    private ImageView avatarView;
    private TextView nickNameView;
    private TextView signView;
    private TextView sexView;
    private TextView idView;
    private View loadingView;
    private EditUserPresenter presenter;
    private int gender;
    private File cameraFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_user_info);
        presenter = new EditUserPresenter(this);
        titleView = (CommonTitleView) findViewById(R.id.edit_user_title);
        titleView.setTitle(R.string.edit_user_title);
        titleView.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_OK);
                finish();
            }
        });
        avatarView = (ImageView) findViewById(R.id.edit_user_avatar);
        nickNameView = (TextView) findViewById(R.id.edit_user_nickname);
        signView = (TextView) findViewById(R.id.edit_user_sign);
        sexView = (TextView) findViewById(R.id.edit_user_sex);
        idView = (TextView) findViewById(R.id.edit_user_id);
        loadingView = findViewById(R.id.edit_user_loading);
        findViewById(R.id.edit_user_avatar_row).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChangeHeadImageDialog.create(EditUserInfoActivity.this, new ChangeHeadImageDialog.SelectIamgeClickListener() {
                    @Override
                    public void onLocalSelected(ChangeHeadImageDialog dialog) {
                        dialog.dismiss();
                        Intent intent = new Intent(Intent.ACTION_PICK);
                        intent.setType("image/*");
                        startActivityForResult(intent, REQUEST_LOCAL);
                    }

                    @Override
                    public void onCameraSelected(ChangeHeadImageDialog dialog) {
                        dialog.dismiss();
                        cameraFile = new File(getCacheDir(), "avatar_camera.jpg");
                        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(EditUserInfoActivity.this, getPackageName() + ".fileprovider", cameraFile));
                        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                        startActivityForResult(intent, REQUEST_CAMERA);
                    }
                }).show();
            }
        });
        findViewById(R.id.edit_user_nickname_row).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChangeNickNamePresenter.start(EditUserInfoActivity.this);
            }
        });
        findViewById(R.id.edit_user_sign_row).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChangeSignNamePresenter.start(EditUserInfoActivity.this);
            }
        });
        findViewById(R.id.edit_user_sex_row).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final IUserDialogView dialog = ChangeUserSexDialog.create(EditUserInfoActivity.this);
                dialog.setOnClickListener3(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        gender = v.getId() == R.id.man ? 1 : 2;
                        dialog.dismiss();
                        presenter.updateGender();
                    }
                });
                dialog.show();
            }
        });
        findViewById(R.id.edit_user_auth_row).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.openAuth(EditUserInfoActivity.this);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        presenter.unregisterMessages();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        File avatar = null;
        if (requestCode == REQUEST_LOCAL && data != null && data.getData() != null) {
            avatar = copyToFile(data.getData());
        } else if (requestCode == REQUEST_CAMERA && cameraFile != null) {
            avatar = cameraFile;
        }
        if (avatar != null) {
            loadingView.setVisibility(View.VISIBLE);
            presenter.uploadAvatar(avatar);
        }
    }

    private File copyToFile(Uri uri) {
        File file = new File(getCacheDir(), "avatar_local.jpg");
        try (InputStream in = getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return file;
        } catch (Exception e) {
            WboToastUtils.show(getString(R.string.edit_user_avatar_failed));
            return null;
        }
    }

    @Override
    public void showUserInfo(UserBean user) {
        WboImageLoaderModel.getInstance().displayImage(WboImageUrlUtils.getAvatarMediumUrl(user.getAvatar()), avatarView);
        nickNameView.setText(user.getNickName());
        signView.setText(user.getSignInfo());
        sexView.setText(user.getGender() == 1 ? "男" : "女");
        idView.setText(String.valueOf(user.userId));
    }

    @Override
    public void showAvatar(String url) {
        loadingView.setVisibility(View.GONE);
        setResult(RESULT_OK);
        WboImageLoaderModel.getInstance().displayImage(url, avatarView);
    }

    @Override
    public void showGender(String s) {
        sexView.setText(s);
    }

    @Override
    public int getGender() {
        return gender;
    }

    @Override
    public void showGenderUnchanged() {
        WboToastUtils.show(getString(R.string.edit_user_sex_unchanged));
    }

    @Override
    public void hideLoading() {
        loadingView.setVisibility(View.GONE);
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
