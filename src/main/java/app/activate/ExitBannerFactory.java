package app.activate;

import android.content.Context;

import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.ItemBridgeAdapter;

import app.login.ExitBannerPresenter;

import com.tv.core.entity.ExitBannerResponseEntity;

import java.util.List;

/**
 * Pictures of the channels the exit screen recommends, made and bound by ExitBannerPresenter's
 * presenter (focus zooms the picture).
 */
public class ExitBannerFactory extends ItemBridgeAdapter {
    public final Context context;

    public ExitBannerFactory(Context context) {
        this.context = context;
    }

    public void setDataSource(List<ExitBannerResponseEntity.ChannelRec> list) {
        ArrayObjectAdapter items = new ArrayObjectAdapter(new ExitBannerPresenter().createPresenter());
        items.addAll(0, list);
        setAdapter(items);
    }
}
