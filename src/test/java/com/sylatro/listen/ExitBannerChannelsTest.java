/*
 * Feeds the live screen an exit-dialog result of type 2 carrying two recommended channels, then
 * checks the dialog's channel row. The row must show one item per channel, each with a banner
 * image. Focusing an item must select and enlarge it, and moving focus away must bring its scale
 * back to 1.
 */
package com.sylatro.listen;

import android.view.View;

import androidx.leanback.widget.HorizontalGridView;

import com.sylatro.R;
import com.sylatro.api.ApiUrls;
import com.sylatro.live8.LiveScreen;
import com.tv.core.main.LiveActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import common.ExitCallback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ExitBannerChannelsTest {

    /** A type-2 exit banner shows its recommended channels (ExitBannerPresenter); focus zooms one. */
    @Test
    public void recommendedChannelsShowAndZoomWithFocus() throws Exception {
        ActivityController<LiveActivity> c = LiveScreen.launch(null, true);
        try {
            LiveActivity a = c.get();
            String pic = ApiUrls.getBaseUrl() + "/live/img/ad_exit.png";
            // Both entries share one picture address under the API base URL and differ only in
            // channelId, so the row's two children come from the two channelRec entries.
            new ExitCallback(a).onResult(new JSONObject().put("type", 2).put("content", "Exit banner").put("channelRec",
                    new JSONArray().put(new JSONObject().put("channelId", "1").put("picUrl", pic))
                            .put(new JSONObject().put("channelId", "2").put("picUrl", pic))));
            LiveScreen.run(600);
            HorizontalGridView grid = a.getDialogManager().findByTag("ExitDialog").getView()
                    .findViewById(R.id.hgv_exit_channels);
            assertEquals(2, grid.getChildCount());
            View first = grid.getChildAt(0);
            assertNotNull(first.findViewById(R.id.img_exit_banner));
            first.requestFocus();
            LiveScreen.run(300);
            // Being selected and having a scale above 1 together are what mark the focused item
            // here.
            assertTrue(first.isSelected() && first.getScaleX() > 1f);
            grid.getChildAt(1).requestFocus();
            LiveScreen.run(300);
            // Focus on the second item must undo the first item's zoom; 0.001 allows for float
            // rounding of the scale.
            assertEquals(1f, first.getScaleX(), 0.001f);
        } finally {
            // Runs even when an assertion fails, so the activity is torn down before later tests.
            c.pause().stop().destroy();
        }
    }
}
