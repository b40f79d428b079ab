/*
 * Hands the activity a granted storage permission result with request code 1, then gives the
 * update check and download 3 s. The test checks that ApkUpdateDialog shows the version text, that
 * its file_path argument names a non-empty file, and that Install starts an activity with the
 * Android package MIME type.
 */
package com.sylatro.live9;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;

import com.sylatro.R;
import com.tv.core.main.LiveActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.List;

import common.ApkUpdateDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UpdateJobTest {

    /** Storage granted, the update check finds 5.0.6, downloads it and offers it; Install hands the package to the installer. */
    @Test
    public void grantedStorageChecksAndOffersUpdate() throws Exception {
        LiveActivity a = Live9Screen.start(true);
        // The result goes straight into the callback, as the system would deliver it after a
        // permission prompt.
        a.onRequestPermissionsResult(1, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_GRANTED});
        // This is one fixed wait and not a poll, so a slower check or download makes the dialog
        // lookup below fail.
        Live9Screen.run(3000);
        ApkUpdateDialog dialog = (ApkUpdateDialog) a.getDialogManager().findByTag("ApkUpdateDialog");
        List<String> texts = Live9Screen.texts(dialog.getDialog().getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains(a.getString(R.string.update_version, "5.0.6")));
        File apk = new File(dialog.getArguments().getString("file_path"));
        // A missing file also reports length 0, so this covers both a failed download and an empty
        // one.
        assertTrue(apk.length() > 0);

        dialog.getDialog().findViewById(R.id.tv_update_install).performClick();
        // The shadow records each started intent; if none was started this returns null and
        // getType below throws.
        Intent install = shadowOf(a).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
    }
}
