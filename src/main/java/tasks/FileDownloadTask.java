/*
 * Runs on a worker thread. It streams the bytes at the activity's webUrl into a file under the
 * cache's shared folder and records only whether the copy succeeded. It then posts the outcome to
 * the handler. The posted step closes the loading dialog in both cases. It then either shows a
 * failure toast or wraps the file in a FileProvider URI and opens a chooser to send it as a PDF.
 */
package tasks;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;

import androidx.core.content.FileProvider;

import com.ixrotra.livelaw.activities.webview.WebViewActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

import app.core.AppUtils;

/**
 * Downloads the PDF shown by WebViewActivity into the app's cache, then, on the handler's thread,
 * closes the loading dialog and offers the file to other apps.
 */
public final class FileDownloadTask implements Runnable {
    public final WebViewActivity activity;
    public final String fileName;
    public final Handler handler;

    public FileDownloadTask(WebViewActivity activity, String fileName, Handler handler) {
        this.activity = activity;
        this.fileName = fileName;
        this.handler = handler;
    }

    @Override
    public void run() {
        // The file sits under a folder named shared in the cache directory, which the FileProvider
        // must expose for getUriForFile to accept it.
        File dir = new File(activity.getCacheDir(), "shared");
        File file = new File(dir, fileName);
        boolean saved;
        try (InputStream in = new URL(activity.webUrl).openStream()) {
            // The folder is created only after the URL stream opens, so a request that cannot
            // connect creates nothing on disk.
            dir.mkdirs();
            try (OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                }
            }
            // saved turns true only after the whole stream was copied and the output closed
            // without an exception.
            saved = true;
        } catch (Exception e) {
            saved = false;
        }
        // The lambda needs an effectively final local, hence this copy of saved.
        final boolean done = saved;
        handler.post(() -> {
            // The dialog is closed before either outcome is reported, so it never stays on screen
            // after the task ends.
            if (activity.loadingDialog != null) {
                activity.loadingDialog.dismiss();
            }
            if (!done) {
                AppUtils.showToast(activity, "Could not download " + fileName);
                return;
            }
            // The authority is the package name plus .fileprovider, which must match the provider
            // the app declares or this call throws.
            Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file);
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("application/pdf");
            share.putExtra(Intent.EXTRA_STREAM, uri);
            // The read grant lets the receiving app open the cached file through the URI without
            // any storage permission.
            share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            activity.startActivity(Intent.createChooser(share, "Share file via..."));
        });
    }
}
