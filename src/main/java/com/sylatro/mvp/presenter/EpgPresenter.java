/*
 * Loads channel lists and program guides from the server, reads and fills a shared cache keyed by
 * day and channel name, and reports each result through the EpgCallback given at construction.
 * loadProgramsForChannel works out where the server time falls in today's guide. When the current
 * or next program lies in the previous or next day's guide, fetchNeighbours loads that day so
 * notifyNeighbours can report a current and next title pair. loadPrograms turns one day's guide
 * into ProgramBean objects. Most failed requests are dropped without a callback, and after release
 * no callback fires.
 */
package com.sylatro.mvp.presenter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.sylatro.activity.MyApplication;
import com.sylatro.api.ApiUrls;
import com.sylatro.api.StringResponseCallback;
import com.sylatro.bean.ProgramBean;
import com.sylatro.channeldb.CacheManager;
import com.sylatro.callback.EpgCallback;
import com.sylatro.utils.CommonUtils;
import com.sylatro.utils.Logger;
import com.sylatro.utils.RequestUtils;
import com.sylatro.utils.ResStrings;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONObject;

public class EpgPresenter {
    private final Context context;
    private final CacheManager cache;
    /**
     * Not final so release can clear it; every delivery checks it for null first, so responses
     * that arrive after release are discarded.
     */
    private EpgCallback callback;

    public EpgPresenter(Context context, EpgCallback callback) {
        this.context = context;
        // Entries are strings keyed as day + "_" + channel name, written with a lifetime by the
        // response handlers below and read back before any request is made.
        this.cache = CacheManager.get(context);
        this.callback = callback;
    }

    /**
     * Passes the raw providers response to the callback unparsed; a failed request produces no
     * callback at all.
     */
    public void loadChannelInfo() {
        String url = ApiUrls.providersUrl;
        b.b.a.a.b.b_2 builder = b.b.a.a.a.b();
        builder.a(RequestUtils.buildUrl(context, url));
        ((b.b.a.a.b.a) builder).c().b(new StringResponseCallback() {
            @Override
            public void onResponse(String response, int id) {
                if (callback != null) {
                    callback.onChannelInfoLoaded(response);
                }
            }

            @Override
            public void onFailure(Call call, Exception e, int id) {

            }
        });
    }

    /**
     * Reorders the caller's list in place to follow the order of names in the providers response,
     * then hands that same list object to onChannelListLoaded. Names in the response that are
     * absent from the list are skipped, and the literal entry "本省" is matched against the device
     * id string entry instead of itself.
     */
    public void loadSortedChannels(final List<String> channelNames) {
        final MyApplication app = (MyApplication)context.getApplicationContext();
        String url = ApiUrls.providersUrl;
        b.b.a.a.b.b_2 builder = b.b.a.a.a.b();
        builder.a(RequestUtils.buildUrl(context, url));
        ((b.b.a.a.b.a) builder).c().b(new StringResponseCallback() {
            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONArray names = new JSONArray(response);
                    // For a list [A, B, C] and a response ["C", "A"]: i=0 moves C to the front,
                    // giving [C, A, B]; i=1 removes A and reinserts it at 1, leaving [C, A, B].
                    // remove drops only the first match, so a duplicate name keeps its later
                    // copies where they were.
                    for(int i = 0; i < names.length(); i++){
                        String name = names.getString(i);
                        if(name.equals("本省") && channelNames.contains(app.getDeviceIdString())){
                            channelNames.remove(app.getDeviceIdString());
                            // Removing first and then inserting at i moves the item to position i,
                            // or to the end when i is past the shortened list.
                            channelNames.add(Math.min(i, channelNames.size()), app.getDeviceIdString());
                        }else if(channelNames.contains(name)){
                            channelNames.remove(name);
                            channelNames.add(Math.min(i, channelNames.size()), name);
                        }
                    }

                    if (callback != null) {
                        callback.onChannelListLoaded(channelNames);
                    }

                } catch (Throwable e) {
                    // A non-array response or an unreadable entry stops the reordering partway and
                    // skips onChannelListLoaded, leaving the caller's list partly reordered.
                    Logger.error(Log.getStackTraceString(e));
                }


            }

            @Override
            public void onFailure(Call call, Exception e, int id) {

            }
        });
    }

    public void loadChannelDetail(final String channelName) {
        // The raw response is delivered paired with the channel name it was requested for; a
        // failed request produces no callback.
        String url = ApiUrls.liveBackByNameUrl + channelName;
        b.b.a.a.b.b_2 builder = b.b.a.a.a.b();
        builder.a(RequestUtils.buildUrl(context, url));
        ((b.b.a.a.b.a) builder).c().b(new StringResponseCallback() {
            @Override
            public void onResponse(String response, int id) {
                if (callback != null) {
                    callback.onChannelDetailLoaded(response, channelName);
                }
            }

            @Override
            public void onFailure(Call call, Exception e, int id) {

            }
        });
    }

    public void loadProgramsForChannel(String epgName) {
        // The server time is parsed as an int; before and after are the dates 86400 (24*60*60)
        // below and above it, and they serve as the day keys for the neighbouring guides.
        int today = Integer.parseInt(CommonUtils.getServerTime());
        final String current = CommonUtils.formatDate("" + today);
        final String before = CommonUtils.formatDate("" + (today - 24 * 60 * 60));
        final String after = CommonUtils.formatDate("" + (today + 24 * 60 * 60));
        final String channelName = epgName;
        // A cached guide for today skips the network; an empty string counts as a miss.
        String response = cache.getAsString(current + "_" + channelName);
        if (response != null && !response.equals("")) {
            dispatchDayPrograms(response, channelName, before, after);
        } else {
            // Entries stored under this day key are also read by fetchNeighbours and loadPrograms
            // when they are asked for the same day string and channel.
            String epgUrl = ApiUrls.epgByNameUrl + channelName + "&day=" + current;
            b.b.a.a.b.b_2 builder = b.b.a.a.a.b();
            builder.a(RequestUtils.buildUrl(context, epgUrl));
            ((b.b.a.a.b.a) builder).c().b(new StringResponseCallback() {
                @Override
                public void onResponse(String response, int id) {
                    String durationDate = CommonUtils.getServerTime();
                    durationDate = CommonUtils.formatDate(durationDate);
                    // Responses of ten characters or fewer are neither cached nor dispatched, so
                    // no title callback follows.
                    if (!TextUtils.isEmpty(response) && response.length() > 10) {
                        // Today's guide is kept for two hours, as in loadPrograms.
                        cache.put(current + "_" + channelName, response, 120 * 60);
                        dispatchDayPrograms(response, channelName, before, after);
                    }
                }

                @Override
                public void onFailure(Call call, Exception e, int id) {

                }
            });
        }
    }

    /**
     * Chooses which pair of titles to report, and whether another day's guide is needed, from
     * where the server time falls in today's guide. Each program is a JSON object whose "t" holds
     * its title and "st" and "et" its start and end times.
     */
    private void dispatchDayPrograms(String response, String epgName, final String before, final String after) {
        try {
            int playStatus = getPlayStatus(response);
            JSONArray programs = new JSONArray(response);
            // The literals 0 to 3 have to line up with the ResStrings mode constants that
            // getPlayStatus returns; its -1 error value matches none of them, so nothing is
            // reported.
            if (playStatus == 1) {
                // findCurrentIndex never returns the last index, so index + 1 exists; if it
                // returns -1, getJSONObject throws and the inner catch only logs it.
                int index = findCurrentIndex(programs);
                try {
                    JSONObject currentPro = programs.getJSONObject(index);
                    JSONObject nextPro = programs.getJSONObject(index + 1);
                    final String currentProName = currentPro.optString("t");
                    final String nextProName = nextPro.optString("t");
                    if (callback != null) {
                        callback.onNeighbourTitlesLoaded(currentProName, nextProName);
                    }
                } catch (Throwable e) {
                    Logger.error(Log.getStackTraceString(e));
                }
            }
            // Before today's first program: the previous day's last title becomes the current one
            // and today's first title the next one.
            if (playStatus == 0) {
                String epgNameLast = programs.getJSONObject(0).optString("t");
                fetchNeighbours(epgName, before, null, epgNameLast);
            }
            // Inside today's last program: its title is the current one and the next day's first
            // program supplies the next.
            if (playStatus == 2) {
                int lastIndex = programs.length() - 1;
                final String epgNameLast = programs.getJSONObject(lastIndex).optString("t");
                fetchNeighbours(epgName, after, epgNameLast, null);
            }
            // After today's last program ends: both titles come from the first two programs of the
            // next day.
            if (playStatus == 3) {
                fetchNeighbours(epgName, after, null, null);
            }
        } catch (Throwable e) {
            Logger.error(Log.getStackTraceString(e));
        }
    }

    /**
     * Classifies the server time against a day's guide. The checks run in order, so a time exactly
     * at the last program's end counts as past the guide rather than inside it, and a time equal
     * to the first start counts as before it. A missing "st" or "et" reads as 0 through optLong.
     * An empty or unparsable array, or a time in a gap between programs, yields -1.
     */
    private int getPlayStatus(String response) {
        try {
            int serverTime = Integer.parseInt(CommonUtils.getServerTime());
            JSONArray allProgram = new JSONArray(response);
            int allProgramLength = allProgram.length();
            JSONObject firstProgram = allProgram.getJSONObject(0);
            JSONObject lastProgram = allProgram.getJSONObject(allProgramLength - 1);
            long firstProgramStartTime = firstProgram.optLong("st");
            long lastProgramStartTime = lastProgram.optLong("st");
            long lastProgramEndTime = lastProgram.optLong("et");
            // For a guide running 100–200 and 200–300: time 50 gives modeNone, 300 gives
            // modeThree, 250 gives modeTwo, and 150 reaches findCurrentIndex, which returns 0, so
            // modeOne.
            if (serverTime <= firstProgramStartTime) {
                return ResStrings.modeNone;
            }
            if (serverTime >= lastProgramEndTime) {
                return ResStrings.modeThree;
            }
            if (serverTime >= lastProgramStartTime && serverTime <= lastProgramEndTime) {
                return ResStrings.modeTwo;
            }
            int index = findCurrentIndex(allProgram);
            if (index != -1) {
                return ResStrings.modeOne;
            }
        } catch (Throwable e) {
            Logger.error(Log.getStackTraceString(e));
        }
        return -1;
    }

    /**
     * Reports a current and next title pair using a neighbouring day's guide. With neither name
     * set, that day's first two titles are sent; a first name is paired with that day's first
     * title; a last name is preceded by that day's last title. Each name that is set triggers its
     * own callback, and each failed lookup is only logged.
     */
    private void notifyNeighbours(String response, String epgNameFirst, String epgNameLast) {
        try {
            JSONArray array = new JSONArray(response);
            if (TextUtils.isEmpty(epgNameFirst) && TextUtils.isEmpty(epgNameLast)) {
                if (callback != null) {
                    try {
                        String programIndexOneName = array.getJSONObject(0).optString("t");
                        // A guide with a single program has no index 1, so this throws and no
                        // titles are sent.
                        String programIndexTwoName = array.getJSONObject(1).optString("t");
                        callback.onNeighbourTitlesLoaded(programIndexOneName, programIndexTwoName);
                    } catch (Throwable e) {
                        Logger.error(Log.getStackTraceString(e));
                    }
                }
            }
            if (!TextUtils.isEmpty(epgNameFirst)) {
                if (callback != null) {
                    try {
                        String programIndexName = array.getJSONObject(0).optString("t");
                        callback.onNeighbourTitlesLoaded(epgNameFirst, programIndexName);
                    } catch (Throwable e) {
                        Logger.error(Log.getStackTraceString(e));
                    }
                }
            }
            if (!TextUtils.isEmpty(epgNameLast)) {
                if (callback != null) {
                    try {
                        String programIndexName = array.getJSONObject(array.length() - 1).optString("t");
                        callback.onNeighbourTitlesLoaded(programIndexName, epgNameLast);
                    } catch (Throwable e) {
                        Logger.error(Log.getStackTraceString(e));
                    }
                }
            }
        } catch (Throwable e) {
            Logger.error(Log.getStackTraceString(e));
        }
    }

    /**
     * Linear scan returning the first program whose inclusive st..et range contains the server
     * time, or -1. Because both ends are inclusive, a time equal to one program's end and the next
     * one's start picks the earlier program. An entry that fails to read is logged and skipped.
     */
    private int findCurrentIndex(JSONArray allProgram) {
        int programNumber = -1;
        try {
            // With fewer than two programs the loop below never runs, so -1 is returned.
            int plength = allProgram.length();
            int currentTime = Integer.parseInt(CommonUtils.getServerTime());
            // the last program is handled separately by the caller
            for (int i = 0; i < plength - 1; i++) {
                try {
                    JSONObject pro0bj = allProgram.getJSONObject(i);
                    long startTime = pro0bj.optLong("st");
                    long endTime = pro0bj.optLong("et");
                    if (currentTime >= startTime && currentTime <= endTime) {
                        return i;
                    }
                } catch (Throwable e) {
                    Logger.error(Log.getStackTraceString(e));
                }
            }
        } catch (Throwable e) {
            Logger.error(Log.getStackTraceString(e));
        }
        return programNumber;
    }

    /**
     * Reads the day's guide from the cache or fetches it, then passes it to notifyNeighbours with
     * both names unchanged.
     */
    private void fetchNeighbours(final String epgName, final String day, final String epgNameFirst, final String epgNameLast) {
        String response = cache.getAsString(day + "_" + epgName);
        if (response != null && !response.equals("")) {
            notifyNeighbours(response, epgNameFirst, epgNameLast);
        } else {
            String url = ApiUrls.epgByNameUrl + epgName + "&day=" + day;
            b.b.a.a.b.b_2 builder = b.b.a.a.a.b();
            builder.a(RequestUtils.buildUrl(context, url));
            ((b.b.a.a.b.a) builder).c().b(new StringResponseCallback() {
                @Override
                public void onResponse(String response, int id) {
                    // Short responses of ten characters or fewer are dropped without a callback. A
                    // fetched guide is kept for 604800 whatever the day, the lifetime loadPrograms
                    // gives only to past days.
                    if (!TextUtils.isEmpty(response) && response.length() > 10) {
                        cache.put(day + "_" + epgName, response, 604800);
                        notifyNeighbours(response, epgNameFirst, epgNameLast);
                    }
                }

                @Override
                public void onFailure(Call call, Exception e, int id) {

                }
            });
        }
    }

    /**
     * Builds the ProgramBean list for one day and channel, from the cache when it holds a
     * non-empty entry and otherwise from the server. currentShow is only passed through to
     * onProgramsLoaded as its isBackPlaySource flag.
     */
    public void loadPrograms(final String day, final String epgName, final boolean currentShow) {
        final List<ProgramBean> backPlays = new ArrayList<ProgramBean>();
        final int[] scrollIndex = new int[1];
        String response = cache.getAsString(day + "_" + epgName);
        if (response != null && !response.equals("")) {
            try {
                JSONArray allPlays = new JSONArray(response);
                for (int i = 0; i < allPlays.length(); i++) {
                    JSONObject program = allPlays.getJSONObject(i);
                    String name = program.optString("t");
                    String path = program.optString("path");
                    String status = program.optString("status");
                    long startTime = program.optLong("st");
                    long endTime = program.optLong("et");
                    ProgramBean pb = new ProgramBean(name, startTime, endTime, status, path, epgName);
                    if (pb.status.equals("going")) {
                        scrollIndex[0] = i;
                    }
                    backPlays.add(pb);
                }
                if (callback != null) {
                    callback.onProgramsLoaded(backPlays, currentShow);
                }
            } catch (Throwable e) {
                // A parse error in the cached entry still delivers the programs read before it,
                // which may be an empty list.
                if (callback != null) {
                    callback.onProgramsLoaded(backPlays, currentShow);
                }
            }
        } else {
            String url = ApiUrls.epgByNameUrl + epgName + "&day=" + day;
            b.b.a.a.b.b_2 builder = b.b.a.a.a.b();
            builder.a(RequestUtils.buildUrl(context, url));
            ((b.b.a.a.b.a) builder).c().b(new StringResponseCallback() {
                @Override
                public void onResponse(String response, int id) {
                    try {
                        if (!TextUtils.isEmpty(response) && response.length() > 10) {
                            // Midnight at the start of today by server time and noon of the
                            // requested day, both converted by parseDateTime so they can be
                            // compared.
                            long startToday = CommonUtils.parseDateTime(CommonUtils.formatDate(CommonUtils.getServerTime()) + " 00:00:00");
                            long endSelect = CommonUtils.parseDateTime(day + " 12:00:00");
                            // past days are cached for a week, today and later only for two hours
                            if (endSelect < startToday) {
                                cache.put(day + "_" + epgName, response, 604800);
                            } else {
                                cache.put(day + "_" + epgName, response, 120 * 60);
                            }
                            JSONArray allPlays = new JSONArray(response);
                            // An empty array is cached but produces no callback; neither does a
                            // short response or a parse error, which is only logged.
                            if (allPlays.length() > 0) {
                                for (int i = 0; i < allPlays.length(); i++) {
                                    JSONObject program = allPlays.getJSONObject(i);
                                    if (program != null) {
                                        String name = program.optString("t");
                                        String path = program.optString("path");
                                        String status = program.optString("status");
                                        long startTime = program.optLong("st");
                                        long endTime = program.optLong("et");
                                        ProgramBean pb = new ProgramBean(name, startTime, endTime, status, path, epgName);
                                        if (pb.status.equals("going")) {
                                            scrollIndex[0] = i;
                                        }
                                        backPlays.add(pb);
                                    }
                                }
                                if (callback != null) {
                                    callback.onProgramsLoaded(backPlays, currentShow);
                                }
                            }
                        }
                    } catch (Throwable e) {
                        Logger.error(Log.getStackTraceString(e));
                    }
                }

                @Override
                public void onFailure(Call call, Exception e, int id) {
                    // On failure the receiver gets an empty list, unlike the other requests here,
                    // whose failures produce no callback.
                    backPlays.clear();
                    if (callback != null) {
                        callback.onProgramsLoaded(backPlays, currentShow);
                    }
                }
            });
        }
    }

    /**
     * Drops the callback so that responses still pending are discarded; later calls still send
     * requests, but their results go nowhere.
     */
    public void release() {
        if (callback != null) {
            callback = null;
        }
    }
}
