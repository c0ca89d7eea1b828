/*
 * Reports whether a file exists, treating null as not existing.
 */
package com.lannerel.joinzs.utils;

import java.io.File;

public class FileUtils {

    public static boolean isFileExists(File f){
        return (f != null && f.exists());
    }
}
