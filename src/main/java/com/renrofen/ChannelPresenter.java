/*
 * Binds channel rows that show the number, the name and the programme airing now, which is read
 * from a per-day EPG cache keyed by day and channel ename. A bound channel whose path starts with
 * "ikds" and has no cached guide is queued by ename. requestPendingEpg then fetches the queued
 * guides one at a time and stores each in the cache. It reports the current programme to
 * EpgListener and the channel's category to CategoryListener. The queue and the loading flag are
 * shared between bind and the request callbacks. context, date and epgCache are set during create
 * and bind, before any fetch that uses them starts.
 */
package com.renrofen;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.leanback.widget.Presenter;

import com.sylatro.R;

import com.sylatro.channeldb.CacheManager;
import com.sylatro.bean.ChannelBean;
import com.sylatro.api.ApiUrls;
import com.sylatro.net.HttpUtils;
import com.sylatro.utils.SignUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChannelPresenter extends Presenter {

    /**
     * Overwritten by each newly inflated view and passed as the context of every guide request.
     */
    private Context context;
    /**
     * Queue of enames waiting for a guide fetch, processed in order; the head is the one being
     * fetched. The contains check means a channel bound twice before its fetch finishes is queued
     * only once.
     */
    private final List<String> pendingEpgNames = new ArrayList<>();
    /**
     * Set to true while a fetch chain runs. A bind starts a new chain only when this is false, and
     * the chain clears it once the queue is empty.
     */
    private boolean loading = false;
    private EpgListener epgListener;
    private CategoryListener categoryListener;
    private List<ChannelBean> channels = new ArrayList<>();
    /**
     * Today's day string from the latest bind. It is used for both the cache key and the request's
     * day parameter.
     */
    private String date;
    /**
     * Set only when an "ikds" channel is bound, and that is the only path that queues a fetch, so
     * it is always set before onSuccess writes to it.
     */
    private CacheManager epgCache;

    @Override
    public ChannelViewHolder onCreateViewHolder(ViewGroup viewGroup) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_channel, viewGroup, false);
        context = view.getContext();
        return new ChannelViewHolder(view);
    }

    public void setEpgListener(@Nullable EpgListener listener) {
        epgListener = listener;
    }

    /** The channels the grid shows: a fetched EPG names its channel's category to the listener. */
    public void setChannels(List<ChannelBean> channels) {
        this.channels = channels;
    }

    public void setCategoryListener(@Nullable CategoryListener listener) {
        categoryListener = listener;
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, Object item) {
        final ChannelViewHolder holder = (ChannelViewHolder) viewHolder;
        final View itemView = viewHolder.view;
        final ChannelBean channelBean = (ChannelBean) item;
        itemView.setTag(channelBean);
        final TextView chidView = holder.chidView;
        TextView nameView = holder.nameView;
        final TextView programView = holder.programView;
        chidView.setText("" + channelBean.chid);
        nameView.setText(channelBean.name);
        if (channelBean.path.startsWith("ikds")) {
            epgCache = CacheManager.get(itemView.getContext());
            //从epg缓存加载节目单
            date = SignUtils.formatDay(SignUtils.currentTimestamp());
            // Same key that onSuccess writes, for example date + "_news" for a channel whose ename
            // is "news".
            String epgCacheString = epgCache.getAsString(date + "_" + channelBean.ename);
            if (null != epgCacheString && !epgCacheString.equals("")) {
                try {
                    JSONArray epgArray = new JSONArray(epgCacheString);
                    // The last entry whose window contains now wins. If none matches, the
                    // text view shows the fixed no-program text.
                    programView.setText("暂无");
                    for (int k = 0; k < epgArray.length(); k++) {
                        JSONObject program = epgArray.getJSONObject(k);
                        String epgName = program.optString("t");
                        long startts = program.optLong("st");
                        long endts = program.optLong("et");
                        // The match window is half-open, st <= now < et. For example, an entry
                        // with st=100 and et=200 matches at now=150 but not at now=200.
                        long nowts = Long.parseLong(SignUtils.currentTimestamp());
                        if (startts <= nowts && endts > nowts) {
                            programView.setText(epgName);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                //加载当前节目单
                programView.setText("获取中...");
                // If no fetch is running, a new chain starts with this name. Otherwise the running
                // chain reaches it in queue order.
                if (!pendingEpgNames.contains(channelBean.ename)) {
                    pendingEpgNames.add(channelBean.ename);
                    String logMessage = "insertEpgCache====>加入" + channelBean.ename;
                    if (!loading) {
                        requestPendingEpg();
                    }
                }
            }
        } else {
            programView.setText("暂无");
        }
        // Row, name and programme views take the selected state together, so all three follow
        // focus.
        itemView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {

                if (b) {
                    itemView.setSelected(true);
                    holder.nameView.setSelected(true);
                    holder.programView.setSelected(true);
                } else {
                    itemView.setSelected(false);
                    holder.nameView.setSelected(false);
                    holder.programView.setSelected(false);
                }
            }
        });
    }

    @Override
    public void onUnbindViewHolder(ViewHolder viewHolder) {

    }

    /**
     * The fields are package-private so the bind code and its focus listener can read them
     * directly.
     */
    static class ChannelViewHolder extends ViewHolder {
        TextView chidView;

        TextView nameView;
        TextView programView;

        public ChannelViewHolder(View view) {
            super(view);
            RelativeLayout item_layout = (RelativeLayout) view.findViewById(R.id.item_layout);
            chidView = (TextView) view.findViewById(R.id.channel_chid);
            nameView = (TextView) view.findViewById(R.id.channel_name);
            programView = (TextView) view.findViewById(R.id.channel_program);

        }
    }

    /**
     * After each fetch, receives the ename and its current programme. On failure the programme is
     * the fixed no-program text. On success the callback runs only when a non-empty current
     * programme is found.
     */
    public interface EpgListener {
        void onProgramFound(String ename, String programName);
    }

    /**
     * Told the category of a channel whose EPG was just cached, so its rows can be read again with
     * the current programme.
     */
    public interface CategoryListener {
        void onCategoryChanged(String category);
    }

    //解析当前节目名称
    private String parseCurrentProgram(String epgCacheString) {

        // Returns the last entry whose window holds now, or null if none does. It returns the
        // no-program text if the JSON cannot be parsed. A null or empty result suppresses the
        // EpgListener call in onSuccess.
        String currentName = null;
        try {
            JSONArray epgArray = new JSONArray(epgCacheString);
            for (int k = 0; k < epgArray.length(); k++) {
                JSONObject program = epgArray.getJSONObject(k);
                String epgName = program.optString("t");
                long startts = program.optLong("st");
                long endts = program.optLong("et");
                long nowts = Long.parseLong(SignUtils.currentTimestamp());
                if (startts <= nowts && endts > nowts) {
                    currentName = epgName;
                }
            }
            return currentName;
        } catch (JSONException e) {
            e.printStackTrace();
            return "暂无";
        }
    }

    //获取对应的节目单
    private void requestPendingEpg() {
        // Each call handles only the head of the queue. Both callbacks remove the head and call
        // this again, so names are fetched in order until the queue is empty.
        if (pendingEpgNames.size() < 1) {
            loading = false;
            return;
        }
        loading = true;
        final String name = pendingEpgNames.get(0);
        // The request URL is the by-name endpoint followed by the ename as given, then the day
        // parameter set to the date field.
        HttpUtils.get(context, ApiUrls.epgByNameUrl + name + "&day=" + date, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException e, String s) {
                String logMessage = "节目预告加载失败" + name;
                // The head is removed so the chain moves on. The failed guide is not cached, so a
                // later bind of that channel queues it again.
                pendingEpgNames.remove(0);
                if (epgListener != null) {
                    epgListener.onProgramFound(name, "暂无");
                }
                requestPendingEpg();
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String epgCacheString = responseInfo.result;
                // Today's guide is kept for two hours, as in EpgPresenter.loadPrograms.
                epgCache.put(date + "_" + name, epgCacheString, 120 * 60);
                String logMessage = "节目预告写入缓存" + name;
                // The cached string is parsed twice: once for the emptiness check and once for the
                // value passed on.
                if (epgListener != null && !TextUtils.isEmpty(parseCurrentProgram(epgCacheString))) {
                    epgListener.onProgramFound(name, parseCurrentProgram(epgCacheString));
                }
                if (categoryListener != null) {
                    // Only the first channel whose ename matches reports its category.
                    for (ChannelBean channel : channels) {
                        if (name.equals(channel.ename)) {
                            categoryListener.onCategoryChanged(channel.channelCategory);
                            break;
                        }
                    }
                }
                // The name is removed only after the listeners run, so while they run it is still
                // in the queue and a bind of it will not add it again.
                pendingEpgNames.remove(0);
                requestPendingEpg();
            }
        });
    }
}
