/*
 * Streams a file as a request body and reports upload progress. writeTo reads the file in
 * 1024-byte chunks, writes each one to the sink and posts a ProgressRunnable to the main looper.
 * That runnable turns bytes written into a percentage for the callback. Progress therefore arrives
 * on the main thread and lags behind the write.
 */
package com.galdaro.network.callback;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.BufferedSink;

/**
 * 文件上传的request body，主要实现进度回调
 */

public class UploadRequestBody<T> extends RequestBody {

    private ProgressCallback<T> progressCallback;
    private String mediaType;
    private File file;
    /**
     * Chunk size for each read and write, and so for each progress post.
     */
    private int bufferSize = 1024;

    public UploadRequestBody(File file, final String mediaType, ProgressCallback<T> progressCallback) {
        this.file = file;
        this.mediaType = mediaType;
        this.progressCallback = progressCallback;
    }

    @Override
    public MediaType contentType() {
        // Parsed on each call; a type string that does not parse gives a null content type.
        return MediaType.parse(mediaType);
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        // The length is read once at the start; an empty file never enters the loop, so it writes
        // nothing and posts no progress.
        long total = file.length();
        byte[] buffer = new byte[bufferSize];
        FileInputStream inputStream = new FileInputStream(file);
        int count;
        long cur = 0;
        try {
            // The main looper is used so that onProgress can update views directly.
            Handler handler = new Handler(Looper.getMainLooper());
            while ((count = inputStream.read(buffer)) != -1) {
                // Progress is posted once the chunk is written and counted. For a 4096 byte file
                // with a 1024 byte buffer the posted values are 25, 50, 75 and 100.
                cur += count;
                sink.write(buffer, 0, count);
                handler.post(new ProgressRunnable(cur, total));
            }
        } finally {
            // The stream is closed even when a sink write throws partway through.
            inputStream.close();
        }
    }

    private class ProgressRunnable implements Runnable {

        private long offset;
        private long total;

        public ProgressRunnable(long offset, long total) {
            this.offset = offset;
            this.total = total;
        }
        @Override
        public void run() {
            // Worked example: offset 3072 of total 4096 gives 3072 * 100 / 4096 = 75. The
            // multiplication is done in long, so large files do not overflow before the division.
            progressCallback.onProgress((int)(offset * 100 / total));
        }
    }
}
