/*
 * Downloads one URL into a file on an AsyncTask worker thread, resuming from a given byte offset
 * when the server answers 206. doInBackground casts its parameters and calls download, which reads
 * 1 KB chunks and publishes a value only when the whole percent changes. onProgressUpdate and
 * onPostExecute pass those values to the listener on the main thread as progress, then success or
 * failure, and onCancelled passes on a cancel. Set the listener before execute, because
 * notifyStart runs on the worker thread at the start of download.
 */
package com.galdaro.module_main.common.updateapk;

import android.os.AsyncTask;

import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownloadTask extends AsyncTask {
    private static final String TAG = "DownloadTask";
    private String savePath;
    /**
     * Bytes already in the file from an earlier run; 0 means download from scratch.
     */
    private long hasDownloadSize;
    private HttpURLConnection connection;
    private RandomAccessFile file;
    private InputStream inputStream;
    private DownloadListener listener;
    /**
     * Bytes counted toward progress; it starts at hasDownloadSize only when the server resumes
     * with 206.
     */
    private long downloadedSize;
    /**
     * Last published percent, kept so the same value is not published twice.
     */
    private volatile int progress = 0;

    // 不输出日志
    private static void log(String info) {
    }

    public DownloadTask(long hasDownloadSize, String saveFile) {
        this.hasDownloadSize = hasDownloadSize;
        this.savePath = saveFile;
        log("===>DownloadMission,mHasDownloadSize" + hasDownloadSize + ",mSaveApkPath" + saveFile);
    }

    /**
     * 计算百分比
     */
    public final synchronized int calculatePercent(long current, long total) {
        // A zero total gives 0 instead of dividing by zero; for example, 512000 of 1024000 bytes
        // gives 50.
        return total == 0L ? 0 : (int) (current * 100.0F / total);
    }

    protected Boolean download(String... params) {
        String downloadUrl = params[0];
        try {
            //通知开始
            notifyStart();
            URL url = new URL(downloadUrl);
            connection = (HttpURLConnection) url.openConnection();
            connection.setRequestMethod("GET");
            connection.setConnectTimeout(50000);
            connection.setDoInput(true);
            //续传：只请求已下载的字节之后的部分
            if (hasDownloadSize > 0) {
                connection.setRequestProperty("Range", "bytes=" + hasDownloadSize + "-");
            }
            /*已经下载完*/
            int mFileSize = connection.getContentLength();
            int responseCode = connection.getResponseCode();
            boolean partial = responseCode == HttpURLConnection.HTTP_PARTIAL;
            if (partial) {
                //206 只发来剩余部分：长度与进度都算上已下载的字节
                mFileSize += hasDownloadSize;
                downloadedSize = hasDownloadSize;
            }
            //416：续传的起点已在文件末尾
            if (responseCode == 416 || hasDownloadSize >= mFileSize && mFileSize > 0) {
                log("---->下载成功了" + hasDownloadSize + ",mFileSize" + mFileSize);
                return true;
            }
            inputStream = connection.getInputStream();
            file = new RandomAccessFile(savePath, "rw");
            //不支持续传的服务器发来整个文件，从头写
            file.seek(partial ? hasDownloadSize : 0);
            byte[] buff = new byte[1024];
            int readLength;
            // Checks for cancellation between chunks; once cancelled, AsyncTask calls onCancelled
            // instead of onPostExecute, whatever value is returned.
            while (!isCancelled() && (readLength = inputStream.read(buff, 0, buff.length)) != -1) {
                if (readLength != 0) {
                    file.write(buff, 0, readLength);
                    downloadedSize += readLength;
                    int tempProgress = calculatePercent(downloadedSize, mFileSize);
                    if (progress != tempProgress) {
                        progress = tempProgress;
                        publishProgress(new Integer[]{progress});
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            // Runs on every path; on the early return above, both the stream and the file are
            // still null.
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
                if (file != null) {
                    file.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return true;
    }

    /**
     * 通知开始
     */
    public void notifyStart() {
        if (listener != null) {
            listener.onStart();
        }
    }

    /**
     * 通知进度
     */
    public void notifyProgress(int progress) {
        if (listener != null) {
            listener.onProgress(progress);
        }
    }


    public void setListener(DownloadListener listener) {
        this.listener = listener;
    }

    /**
     * Runs on the main thread; a null or false result counts as failure.
     */
    protected void handleResult(Boolean result) {
        super.onPostExecute(result);
        log("===>onPostExecute" + result);
        if (result != null && result) {
            notifySuccess();
        } else {
            notifyFailure();
        }
    }

    /**
     * Each publishProgress call carries one value, so only the first element is read.
     */
    protected void handleProgress(Integer... progress) {
        super.onProgressUpdate(progress);
        log("===>onProgressUpdate" + progress[0]);
        notifyProgress(progress[0]);
    }

    /**
     * 通知取消
     */
    public void notifyCancel() {
        if (listener != null) {
            listener.onCancel();
        }
    }

    public void notifySuccess() {
        if (listener != null) {
            listener.onSuccess();
        }
    }

    public void notifyFailure() {
        log("===>notifyOnFailed");
        if (listener != null) {
            listener.onFailure();
        }
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return download((String[]) params);
    }

    @Override
    protected void onCancelled() {
        super.onCancelled();
        log("===>onCancelled");
        notifyCancel();
    }

    @Override
    protected void onPostExecute(Object o) {
        handleResult((Boolean) o);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        log("===>onPreExecute");
    }

    @Override
    protected void onProgressUpdate(Object[] values) {
        handleProgress((Integer[]) values);
    }
}
