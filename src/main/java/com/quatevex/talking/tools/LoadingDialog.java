/*
 * Keeps a single static loading dialog. showLoading creates a new dialog each time and shows it;
 * dismissLoading closes it and drops the reference.
 */
package com.quatevex.talking.tools;

import android.app.Activity;
import android.app.Dialog;
import android.view.WindowManager;

import com.quatevex.talking.BaseActivity;

public class LoadingDialog {
    private static Dialog loadingDialog;

    public static void dismissLoading() {
        // Only a dialog that is currently showing is dismissed and cleared. Otherwise the
        // reference is left as it is.
        if ((loadingDialog != null) && (loadingDialog.isShowing())) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    public static void showLoading(Activity activity) {
        try {
            loadingDialog = new Dialog(activity, 2131296258);
            loadingDialog.setContentView(2130903056);
            loadingDialog.setCanceledOnTouchOutside(false);

            int width = BaseActivity.screenWidth / 5 * 3;
            // The height is also derived from screenWidth, which makes the dialog square at 3/5 of
            // the width. For example, a width of 1080 gives 648 by 648.
            int height = BaseActivity.screenWidth / 5 * 3;

            WindowManager.LayoutParams params = loadingDialog.getWindow()
                    .getAttributes();
            params.width = width;
            params.height = height;
            params.alpha = 1.0F;
            loadingDialog.getWindow().setAttributes(params);
            loadingDialog.show();
        } catch (Exception e) {
            // Any failure while building or showing the dialog is only logged. loadingDialog may
            // then be set even though it is not showing.
            System.out.println("等待的那个dialog挂了");
            e.printStackTrace();
        }
    }
}
