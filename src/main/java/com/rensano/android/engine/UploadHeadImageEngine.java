/*
 * Uploads a user's avatar as a multipart form. After calling start, it derives userSign from the
 * userId and adds userId, filetype, userSign and the image bytes as parts. It then passes the
 * entity, with an UploadHeadImageHandler around this engine, to NetworkService.uploadFileOrPic.
 */
package com.rensano.android.engine;

import com.rensano.android.net.NetworkService;
import com.rensano.android.net.interfaces.CallBack4Object;
import com.rensano.android.utils.MD5Utils;
import com.rensano.android.utils.StreamUtils;

import java.io.FileInputStream;
import java.io.UnsupportedEncodingException;

import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.ByteArrayBody;
import org.apache.http.entity.mime.content.StringBody;

public class UploadHeadImageEngine
{
    private static String logTag = UpdateUserInfoEngine.class.getSimpleName();

    CallBack4Object callback;

    public UploadHeadImageEngine(CallBack4Object callback)
    {
        this.callback = callback;
    }

    public void uploadHeadImage(String userId, FileInputStream is,
            String fileType)
    {
        callback.start();
        MultipartEntity entity = new MultipartEntity();
        // 签名：md5(md5(userId + salt) 的后 16 位) 的第 8 至 24 位
        String userSign = "<USER_SIGN_SALT>";
        String userSignTemp = userId + userSign;
        userSignTemp = MD5Utils.encode(userSignTemp);
        // With a 32-character hex digest, substring(16) keeps characters 16 to 31. After the
        // second digest, substring(8, 24) keeps 16 characters, so the sign is 16 characters long.
        userSignTemp = userSignTemp.substring(16);
        userSignTemp = MD5Utils.encode(userSignTemp);
        userSignTemp = userSignTemp.substring(8, 24);
        userSign = userSignTemp;
        // If a StringBody throws, the exception is only printed and the upload still goes ahead
        // with the parts added before it.
        try
        {
            entity.addPart("userId", new StringBody(userId));
            entity.addPart("filetype", new StringBody(fileType));
            entity.addPart("userSign", new StringBody(userSign));
        }
        catch (UnsupportedEncodingException e1)
        {
            e1.printStackTrace();
        }

        // The stream is read fully into memory and always labelled image/jpg with the name
        // header.jpg, whatever fileType says.
        entity.addPart(
                "Filedata",
                new ByteArrayBody(StreamUtils.loadToBytes(is), "image/jpg",
                        "header.jpg"));

        NetworkService networkService = new NetworkService();
        networkService.uploadFileOrPic(new UploadHeadImageHandler(this),
                "http://image.cache.livehost.example/upload", entity);
    }

}
