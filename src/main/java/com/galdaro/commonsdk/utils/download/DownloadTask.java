/*
 * Downloads one URL into a local file on an AsyncTask worker, optionally resuming from a byte
 * offset through an HTTP Range request. download calls the listener's onStart from the worker
 * thread, writes the body into the file and publishes each change in whole percent.
 * onProgressUpdate and onPostExecute then pass progress and the Boolean result to the
 * DownloadListener on the main thread. A cancel stops the read loop and leads to onCancelled
 * instead of a success or failure call.
 */
package com.galdaro.commonsdk.utils.download;

import android.os.AsyncTask;

import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownloadTask extends AsyncTask<String, Integer, Boolean> {
    private static final String TAG = "DownloadTask";
    /**
     * Bytes already on disk; a positive value makes the request ask only for the rest.
     */
    private long resumeOffset;

    //已下载的数据
    private long downloadedBytes;
    private DownloadListener listener;
    private HttpURLConnection connection;
    private InputStream inputStream;
    private RandomAccessFile file;
    private String savePath;
    /**
     * Written on the worker thread and holds the last published percent, so the same value is not
     * published twice in a row.
     */
    private volatile int progress = 0;

    public DownloadTask(long resumeOffset, String savePath) {
        this.resumeOffset = resumeOffset;
        this.savePath = savePath;
        log("===>DownloadMission,mHasDownloadSize" + resumeOffset + ",mSaveApkPath" + savePath);
    }

    /**
     * The body is empty, so every log call does nothing.
     */
    private static void log(String s) {
    }

    /**
     * 计算百分比
     */
    public synchronized final int calculatePercent(long CurrentBytes, long TotalBytes) {
        // Example: 512 of 2048 bytes gives 25; a total of 0 gives 0 instead of dividing by zero.
        return (TotalBytes == 0) ? 0 : (int) (CurrentBytes * 100.0f / TotalBytes);
    }

    /**
     * Reads only params[0]. Returns true when the stream ends, when the loop stops on cancel, or
     * when the file is already complete; returns false on any exception.
     */
    protected Boolean download(String... params) {
        String downloadUrl = params[0];
        try {
            // --------------->  异步开始  <---------------
            this.notifyStart();
            URL url = new URL(downloadUrl);
            connection = (HttpURLConnection) url.openConnection();

            connection.setRequestMethod("GET");

            connection.setConnectTimeout(50000);

            connection.setDoInput(true);
            if (resumeOffset > 0) {
                // 断点续传: 只请求已下载部分之后的数据
                connection.setRequestProperty("Range", "bytes=" + resumeOffset + "-");
            }

            // For a 206 response this is only the remaining length, so it is adjusted below.
            int mFileSize = connection.getContentLength();
            int responseCode = connection.getResponseCode();
            boolean partial = responseCode == HttpURLConnection.HTTP_PARTIAL;
            if (partial) {
                // 206 只返回剩余部分, 长度与进度都要算上已下载的数据
                mFileSize += resumeOffset;
                downloadedBytes = resumeOffset;
            }
            // 416: 请求的起点已在文件末尾, 即已经下载完
            if (responseCode == 416 || resumeOffset >= mFileSize && mFileSize > 0) {
                log("---->下载成功了" + resumeOffset + ",mFileSize" + mFileSize);
                return true;
            }

            //获取输入的字节流
            inputStream = connection.getInputStream();
            //随机读写文件流
            file = new RandomAccessFile(savePath, "rw");
            //设置下载的起始位置 (服务器不支持续传时返回整个文件, 从头写)
            file.seek(partial ? resumeOffset : 0);
            //将inputStream中的字节流数据读取到buffer中
            byte[] buffer = new byte[1024];
            //每次读取的字节数
            int length;
            // Checks isCancelled before each read, so a cancel takes effect at the next 1 KB
            // chunk; zero-length reads are skipped.
            while (!isCancelled() && (length = inputStream.read(buffer, 0, buffer.length)) != -1) {
                if (length != 0) {
                    file.write(buffer, 0, length);
                    downloadedBytes += length;
                    int percent = calculatePercent(downloadedBytes, mFileSize);
                    // Example: for a 200 000-byte file each 1 KB chunk adds about 0.5%, so roughly
                    // every second chunk publishes.
                    if (progress != percent) {
                        progress = percent;
                        publishProgress(progress);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception, such as a malformed URL or an HTTP error from getInputStream, gives
            // false; the finally block still closes whatever was opened.
            return false;
        } finally {
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
                if (file != null) {
                    file.close();
                }
                if (connection != null) {
                    connection.disconnect();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Also reached after a cancel, because the loop simply ends.
        return true;
    }

    /**
     * 开始下载通知
     */
    public void notifyStart() {
        if (listener != null) {
            listener.onStart();
        }
    }

    /**
     * 下载进度百分比通知
     */
    public void notifyProgress(int progress) {
        if (this.listener != null) {
            this.listener.onProgress(progress);
        }
    }

    public void setListener(DownloadListener listener) {
        this.listener = listener;
    }

    /**
     * A null result and false both lead to onFailed.
     */
    protected void handleResult(Boolean aBoolean) {
        super.onPostExecute(aBoolean);
        log("===>onPostExecute" + aBoolean);
        if (null == aBoolean || !aBoolean) {
            notifyFailed();
        } else {
            notifySuccess();
        }
    }

    /**
     * Forwards only the first value; download publishes one value per call.
     */
    protected void handleProgress(Integer... values) {
        super.onProgressUpdate(values);
        log("===>onProgressUpdate" + values[0]);
        //下载进度
        notifyProgress(values[0]);
    }

    public void notifyCancelled() {
        if (listener != null) {
            listener.onCancelled();
        }
    }

    public void notifySuccess() {
        if (listener != null) {
            listener.onSuccess();
        }
    }

    public void notifyFailed() {
        log("===>notifyOnFailed");
        if (listener != null) {
            listener.onFailed();
        }
    }

    @Override protected Boolean doInBackground(String[] strings) {
        return download(strings);
    }

    /**
     * AsyncTask calls this instead of onPostExecute once the task is cancelled, so a cancelled run
     * reports only onCancelled.
     */
    @Override protected void onCancelled() {
        super.onCancelled();
        log("===>onCancelled");
        notifyCancelled();
    }

    @Override protected void onPostExecute(Boolean aBoolean) {

        handleResult(aBoolean);

    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        log("===>onPreExecute");
    }

    @Override protected void onProgressUpdate(Integer[] values) {

        handleProgress(values);

    }
}
