/*
 * Downloads files as a started Android service and reports progress both as a notification and as
 * broadcasts. Each start command reads an Attach from the intent extra "item" and runs a new
 * DownloadTask on the AsyncTask thread pool. onPreExecute sets up the channel and builder,
 * doInBackground streams the URL into a local file and periodically calls sendNotification, and
 * the outcome is signalled through onDownloadComplete or onDownloadFailed. Tasks share the
 * NotificationManager set in onCreate and the channel, and every task posts under notification id
 * 0.
 */
package com.solrovex.maps.addon.gashme.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Build;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import com.solrovex.maps.addon.gashme.FileUtil;
import com.solrovex.maps.addon.gashme.R;
import com.solrovex.maps.addon.gashme.rest.Attach;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.DecimalFormat;

public class DownloadService extends Service {
    private SharedPreferences preferences;

    private NotificationManager notificationManager;
    private static final String channelId = "mods_channel";
    private static final String channelName = "Channel MODS";
    /**
     * Created by the first task on API 26 and later, and reused by later tasks of the same service
     * instance.
     */
    private NotificationChannel mChannel;

    public class DownloadTask extends AsyncTask<Void, ProgressDownload, Boolean> {
        File file;
        private Context context;
        private NotificationCompat.Builder builder;
        private Attach fileDownload;

        public DownloadTask(final Context context, final Attach fileDownload) {
            this.context = context;
            this.fileDownload = fileDownload;
            // The target is resolved once from the attachment name and checked against the
            // download folder before anything is written.
            file = FileUtil.getFile(DownloadService.this, fileDownload.getName());
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            Log.e("tr", "start ");
            // Channels exist only from API 26, and on older versions NotificationCompat ignores
            // the channel id.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                if (mChannel == null) {
                    mChannel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_HIGH);
                    mChannel.enableVibration(false);
                    mChannel.setVibrationPattern(null);
                    mChannel.enableLights(false);
                    mChannel.setSound(null, null);
                    notificationManager.createNotificationChannel(mChannel);
                }
            }
            builder = new NotificationCompat.Builder(context, channelId);
            builder.setSmallIcon(R.drawable.ic_cloud_download_24px);
            builder.setContentTitle(fileDownload.getName());
            builder.setContentText("Download...");
            builder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC);
            // This second setSmallIcon call replaces the drawable set above, so the launcher icon
            // is the one shown.
            builder.setSmallIcon(R.mipmap.ic_launcher);
            builder.setPriority(NotificationCompat.PRIORITY_DEFAULT);
            builder.setOnlyAlertOnce(true);
            builder.setSound(null);
            builder.setVibrate(null);
            Notification notification = builder.build();
            // Id 0 is shared by every task, so a later post replaces this one and any cancel(0)
            // removes it.
            notificationManager.notify(0, notification);
        }

        @Override
        protected Boolean doInBackground(Void... voids) {
            Log.e("tr", "run " + fileDownload.getFile());
            HttpURLConnection urlConnection = null;
            InputStream inputStream = null;
            OutputStream outputStream = null;
            try {
                // Returning false here skips the network entirely and leads to onDownloadFailed
                // through onPostExecute.
                if (!isInsideDownloadFolder(file)) {
                    return false;
                }
                URL url = new URL(fileDownload.getFile());
                urlConnection = (HttpURLConnection) url.openConnection();
                // HttpURLConnection does not follow a redirect that switches between http and
                // https, so such a reply reaches the check below as a non-200 code.
                urlConnection.setInstanceFollowRedirects(true);
                urlConnection.connect();
                int responseCode = urlConnection.getResponseCode();
                // Any code other than 200, including 206 or an unfollowed redirect, counts as a
                // failure.
                if (responseCode != HttpURLConnection.HTTP_OK) {
                    return false;
                }
                // getContentLength gives -1 when the length is unknown or exceeds int range, and
                // totalFileSize then becomes 0.
                int fileLength = urlConnection.getContentLength();
                inputStream = new BufferedInputStream(urlConnection.getInputStream(), 8192);
                outputStream = new FileOutputStream(file);
                byte[] data = new byte[1024 * 4];
                long totalSize = 0;
                int count;
                long startTime = System.currentTimeMillis();
                int step = 1;
                while ((count = inputStream.read(data)) != -1) {
                    totalSize += count;
                    // Whole megabytes, truncated, so a 15,000,000-byte file gives 14.
                    int totalFileSize = (int) (fileLength / (Math.pow(1024, 2)));
                    // The long arithmetic keeps totalSize * 100 from overflowing an int for files
                    // over about 21 MB. A file sent without its length reports 0 until the end.
                    int progress = fileLength > 0 ? (int) ((totalSize * 100) / fileLength) : 0;
                    long elapsedTime = System.currentTimeMillis() - startTime;
                    ProgressDownload progressDownload = new ProgressDownload();
                    progressDownload.setTotalFileSize(totalFileSize);

                    // Report progress at most every 300 ms
                    long res = elapsedTime - (step * 300);
                    // step counts the reports sent, so the Nth report needs more than N*300 ms
                    // since the start. After a 1000 ms stall, the following chunks report at once
                    // while step climbs from 1 through 4, until 1200 ms are needed.
                    if (res > 0) {
                        // Rounded to the nearest megabyte, so 1,600,000 bytes shows as 2, while
                        // the total is truncated.
                        long downloadedMB = Math.round(totalSize / (Math.pow(1024, 2)));
                        progressDownload.setCurrentFileSize(downloadedMB);
                        progressDownload.setProgress(progress);
                        progressDownload.setId(fileDownload.getName());
                        sendNotification(progressDownload, builder);
                        step++;
                    }

                    outputStream.write(data, 0, count);
                }

                // Runs on the worker thread before the streams are flushed and closed, and
                // broadcasts progress 100 and removes the notification.
                onDownloadComplete(fileDownload);
                outputStream.flush();
                outputStream.close();
                inputStream.close();
                return true;
            } catch (IOException e) {
                e.printStackTrace();
                // A partly written file is removed, so that it never counts as downloaded.
                if (outputStream != null) {
                    // Deletion happens only once the output stream was opened, so a failure before
                    // that leaves any existing file in place.
                    file.delete();
                }
            } finally {
                // Covers the early returns and exceptions, and repeats the closes already done on
                // success.
                try {
                    if (outputStream != null) outputStream.close();
                    if (inputStream != null) inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                if (urlConnection != null) urlConnection.disconnect();
            }
            // Reached only after an IOException was caught, because every other exit returns
            // inside the try.
            return false;
        }

        private boolean isInsideDownloadFolder(File target) throws IOException {
            // base is the parent of the file FileUtil.getFile gives for only the last path segment
            // of the name, while target came from the full name.
            File base = FileUtil.getFile(DownloadService.this, new File(fileDownload.getName()).getName()).getParentFile();
            if (base == null) {
                // The empty File canonicalizes to the current working directory.
                base = new File("");
            }
            String basePath = base.getCanonicalPath();
            // The trailing separator stops a sibling such as /data/dl2 from matching base
            // /data/dl.
            if (!basePath.endsWith(File.separator)) {
                basePath = basePath + File.separator;
            }
            return target.getCanonicalPath().startsWith(basePath);
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            Log.e("tr", "end  " + result);
            // false comes from the folder check, a non-200 reply or an IOException. Success needs
            // nothing here because doInBackground already reported it.
            if (!result) {
                onDownloadFailed(fileDownload);
            }
        }
    }

    /**
     * Called from the worker thread. It broadcasts first, then updates the shared notification
     * with a determinate bar out of 100.
     */
    private void sendNotification(ProgressDownload progressDownload, NotificationCompat.Builder builder) {
        sendIntent(progressDownload);
        builder.setProgress(100, progressDownload.getProgress(), false);
        // Sizes are kept in megabytes; readableFileSize expects bytes
        builder.setContentText("Download " + readableFileSize(progressDownload.getCurrentFileSize() * 1024L * 1024L) + "/" + readableFileSize(progressDownload.getTotalFileSize() * 1024L * 1024L));
        notificationManager.notify(0, builder.build());
    }

    private void sendIntent(ProgressDownload progressDownload) {
        // Receivers listen for action "message_progress" and read a ProgressDownload from extra
        // "item". The same action carries progress, completion (progress 100) and failure (failed
        // flag).
        Intent intent = new Intent("message_progress");
        intent.putExtra("item", progressDownload);
        sendBroadcast(intent);
    }

    private void onDownloadComplete(Attach fileDownload) {
        ProgressDownload progressDownload = new ProgressDownload();
        progressDownload.setProgress(100);
        progressDownload.setId(fileDownload.getName());
        sendIntent(progressDownload);
        notificationManager.cancel(0);
    }

    private void onDownloadFailed(Attach fileDownload) {
        ProgressDownload progressDownload = new ProgressDownload();
        progressDownload.setFailed(true);
        progressDownload.setId(fileDownload.getName());
        sendIntent(progressDownload);
        notificationManager.cancel(0);
    }

    public String readableFileSize(long size) {
        // Zero and negative sizes return "0", which keeps log10 defined below.
        if (size <= 0) return "0";
        final String[] units = new String[]{"B", "kB", "MB", "GB", "TB"};
        // Log base 1024 picks the unit: 5,242,880 bytes gives 2.23, truncated to 2, so "5 MB".
        int digitGroups = (int) (Math.log10(size) / Math.log10(1024));
        return new DecimalFormat("#,##0.#").format(size / Math.pow(1024, digitGroups)) + " " + units[digitGroups];
    }

    @Override
    public void onCreate() {
        super.onCreate();
        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        // Tasks use this manager from onPreExecute onward, so it must be set before any command
        // runs.
        if (notificationManager == null)
            notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        Attach fileDownload = (Attach) intent.getSerializableExtra("item");
        // Each command starts its own task on the shared pool, so several downloads can run at
        // once.
        new DownloadTask(DownloadService.this, fileDownload).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        // If the process is killed, the system restarts the service and redelivers this intent,
        // which starts the download again.
        return START_REDELIVER_INTENT;
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        // Clears the shared notification when the app's task is removed, but running DownloadTasks
        // keep going.
        notificationManager.cancel(0);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Returning null lets clients only start this service, never bind to it.
        return null;
    }
}
