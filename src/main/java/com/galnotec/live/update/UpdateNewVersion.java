/*
 * Shows the new-version dialog for one UpdateBean, listing all change-log lines. If an APK already
 * exists at filePath, the button installs it. Otherwise a tap requests permissions, downloads to a
 * temporary path with FileDownloader while showing progress, renames the file to filePath and
 * launches the installer. The close button exits the app for isUpdate() 3. For other values it
 * stores today's date under "sp_update", which UpdateUtils reads to hold back the dialog for the
 * rest of the day. The download task is static, so all instances share it.
 */
package com.galnotec.live.update;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.frame.VLBlock;
import com.android.frame.VLScheduler;
import com.android.frame.utils.VLSharedPreferences;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.galnotec.live.app.WboActivity;
import com.galnotec.live.app.WboApplication;
import com.galnotec.live.app.WboBean;
import com.galnotec.live.utils.WboToastUtils;
import com.rensano.android.activity.R;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * 检查更新
 */
class UpdateNewVersion extends WboBean {
    /**
     * The final APK location. The temporary download path and the installer URI are both derived
     * from it.
     */
    private String filePath;
    public WboActivity activity;
    private AlertDialog dialog;
    private UpdateBean bean;
    /**
     * Static, so a download started from any instance is paused when another instance starts a new
     * one.
     */
    private static BaseDownloadTask downloadTask;

    UpdateNewVersion(WboActivity activity, UpdateBean bean, String filePath) {
        this.activity = activity;
        this.bean = bean;
        this.filePath = filePath;
    }

    /**
     * Flattens the content lists of every desc entry in order. For example, entries with 2 and 1
     * lines give 3 lines, and an empty desc gives an empty list.
     */
    private ArrayList<String> buildChangeLog() {
        ArrayList<String> changedLog = new ArrayList<String>();
        for (int i = 0; i < bean.getDesc().size(); i++) {
            for (int j = 0; j < bean.getDesc().get(i).getContent().size(); j++) {
                changedLog.add(bean.getDesc().get(i).getContent().get(j));
            }
        }
        return changedLog;
    }

    /**
     * Returns silently without an activity. A fresh view is inflated on each call, but the dialog
     * object is reused until the close button clears it.
     */
    public void showDialog() {
        if (activity == null) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        View view = LayoutInflater.from(activity).inflate(R.layout.update_dialog, null);

        if (dialog == null) {
            dialog = builder.create();
            dialog.getWindow().setWindowAnimations(R.style.dialog_commen_anim);
        }
        dialog.setCanceledOnTouchOutside(false);

        final RelativeLayout progressLayout = (RelativeLayout) view.findViewById(R.id.update_dialog_rl);
        TextView title = (TextView) view.findViewById(R.id.title);//最新版本名
        final TextView progressText = (TextView) view.findViewById(R.id.update_dialog_progress_tv);//下载进程
        ListView listView = (ListView) view.findViewById(R.id.detial);//最新更新内容
        final ProgressBar progressBar = (ProgressBar) view.findViewById(R.id.update_dialog_progress);//进度条
        listView.setAdapter(new UpdateAdapter(activity, buildChangeLog()));
        final Button updateButton = (Button) view.findViewById(R.id.update_dialog_update);//更新按钮
        ImageView closeButton = (ImageView) view.findViewById(R.id.update_dialog_close);//右上角，关闭按钮

        // Concatenating with an empty string passes a String, so setText never treats the version
        // as a resource id.
        title.setText(bean.getLatestVersion() + "");
        // 先下载到临时路径，下载完成后再重命名为安装包
        final String tempPath = this.filePath + this.filePath.hashCode();
        final File apkFile = new File(filePath);
        // A file at filePath only appears after a completed rename, so its presence means the
        // download already finished and the button can install directly.
        if (apkFile.exists()) {
            updateButton.setText(R.string.update_dialog_install);
            updateButton.setOnClickListener(clickListener);
        } else {
            updateButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The handler decides what happens next. A denial tip shows a settings dialog,
                    // a grant starts the download, and a denial shows a toast.
                    activity.requestAppPermissions(new String[]{}, new WboActivity.PermissionHandler() {
                        @Override
                        public boolean shouldShowDeniedTip() {
                            new AlertDialog.Builder(activity)
                                    .setTitle(R.string.permission_dialog_title)
                                    .setMessage(R.string.permission_dialog_message_store)
                                    .setPositiveButton(R.string.permission_dialog_positive_btn, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                            // ACTION_APPLICATION_DETAILS_SETTINGS needs a package:
                                            // URI naming the app, which this builds from the
                                            // activity's package name.
                                            intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
                                            activity.startActivity(intent);
                                            dialog.dismiss();
                                        }
                                    })
                                    .setNegativeButton(R.string.permission_dialog_negative_btn, null)
                                    .setCancelable(false)
                                    .show();
                            // The tip dialog is shown here and true is returned to the caller.
                            return true;
                        }

                        @Override
                        public void onGranted() {
                            // Pauses any earlier task, possibly one started by another dialog,
                            // before the shared field is replaced.
                            if (downloadTask != null) {
                                downloadTask.pause();
                            }
                            // A timestamp makes every request URL distinct. It is joined with "&",
                            // so bean.getUrl() is expected to already carry a query string.
                            downloadTask = FileDownloader.getImpl().create(bean.getUrl() + "&time=" + System.currentTimeMillis());
                            downloadTask.setPath(tempPath);
                            downloadTask.setListener(new FileDownloadListener() {
                                @Override
                                protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                                }

                                @Override
                                protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                                    // The multiplication is done in long because an int overflows
                                    // above about 21 MB. For example, 30,000,000 × 100 =
                                    // 3,000,000,000, which exceeds Integer.MAX_VALUE. The result
                                    // runs from 0 to 100.
                                    int progress = (int) (((long) soFarBytes) * 100 / totalBytes);
                                    progressBar.setProgress(progress);
                                    progressText.setText(progress + "%");
                                }

                                @Override
                                protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                                }

                                @Override
                                protected void completed(BaseDownloadTask task) {
                                    // The button switches to install mode before the progress
                                    // views are hidden, so it remains usable for a later manual
                                    // install.
                                    updateButton.setText(R.string.update_dialog_install);
                                    updateButton.setOnClickListener(clickListener);
                                    updateButton.setVisibility(View.VISIBLE);
                                    progressBar.setVisibility(View.GONE);
                                    progressText.setVisibility(View.GONE);
                                    // The rename must come before installApk, because the
                                    // installer URI points at filePath, not the temporary path.
                                    new File(tempPath).renameTo(apkFile);
                                    installApk();
                                    // Clearing the shared task keeps a later grant from pausing a
                                    // download that has already finished.
                                    downloadTask = null;
                                }

                                @Override
                                protected void error(BaseDownloadTask task, Throwable e) {
                                    // On failure, the toast is shown and the button is restored
                                    // with the progress layout hidden, so the user can retry. The
                                    // task is left set, so a retry pauses it first.
                                    VLScheduler.instance.schedule(0, 0, new VLBlock() {
                                        @Override
                                        protected void process(boolean needReSchedule) {
                                            WboToastUtils.show(activity.getString(R.string.update_dialog_fail));
                                            updateButton.setVisibility(View.VISIBLE);
                                            progressLayout.setVisibility(View.GONE);
                                        }
                                    });
                                }

                                @Override
                                protected void warn(BaseDownloadTask task) {

                                }
                            });
                            // Hiding the button during the download prevents a second tap from
                            // starting another task.
                            updateButton.setVisibility(View.GONE);
                            progressLayout.setVisibility(View.VISIBLE);
                            downloadTask.start();
                        }

                        @Override
                        public void onDenied() {
                            Toast.makeText(activity, R.string.permission_cancel_tips, Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            });
        }


        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Value 3 marks the forced update, so closing quits the app instead of dismissing
                // the dialog.
                if (bean.isUpdate() == 3) {
                    WboApplication.getInstance().exitApp();
                } else {
                    // The date is stored as yyyy-MM-dd, the same format UpdateUtils compares
                    // against today in mode 0.
                    VLSharedPreferences.getInstance().putString("sp_update", new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
                    dialog.dismiss();
                    // Clearing the field makes the next showDialog call build a new AlertDialog.
                    dialog = null;
                }
            }
        });

        // AlertDialog installs its own content when first shown, so the window size and custom
        // view are set after show to keep them from being replaced.
        if (!dialog.isShowing()) {
            dialog.show();
        }
        // A forced update cannot be dismissed with the back key. Every other value allows that.
        if (bean.isUpdate() == 3) {
            dialog.setCancelable(false);
        } else {
            dialog.setCancelable(true);
        }
        dialog.getWindow().setLayout((int) activity.getResources().getDimension(R.dimen.dp550), (int) activity.getResources().getDimension(R.dimen.dp810));
        dialog.getWindow().setContentView(view);

    }


    /**
     * Shared by the existing-file path and the completed-download path, both of which only launch
     * the installer.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            installApk();
        }
    };

    private void installApk() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // The installer receives a file URI for the final APK path and the package-archive MIME
        // type.
        intent.setDataAndType(Uri.parse("file://" + filePath), "application/vnd.android.package-archive");
        // FLAG_ACTIVITY_NEW_TASK starts the installer as its own task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }
}
