package com.rensano.android.utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads an InputStream to its end in 1 KB chunks and closes it. loadToBytes swallows read errors
 * and returns whatever was read before the failure. loadToString passes IOException on and decodes
 * the bytes as UTF-8.
 */
public class StreamUtils {

	/**
	 * 将输入流转换为byte[]
	 * @param is
	 * @return
	 */
	public static byte[] loadToBytes(InputStream is){
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		byte[] buffer = new byte[1024];
		int len;
		try {
			while((len=is.read(buffer)) != -1){
				baos.write(buffer, 0, len);
			}
			baos.close();
		} catch (Exception e) {
		} finally {
			try {
				// The stream is closed in every case, including after a read error.
				is.close();
			} catch (IOException e) {
			}
		}
		return baos.toByteArray();
	}
	
	/**
	 * 将输入流转化为字符串
	 * @param is
	 * @return
	 * @throws IOException
	 */
	public static String loadToString(InputStream is) throws IOException{
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		byte[] buffer = new byte[1024];
		int len;
		try {
			while((len=is.read(buffer)) != -1){
				baos.write(buffer, 0, len);
			}
		} finally {
			is.close();
		}
		baos.close();
		byte[] data = baos.toByteArray();
		// The bytes are decoded only once they are all collected, so a multi-byte UTF-8 character
		// split across two reads is still decoded correctly.
		return new String(data, 0, data.length, "UTF-8");
		
	}

}
