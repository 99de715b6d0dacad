// Stand-in for the download helper (obfuscated a.a.a.a_2), written for this app from its calls.
package a.a.a;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/** Downloads a URL into a file on a background thread and reports to the main thread. */
public class a_2 {
    private final Handler main = new Handler(Looper.getMainLooper());

    public a_2() {
    }

    /**
     * Downloads url into targetPath, overwriting it. isResume is ignored: every download starts
     * from the first byte.
     */
    public void a(final String url, final String targetPath, boolean isResume,
            final a.a.a.b.a_2<File> cb) {
        new Thread("download") {
            @Override
            public void run() {
                download(url, new File(targetPath), cb);
            }
        }.start();
    }

    private void download(String url, final File target, final a.a.a.b.a_2<File> cb) {
        HttpURLConnection conn = null;
        int status = 0;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(30000);
            status = conn.getResponseCode();
            if (status / 100 != 2) {
                throw new IOException("HTTP " + status);
            }
            final long total = conn.getContentLength();
            File dir = target.getParentFile();
            if (dir != null) {
                dir.mkdirs();
            }
            InputStream in = conn.getInputStream();
            OutputStream out = new FileOutputStream(target, false);
            try {
                byte[] buf = new byte[8192];
                long current = 0;
                long lastReport = 0;
                int n;
                while ((n = in.read(buf)) != -1) {
                    out.write(buf, 0, n);
                    current += n;
                    long now = System.currentTimeMillis();
                    if (total > 0 && (now - lastReport >= 200 || current == total)) {
                        lastReport = now;
                        final long done = current;
                        main.post(new Runnable() {
                            public void run() {
                                cb.a(total, done);
                            }
                        });
                    }
                }
            } finally {
                out.close();
                in.close();
            }
            main.post(new Runnable() {
                public void run() {
                    cb.a(target);
                }
            });
        } catch (final Exception e) {
            final int code = status;
            main.post(new Runnable() {
                public void run() {
                    cb.a(e, code, String.valueOf(e.getMessage()));
                }
            });
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
