/*
 * Checks whether external storage is mounted, totals file sizes under a directory into a KB or M
 * label, and reads an asset file into one string. getDirectorySize has caculateDirectorySize walk
 * the tree recursively and passes the byte total to setFileSize for formatting.
 */
package com.draradex.solarmanpro.util;

import android.content.Context;
import android.os.Environment;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.DecimalFormat;

public class FileUtil {

    /**
     * 检查sd卡是否存在时调用
     *
     * @return
     */
    public static boolean hasSdcard() {
        String state = Environment.getExternalStorageState();
        return state.equals(Environment.MEDIA_MOUNTED);
    }


    /**
     * 获得目录大小
     *
     * @return
     */
    public static String getDirectorySize(File dir) throws Exception {
        return setFileSize(caculateDirectorySize(dir));
    }

    /**
     * 递归
     *
     * @param dir
     * @return
     * @throws Exception
     */
    private static long caculateDirectorySize(File dir) throws Exception {
        long dirSize = 0;
        // listFiles returns null for a path that is not a directory or cannot be read, so such a
        // path adds 0 instead of throwing.
        File[] files = dir.listFiles();
        if (files == null) {
            return dirSize;
        }
        for (int i = 0; i < files.length; i++) {
            if (files[i].isDirectory()) {
                dirSize += caculateDirectorySize(files[i]);
            } else {
                dirSize += files[i].length();
            }
        }

        return dirSize;
    }

    /**
     * 设置文件大小
     *
     * @param size
     * @return
     */
    private static String setFileSize(long size) {
        DecimalFormat dec = new DecimalFormat("###.##");
        // Totals below 1 MiB are shown in KB; for example 512000 bytes is 0.49 M, so it shows as
        // "500KB". 1572864 bytes shows as "1.5M", with at most two decimals and trailing zeros
        // dropped.
        float M = size / (1024 * 1024f);
        if (M < 1) {
            float K = size / 1024f;
            return dec.format(new Float(K).doubleValue()) + "KB"; //单位K
        } else {
            return dec.format(new Float(M).doubleValue()) + "M"; //单位M
        }
    }


    /**
     * 获得assets目录内容
     * @param context
     * @return
     */
    public static String getStringFromAssert(Context context, String filePath) {
        String content = null;
        InputStream cityGeoJsonInput = null;
        BufferedReader cityBufReader = null;
        try {
            StringBuffer cityBuf = new StringBuffer();
            // Lines are appended without separators, so line breaks are lost. Any failure is
            // reported, and null is returned.
            cityGeoJsonInput = context.getAssets().open(filePath);
            cityBufReader = new BufferedReader(new InputStreamReader(cityGeoJsonInput,
                    "utf-8"));
            String tmpLine = null;
            while ((tmpLine = cityBufReader.readLine()) != null) {
                cityBuf.append(tmpLine);
            }
            content = cityBuf.toString();

        } catch (Exception e) {

            ExceptionUtil.handleException(e);
        } finally {
            try {
                // Closing the reader also closes the stream it wraps. The else branch closes the
                // raw stream only when the reader was never built.
                if (cityBufReader != null) {
                    cityBufReader.close();
                } else if (cityGeoJsonInput != null) {
                    cityGeoJsonInput.close();
                }
            } catch (IOException e) {
                ExceptionUtil.handleException(e);
            }
        }
        return content;
    }


}
