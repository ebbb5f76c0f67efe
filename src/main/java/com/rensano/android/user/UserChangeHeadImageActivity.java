/*
 * Lets the user choose a new head image by taking a photo or picking one from the gallery. Either
 * image path goes to UserCropImageActivity. The cropped path it returns under "path" is handed
 * back to this screen's caller, and this screen then finishes. Request codes tie the steps
 * together: 5 is the gallery pick, 6 is the camera shot, and 7 is the crop. The camera's file name
 * is kept in a static field between the tap and the result. Cancel, the background view or any
 * touch the views do not take closes the screen.
 */
package com.rensano.android.user;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import com.android.frame.debug.VLDebug;
import com.rensano.android.R;
import com.rensano.android.activity.Xiu8Activity;

import java.io.File;
import java.util.Date;

public class UserChangeHeadImageActivity extends Xiu8Activity implements View.OnClickListener {
    public static final File FILE_SDCARD = Environment.getExternalStorageDirectory();
    public static final String IMAGE_PATH = "nineShow";
    public static final File FILE_LOCAL = new File(FILE_SDCARD, IMAGE_PATH);
    /**
     * Camera shots are written to nineShow/images/screenshots under external storage.
     */
    public static final File FILE_PIC_SCREENSHOT = new File(FILE_LOCAL, "images/screenshots");
    /**
     * Static, so the name chosen when the photo button is tapped is still available when the
     * camera result arrives, even if this activity instance was recreated in the same process.
     */
    private static String screenshotFileName = "";
    /**
     * The extra key used for the image path, both when sending to the crop screen and when
     * returning the result.
     */
    public static final String PATH_PARAM = "path";

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Gallery result; if data is null, nothing happens.
        if (requestCode == 5 && resultCode == RESULT_OK) {
            if (data != null) {
                Uri uri = data.getData();
                // A URI with an authority (a content URI) is resolved to a file path through the
                // MediaStore DATA column. A URI without one has its path used directly.
                if (!TextUtils.isEmpty(uri.getAuthority())) {
                    Cursor cursor = getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
                    // If the query returns no cursor, the screen simply stays open.
                    if (null == cursor) {
                        return;
                    }
                    // An empty result is closed and ignored.
                    if (!cursor.moveToFirst()) {
                        cursor.close();
                        return;
                    }
                    String path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
                    cursor.close();
                    VLDebug.logI("path=" + path);
                    Intent intent = new Intent(this, UserCropImageActivity.class);
                    intent.putExtra(PATH_PARAM, path);
                    startActivityForResult(intent, 7);
                } else {
                    String path = uri.getPath();
                    VLDebug.logI("path=" + path);
                    Intent intent = new Intent(this, UserCropImageActivity.class);
                    intent.putExtra(PATH_PARAM, path);
                    startActivityForResult(intent, 7);
                }
            }
        } else if (requestCode == 6 && resultCode == RESULT_OK) {
            // The camera returns no data because it wrote to EXTRA_OUTPUT, so the file is rebuilt
            // from the name saved at tap time.
            File file = new File(FILE_PIC_SCREENSHOT, screenshotFileName);
            Intent intent = new Intent(this, UserCropImageActivity.class);
            intent.putExtra(PATH_PARAM, file.getAbsolutePath());
            startActivityForResult(intent, 7);
        } else if (requestCode == 7 && resultCode == RESULT_OK && data != null) {
            // The crop screen returns its output path under the same "path" key, and it is passed
            // on unchanged.
            String imagePath = data.getStringExtra(UserChangeHeadImageActivity.PATH_PARAM);
            VLDebug.logI("crop image is = " + imagePath);
            Intent intent = new Intent();
            intent.putExtra(PATH_PARAM, imagePath);
            setResult(RESULT_OK, intent);
            finish();
        }
        // Called for every result, including the ones handled above.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_photo:
                // Without mounted external storage, the photo button does nothing.
                if (android.os.Environment.getExternalStorageState().equals(
                        android.os.Environment.MEDIA_MOUNTED)) {
                    try {
                        screenshotFileName = "";
                        // The name is the current time in milliseconds plus ".png", so 1234 ms
                        // gives "1234.png".
                        screenshotFileName = String.valueOf((new Date()).getTime() + ".png");
                        File file = FILE_PIC_SCREENSHOT;
                        if (!file.exists()) {
                            file.mkdirs();
                        }
                        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
                        File out = new File(file, screenshotFileName);
                        // The file is shared as a FileProvider content URI. The authority is the
                        // package name plus ".fileprovider", and it must match a declared provider
                        // or this call throws.
                        Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", out);
                        intent.putExtra("orientation", 0);
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                        // Lets the camera app write into the URI this app owns.
                        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                        startActivityForResult(intent, 6);
                    } catch (ActivityNotFoundException e) {
                        VLDebug.logE("ActivityNotFoundException");
                    }
                }
                break;
            case R.id.btn_select:
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_PICK);
                // Any image type may be picked; the result comes back with request code 5.
                intent.setType("image/*");
                startActivityForResult(intent, 5);
                break;
            case R.id.btn_cancel:
                finish();
                break;
            // Tapping the background view closes the screen, the same as cancel.
            case R.id.not_click_view:
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_user_change_head);
        findViewById(R.id.not_click_view).setOnClickListener(this);
        findViewById(R.id.btn_photo).setOnClickListener(this);
        findViewById(R.id.btn_select).setOnClickListener(this);
        findViewById(R.id.btn_cancel).setOnClickListener(this);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Any touch that no view consumed closes the screen.
        finish();
        return true;
    }
}
