/*
 * Reads a whole asset file into one string, returning "" if anything fails.
 */
package com.rensano.android.utils;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class AssetsUtils {

    public static String getFromAssets(Context context, String fileName) {
        InputStreamReader inputReader = null;
        BufferedReader bufReader = null;
        String Result = "";
        try {
            // Bytes are decoded with the platform default charset.
            inputReader = new InputStreamReader(context.getResources().getAssets().open(fileName));
            bufReader = new BufferedReader(inputReader);
            String line = "";
            while ((line = bufReader.readLine()) != null) {
                // readLine drops line breaks, so "a\nb" comes back as "ab".
                Result += line;
            }

        } catch (Exception e) {
            e.printStackTrace();
            // A failure midway discards what was already read.
            Result = "";
        } finally {
            try {
                if (inputReader != null) {
                    inputReader.close();
                }
                if (bufReader != null) {
                    bufReader.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return Result;
    }
    
}
