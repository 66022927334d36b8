package com.melriza.cloudshop.common;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads block threadNo (from 1) of the file at url: bytes (threadNo-1)*blockSize up to
 * threadNo*blockSize-1, or to the end of the file, asked for with a Range header and written at
 * the same offset of the local file. The caller polls getDownloadLength and isCompleted.
 */
public class FileDownloadThread extends Thread {

    private final URL url;
    private final File file;
    private final int startPos;
    private final int endPos;
    private volatile int downloadLength;
    private volatile boolean completed;

    public FileDownloadThread(URL url, File file, int blockSize, int threadNo) {
        this.url = url;
        this.file = file;
        this.startPos = (threadNo - 1) * blockSize;
        this.endPos = threadNo * blockSize - 1;
    }

    @Override
    public void run() {
        HttpURLConnection connection = null;
        RandomAccessFile out = null;
        try {
            connection = (HttpURLConnection) url.openConnection();
            connection.setRequestProperty("Range", "bytes=" + startPos + "-" + endPos);
            InputStream in = connection.getInputStream();
            out = new RandomAccessFile(file, "rw");
            out.seek(startPos);
            byte[] buffer = new byte[8192];
            int wanted = endPos - startPos + 1;
            int len;
            while (downloadLength < wanted
                    && (len = in.read(buffer, 0, Math.min(buffer.length, wanted - downloadLength))) != -1) {
                out.write(buffer, 0, len);
                downloadLength += len;
            }
            in.close();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (out != null) {
                    out.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (connection != null) {
                connection.disconnect();
            }
            completed = true;
        }
    }

    public int getDownloadLength() {
        return downloadLength;
    }

    public boolean isCompleted() {
        return completed;
    }
}
