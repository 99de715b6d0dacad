/*
 * Tracks a download started by UpdateClickListener and drives the UpdateChecker dialog, reached
 * through owner.owner, as the download reports progress, success or failure. Progress appears as a
 * whole percentage in the dialog's message view. A finished file is installed only when its
 * package name and signing certificates match the running app; otherwise it is deleted. The
 * rejection path and the error callback both show the same toast and dismiss the dialog. Every
 * final path clears the shared downloading flag, so the confirm button can start a new download.
 */
package com.quatevex.talking.tools;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.net.Uri;
import android.widget.Toast;

import a.a.a.b.a_2;

import java.io.File;
import java.util.Arrays;

final class ApkDownloadCallback extends a_2<File>
{
    final UpdateClickListener owner;

    ApkDownloadCallback(UpdateClickListener updateClickListener)
    {
        this.owner = updateClickListener;
    }

    @Override
    public void a(long totalSize, long currSize) {
        super.a(totalSize, currSize);
        // The multiplication is done in long before the result is narrowed to int, so large byte
        // counts do not overflow. For example, 512 of 2048 bytes gives 51200 / 2048 = 25.
        int i = (int)(currSize * 100L / totalSize);
        this.owner.owner.messageView.setText(i + "%");
    }

    @Override
    public void a(File file)
    {
        super.a(file);
        // A rejected archive is removed, and the flow ends the same way as the error callback
        // below.
        if (!hasSameSignature(file)) {
            file.delete();
            Toast.makeText(this.owner.owner.activity.getApplicationContext(), "下载失败", 0).show();
            this.owner.owner.dialog.dismiss();
            this.owner.owner.downloading = false;
            return;
        }
        Toast.makeText(this.owner.owner.activity.getApplicationContext(), "下载成功，替换安装", 0).show();
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        intent.addCategory("android.intent.category.DEFAULT");
        intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        this.owner.owner.activity.startActivity(intent);
        // The flag is cleared only after the install screen has been requested, so later clicks on
        // the confirm button are accepted again.
        this.owner.owner.downloading = false;
    }

    private boolean hasSameSignature(File file)
    {
        Activity activity = this.owner.owner.activity;
        PackageManager manager = activity.getPackageManager();
        // This reads the archive's manifest and certificates without installing it. A null result
        // means the file could not be parsed as a package.
        PackageInfo archive = manager.getPackageArchiveInfo(file.getAbsolutePath(), PackageManager.GET_SIGNATURES);
        if (archive == null || archive.signatures == null || archive.signatures.length == 0
                || !activity.getPackageName().equals(archive.packageName))
            return false;
        try {
            PackageInfo installed = manager.getPackageInfo(activity.getPackageName(), PackageManager.GET_SIGNATURES);
            // Arrays.equals compares the two certificate arrays element by element, so their count
            // and order must match exactly.
            return Arrays.equals(installed.signatures, archive.signatures);
        } catch (NameNotFoundException e) {
            return false;
        }
    }

    @Override
    public void a(Throwable paramThrowable, int paramInt, String paramString)
    {
        super.a(paramThrowable, paramInt, paramString);
        Toast.makeText(this.owner.owner.activity.getApplicationContext(), "下载失败", 0).show();
        this.owner.owner.dialog.dismiss();
        this.owner.owner.downloading = false;
    }
}
