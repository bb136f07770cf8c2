/*
 * Writes either a Bitmap, as a JPEG, or a raw byte array to a named file inside a directory on
 * external storage. The directory is created if it is missing. Both methods return without writing
 * or throwing when external storage is not mounted. Stream failures propagate as IOException after
 * the stream is closed.
 */
package com.example.cem.temyunhttp.help;

import android.graphics.Bitmap;
import android.os.Environment;
import android.util.Log;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class FileUtils {

    public static void saveImg(Bitmap data, String file, String fileName) throws IOException {

        File dirFile = null;
        // 判断SD卡是否存在:
        boolean isSDCardExist = Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED);
        // This return is silent, so a caller cannot tell an unmounted card from a successful save
        // by the method's result.
        if (!isSDCardExist) {
            Log.e("saveImg", "SD卡异常");
            return;
        }
        dirFile = new File(file);// 新建文件夹

        if (!dirFile.exists()) {// 判断文件夹是否存在
            // The mkdirs result is not checked; if creation fails, the FileOutputStream
            // constructor throws FileNotFoundException, which is an IOException.
            dirFile.mkdirs();// 创建文件夹
        }
        // java.io.File drops a trailing separator from the path, so "/sdcard/pic/" with "a.jpg"
        // still yields "/sdcard/pic/a.jpg".
        file = dirFile.getPath() + File.separator + fileName;
        File myCaptureFile = new File(file);
        // 压缩输出流
        BufferedOutputStream bos = new BufferedOutputStream(
                new FileOutputStream(myCaptureFile));
        try {
            // Encodes as JPEG at quality 80 of 100; compress returning false is turned into an
            // IOException so failure is not silent.
            if (!data.compress(Bitmap.CompressFormat.JPEG, 80, bos)) {
                throw new IOException(file + " 保存失败");
            }
            Log.e("saveImg", file + " 保存成功");
            bos.flush();
        } finally {
            // Closing in finally releases the file handle even when compression throws.
            bos.close();
        }
    }


    public static void saveFile(byte data[], String file, String fileName) throws IOException {

        File dirFile = null;
        // 判断SD卡是否存在:
        boolean isSDCardExist = Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED);
        if (!isSDCardExist) {
            Log.e("saveFile", "SD卡异常");
            return;
        }
        dirFile = new File(file);// 新建文件夹

        if (!dirFile.exists()) {// 判断文件夹是否存在
            dirFile.mkdirs();// 创建文件夹
        }
        file = dirFile.getPath() + File.separator + fileName;
        File myCaptureFile = new File(file);
        OutputStream bos = new FileOutputStream(myCaptureFile);
        try {
            // Writes the whole array from offset 0 in one call.
            bos.write(data, 0, data.length);
            bos.flush();
        } finally {
            bos.close();
        }
    }
}
