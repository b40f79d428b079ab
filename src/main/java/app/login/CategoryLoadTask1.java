package app.login;

import com.sylatro.api.ApiUrls;

import java.util.concurrent.Callable;

import common.ChannelLoader;

/**
 * Loads the channel list from the content server into ParseResult.
 */
public class CategoryLoadTask1 implements Callable<Boolean> {
    @Override
    public Boolean call() throws Exception {
        ParseResult result = ParseResult.instance;
        result.categories.clear();
        result.categories.addAll(ChannelLoader.load(ApiUrls.getBaseUrl() + "/live/channels"));
        return true;
    }
}
