/*
 * Loads a text asset packaged with the app and returns all of it as one UTF-8 string. If the asset
 * cannot be opened or read, it returns an empty string.
 */
package com.lannerel.joinzs.utils;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.util.Scanner;

public class AssetUtils {

    public static String readAssetText(Context context, String filename) {
        InputStream is = null;
        Scanner s = null;
        String text = "";

        try {
            is = context.getAssets().open(filename);

            s = new Scanner(is, "UTF-8");
            // The "\\A" delimiter matches only the start of input, so this single next() call
            // returns the whole stream as one token.
            text = s.useDelimiter("\\A").next();

        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                s.close();
                is.close();
            } catch (IOException | NullPointerException e) {
                e.printStackTrace();
            }
        }

        return text;
    }
}
