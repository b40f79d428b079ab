/*
 * Checks what the application's onCreate leaves set up under Robolectric: the files path, an
 * initialised image loader, the crash handler as the default uncaught-exception handler, and a
 * channel database that takes custom channels.
 */
package com.sylatro.activity;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.test.core.app.ApplicationProvider;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.sylatro.channeldb.ChannelDao;
import com.sylatro.utils.CrashHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MyApplicationTest {

    @Test
    public void onCreateSetsUpLibrariesAndChannelDatabase() {
        MyApplication app = ApplicationProvider.getApplicationContext();
        assertEquals(app.getFilesDir().getPath(), MyApplication.filesPath);
        assertTrue(ImageLoader.getInstance().isInited());
        assertSame(CrashHandler.getInstance(), Thread.getDefaultUncaughtExceptionHandler());

        ChannelDao dao = ChannelDao.getInstance();
        SQLiteDatabase db = dao.openDatabase();
        // In LIKE, _ matches any one character, so this counts every table whose name ends in some
        // character followed by table.
        try (Cursor c = db.rawQuery("select name from sqlite_master where type='table' and name like '%_table'", null)) {
            assertEquals(4, c.getCount());
        }
        // Only the first entry is a name,url pair, and the count of one shows the entry without a
        // URL is not stored.
        dao.insertCustomChannels(java.util.Arrays.asList("Mine,http://127.0.0.1/a.m3u8", "no url"));
        assertEquals(1, dao.countCustom());
        dao.closeDatabase(db);
    }
}
