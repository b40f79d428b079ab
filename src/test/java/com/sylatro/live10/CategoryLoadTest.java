/*
 * Checks that CategoryManager.loadCategories rebuilds the favourites string saved in AppSettings
 * against the channel list the content server returns, in two runs that each start from a
 * different saved form.
 */
package com.sylatro.live10;

import com.sylatro.server.ContentServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.activate.FavoriteManager;
import app.login.AppSettings;
import app.login.CategoryManager;
import app.login.ChannelController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CategoryLoadTest {

    /** Saved favourites are found again in the loaded list: the old "name@number#" form is converted, ids no longer listed are dropped. */
    @Test
    public void favouritesRestoreConvertsOldFormAndDropsUnknownIds() throws Exception {
        ContentServer.start();
        // Three old-form entries, the last with an id the list lacks, so the expected result keeps
        // two ids, each followed by the † separator.
        AppSettings.instance.setMyFavorite("cctv1@1#hunan@21#gone@99");
        assertTrue(CategoryManager.instance.loadCategories());
        assertEquals("cctv1†hunan†", AppSettings.instance.getMyFavorite());

        // FavoriteManager.favorites is static, so it is cleared before the second load to keep the
        // first run's entries out of it.
        FavoriteManager.favorites.clear();
        AppSettings.instance.setMyFavorite("cctv2†gone†");
        assertTrue(CategoryManager.instance.loadCategories());
        assertEquals("cctv2†", AppSettings.instance.getMyFavorite());
        // After loading, the favourites group must be the first category in ChannelController,
        // while the first visible category is the account entry.
        assertEquals(FavoriteManager.favoriteGroup, ChannelController.categories.get(0));
        assertEquals("账号", CategoryManager.instance.visibleCategories.get(0).title);
    }
}
