/*
 * Asks a version endpoint whether a newer build exists and shows a sized dialog with confirm and
 * cancel buttons. checkUpdate reads the installed versionCode and starts VersionCheckThread, which
 * calls requestVersion off the calling thread. requestVersion fills in the message and button
 * texts and posts message 0 to UpdateHandler, which calls showUpdateDialog. The dialog,
 * messageView, activity, updateStatus and downloading are shared with UpdateClickListener,
 * CancelClickListener and ApkDownloadCallback.
 */
package com.quatevex.talking.tools;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.os.Environment;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.quatevex.talking.BaseActivity;
import com.quatevex.talking.api.HttpClient;
import com.quatevex.talking.util.NetworkUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

@SuppressLint("HandlerLeak")
public class UpdateChecker {
    Dialog dialog;
    TextView messageView;
    private Button confirmButton;
    private String confirmText;
    private Button cancelButton;
    private String cancelText;
    /**
     * Set to 1 after a version answer longer than two characters and to 2 otherwise.
     * UpdateClickListener starts a download only when it is 1.
     */
    int updateStatus;
    private String updateMessage;
    /**
     * Guards against a second download. UpdateClickListener sets it, and cancel, close and every
     * download outcome clear it.
     */
    boolean downloading;
    Activity activity;
    /**
     * The handler is created with the checker, so it is bound to the Looper of the constructing
     * thread, and showUpdateDialog runs there.
     */
    Handler handler = new UpdateHandler(this);
    private WindowManager windowManager;
    /**
     * With mode 1, the dialog is not shown when no update exists. Other modes show it in both
     * cases.
     */
    private int checkMode;

    /**
     * Uses the external storage root when it is mounted and the system root directory otherwise,
     * creating the directory if it is missing. The file name is a string resource followed by
     * ".apk".
     */
    final File getApkFile()
    {
        String fileName;
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
            fileName = Environment.getExternalStorageDirectory() + File.separator;
        else {
            fileName = Environment.getRootDirectory() + File.separator;
        }
        File dir = new File(fileName);
        if (!dir.exists())
            dir.mkdirs();
        String fname = fileName + this.activity.getResources().getString(2131165191) + ".apk";
        return new File(fname);
    }

    /**
     * Reads the stream to its end in chunks of 1024 bytes, closes it and decodes the bytes with
     * the platform default charset. An empty stream gives an empty string.
     */
    public String readStream(InputStream inputStream) throws IOException {
        byte[] buffer = new byte[1024];
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        while (true)
        {
            int len = inputStream.read(buffer);
            if (len == -1)
                break;
            out.write(buffer, 0, len);
        }
        inputStream.close();
        String text = out.toString();
        out.close();
        return text;
    }

    /**
     * Inflates the layout and looks up the message view and both buttons once; showUpdateDialog
     * later only fills in and sizes these views.
     */
    public UpdateChecker(Activity activity) {
        this.activity = activity;

        if (this.dialog == null) {
            this.dialog = new Dialog(activity, 2131296258);
        }
        this.dialog.setContentView(2130903054);
        this.messageView = ((TextView)this.dialog.findViewById(2131034198));
        this.confirmButton = ((Button)this.dialog.findViewById(2131034200));
        this.cancelButton = ((Button)this.dialog.findViewById(2131034199));
    }

    /**
     * Reads this app's versionCode on the calling thread and passes it to a new thread for the
     * network request. If the package is not found, the error is only logged and no check runs.
     */
    public void checkUpdate(int mode, Activity activity)
    {
        this.checkMode = mode;
        try {
            PackageManager manager = activity.getPackageManager();
            PackageInfo info = manager.getPackageInfo(activity.getPackageName(), 0);
            int versionCode = info.versionCode;
            System.out.println("versionName = " + versionCode);
            new VersionCheckThread(this, versionCode, activity).start();
        } catch (NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns false every time, whether or not a dialog existed.
     */
    public boolean dismiss() {
        if (this.dialog != null)
            this.dialog.dismiss();
        return false;
    }

    protected void showUpdateDialog()
    {
        this.messageView.setText(this.updateMessage);
        this.confirmButton.setText(this.confirmText);
        this.cancelButton.setText(this.cancelText);

        // New listeners are attached on every call and replace the earlier ones.
        this.confirmButton.setOnClickListener(new UpdateClickListener(this));

        this.cancelButton.setOnClickListener(new CancelClickListener(this));

        this.dialog.setCanceledOnTouchOutside(false);
        // Integer division comes first. For example, a 1080x1920 screen gives 810x480.
        int width = BaseActivity.screenWidth / 8 * 6;
        int height = BaseActivity.screenHeight / 8 * 2;
        // Screen size not known yet: measure it from the window manager
        if (BaseActivity.screenWidth < 10) {
            if (this.windowManager == null) {
                this.windowManager = this.activity.getWindowManager();
            }
            width = this.windowManager.getDefaultDisplay().getWidth() / 8 * 6;
            height = this.windowManager.getDefaultDisplay().getHeight() / 8 * 2;
        }
        WindowManager.LayoutParams params = this.dialog.getWindow().getAttributes();
        params.width = width;
        params.height = height;
        params.alpha = 1.0F;
        this.dialog.getWindow().setAttributes(params);
        this.dialog.show();
    }

    /**
     * Runs on VersionCheckThread. Only an HTTP 200 response is acted on. Any other status, and any
     * exception such as a timeout, ends the check without a dialog, and the exception is only
     * logged.
     */
    protected void requestVersion(int versionCode, Activity activity) {
        if (NetworkUtil.isNetworkAvailable(activity))
            try{
                // HttpClient.map is applied to the URL string before it is opened, and the
                // installed versionCode is sent as the version parameter.
                URL url = new URL(HttpClient.map("http://203.0.113.1:9043/version/versionurl?t=1&version=" + versionCode));
                HttpURLConnection urlConnection = (HttpURLConnection)url.openConnection();
                urlConnection.setRequestMethod("GET");
                urlConnection.setConnectTimeout(5000);
                if (urlConnection.getResponseCode() == 200) {
                    String response = readStream(urlConnection.getInputStream());
                    // A non-empty answer means a newer version is available
                    if (response.length() > 2){
                        this.updateMessage = "有新版本发布了，是否更新";
                        this.confirmText = "立即更新";
                        this.cancelText = "稍后跟新";
                        this.updateStatus = 1;
                        this.handler.sendEmptyMessage(0);
                    } else {
                        this.updateMessage = "已经是最新版本了，无需更新";
                        this.cancelText = "关闭";
                        this.confirmButton.setVisibility(View.GONE);
                        this.updateStatus = 2;
                        // With checkMode 1, nothing is posted, so an up-to-date result stays
                        // silent.
                        if (this.checkMode != 1)
                            this.handler.sendEmptyMessage(0);
                    }
                }
            } catch(Exception e) {
                e.printStackTrace();
            }
        else
            activity.runOnUiThread(new NoNetworkRunnable(this));
    }
}
