/*
 * Receives loaded programme entries and posts them to the play-bill view, so the update runs on
 * the UI thread; a null list is dropped.
 */
package app.activate;

import com.tv.core.entity.ContentEntity;
import com.dornelio.tv.live.PlayBillView;

import java.util.List;

public class PlayBillUpdater implements PlayBillLoader.Callback {
    public final PlayBillView view;

    public PlayBillUpdater(PlayBillView view) {
        this.view = view;
    }

    @Override
    public void onLoaded(final List<ContentEntity> entities) {
        if (entities == null) return;
        view.post(new PlayBillPostTask(this, entities));
    }
}
