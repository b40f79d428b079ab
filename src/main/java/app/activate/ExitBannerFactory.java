package app.activate;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.login.ImageLoader;

import com.tv.core.entity.ExitBannerResponseEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Pictures of the channels the exit screen recommends.
 */
public class ExitBannerFactory extends RecyclerView.Adapter<ExitBannerFactory.Holder> {
    public final Context context;
    public final List<ExitBannerResponseEntity.ChannelRec> items = new ArrayList<>();

    public ExitBannerFactory(Context context) {
        this.context = context;
    }

    public void setDataSource(List<ExitBannerResponseEntity.ChannelRec> list) {
        items.clear();
        items.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView view = new ImageView(context);
        view.setFocusable(true);
        view.setLayoutParams(new ViewGroup.LayoutParams(300, 170));
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        ImageLoader.load(context, items.get(position).getPicUrl(), (ImageView) holder.itemView, null);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public Holder(ImageView view) {
            super(view);
        }
    }
}
