/*
 * Handles the confirm button. If no download is running and updateStatus is 1, it downloads the
 * apk to getApkFile's path through a_2 and passes ApkDownloadCallback for progress and the result.
 * Otherwise it closes the dialog.
 */
package com.quatevex.talking.tools;

import android.view.View;

import a.a.a.a_2;
import com.quatevex.talking.api.HttpClient;

final class UpdateClickListener
        implements View.OnClickListener
{
    final UpdateChecker owner;

    UpdateClickListener(UpdateChecker updateChecker)
    {
        this.owner = updateChecker;
    }

    public void onClick(View arg0)
    {
        // Further clicks while a download is running do nothing.
        if (!this.owner.downloading) {
            this.owner.downloading = true;
            if (this.owner.updateStatus == 1)
                new a_2().a(HttpClient.map("http://www.app-download.example/AppDownload/app.apk"), this.owner.getApkFile()
                        .getAbsolutePath(), false, new ApkDownloadCallback(this));
            else {
                this.owner.dialog.dismiss();
                this.owner.downloading = false;
            }
        }
    }
}
