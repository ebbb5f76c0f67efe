/*
 * Writes a Bitmap to a file path as a PNG, creating missing parent directories first.
 */
package com.rensano.android.utils;

import android.graphics.Bitmap;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileUtils {
	
	public static void saveBitmapToFile(Bitmap bitmap, String filePath) throws IOException{
		BufferedOutputStream os = null;
	    try {
	        File file = new File(filePath);
	        // filePath must contain File.separator; with none, lastIndexOf returns -1 and
	        // substring throws StringIndexOutOfBoundsException.
	        String file_path = filePath.substring(0, filePath.lastIndexOf(File.separator));
	        File d = new File(file_path);
	        if (!d.exists())
	            d.mkdirs();
	        file.createNewFile();
	        os = new BufferedOutputStream(new FileOutputStream(file));
	        // PNG is lossless, so the quality value of 100 is ignored.
	        bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
	    } finally {
	        if (os != null) {
	            try {
	                // A failure in close is ignored, so only errors from creating or writing the
	                // file reach the caller.
	                os.close();
	            } catch (IOException e) {
	            }
	        }
	    }
	}

}
