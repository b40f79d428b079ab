/*
 * Listener for program-guide results: channel lists, raw channel responses, current and next
 * titles, and day program lists with a back-play flag.
 */
package com.sylatro.callback;

import com.sylatro.bean.ProgramBean;

import java.util.List;

public interface EpgCallback {
    void onChannelListLoaded(List<String> channelNames);

    void onChannelInfoLoaded(String response);

    void onNeighbourTitlesLoaded(String currentTitle, String nextTitle);

    void onChannelDetailLoaded(String response, String channelName);

    void onProgramsLoaded(List<ProgramBean> programs, boolean isBackPlaySource);
}
