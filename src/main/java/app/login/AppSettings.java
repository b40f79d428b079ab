/*
 * Holds the process-wide settings singleton and its preference stores. Most getters read typed
 * values from prefs, while the region, the ISP and the server time offset come from fallbackPrefs
 * when it is present. Setters write through prefs.editor: they commit synchronously for account
 * fields and the saved time, and apply asynchronously for display preferences. Times are stored as
 * hex text by saveHexTime and read back by parseLongPref. The prefs, fallbackPrefs and appContext
 * fields are assigned from outside and must be set before the methods that use them are called.
 */
package app.login;

import android.content.Context;

import com.tencent.mmkv.MMKV;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import java.io.BufferedReader;
import java.io.FileReader;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;

/**
 * 应用设置
 * Application settings
 */
public class AppSettings {
    /**
     * Preference key names built from character or masked code lists at class load.
     * clearUnlistedKeys keeps the values under timeKey, dataKey, expiryKey and cacheKey; ticketKey
     * is not in its list, so it gets removed.
     */
    public static final String timeKey = StringHelper.Codec.trim(StringHelper.Codec.fromCharCodes(97, 50, 86, 53, 88,
            51, 86, 102, 89, 87, 78, 48, 88, 50, 86, 48));
    public static final String ticketKey = StringHelper.Codec.trim(StringHelper.Codec.fromMaskedCodes(141, 62, 126,
            65, 130, 62, 106, 152, 144, 106, 71, 172, 141, 107, 106, 146, 131, 62, 71, 153, 132, 121, 75, 75));
    public static final String dataKey = StringHelper.Codec.trim(StringHelper.Codec.fromMaskedCodes(141, 62, 126, 65,
            130, 62, 106, 152, 144, 106, 71, 160));
    public static final String expiryKey = StringHelper.Codec.trim(StringHelper.Codec.fromMaskedCodes(141, 62, 126,
            65, 130, 62, 106, 152, 144, 106, 71, 154, 144, 101, 75, 75));
    public static final String cacheKey = StringHelper.Codec.trim(StringHelper.Codec.fromCharCodes(97, 50, 86, 53, 88,
            50, 70, 106, 100, 70, 57, 109, 89, 49, 57, 109, 90, 119, 61, 61));
    /** The share codes the server accepted, each followed by a comma. */
    public static final String KEY_SHARED_CODES = "shared_codes";
    /**
     * Created eagerly when the class loads. Its fields start null, so prefs must be assigned
     * before any getter or setter that reads it.
     */
    public static final AppSettings instance = new AppSettings();
    public PrefsWrapper prefs;
    /**
     * May be null; each method here that uses it checks for that first.
     */
    public PrefsWrapper fallbackPrefs;
    public TaskRunner taskRunner;
    public DataSource dataSource;
    public ExecutorService executor;
    public Context appContext;

    /**
     * Removes every preference key except the ten listed in keptKeys.
     */
    public void clearUnlistedKeys() {
        PrefsWrapper wrapper = this.prefs;
        // 清除除应该保留之外的数据
        String[] keptKeys = new String[]{"key_market_channel", "key_category_block_operated", dataKey,
                expiryKey, cacheKey, "key_hd_priority",
                "userId", "authorization", "phoneNumber", timeKey
        };
        try {
            List<String> keptList = Arrays.asList(keptKeys);
            // MMKV does not support getAll, so its keys are listed with allKeys instead.
            if (wrapper.preferences instanceof MMKV) {
                String[] allKeys = ((MMKV) wrapper.preferences).allKeys();
                if (allKeys != null && allKeys.length != 0) {
                    for (String key : allKeys) {
                        if (!keptList.contains(key)) {
                            wrapper.remove(key);
                        }
                    }
                }
            } else {
                Map<String, ?> all = wrapper.preferences.getAll();
                if (all != null && !all.isEmpty()) {
                    for (String key : all.keySet()) {
                        if (keptList.contains(key)) {
                            continue;
                        }
                        wrapper.remove(key);
                    }
                }
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    public int getBootChannel() {
        return this.prefs.preferences.getInt("key_boot_channel", 0);
    }

    public boolean isDailyFlagSet() {
        return this.prefs.preferences.getBoolean("key_d_f", false);
    }

    /**
     * Returns -1 when the key is missing, blank after trimming, or not valid hex. For example,
     * "3e8" parses to 1000. Sixteen hex digits with the top bit set exceed the long range and also
     * yield -1.
     */
    public final long parseLongPref(String key) {
        long value = -1L;
        String strVal = this.prefs.preferences.getString(key, null);
        if (!StringHelper.Codec.isEmpty(strVal)) {
            strVal = StringHelper.Codec.trim(strVal);
            if (!StringHelper.Codec.isEmpty(strVal)) {
                try {
                    value = Long.parseLong(strVal, 16);
                } catch (Throwable th) {
                    // Unparsable values count as missing
                }
            }
        }
        return value;
    }

    public String getIspCode() {
        String cacheIsp = RegionProvider.getIsp();
        // Falls back to the stored isp_code only when the provider returns nothing. If
        // fallbackPrefs is null, the provider's own value is returned as it is.
        if (StringHelper.Codec.isEmpty(cacheIsp)) {
            PrefsWrapper prefsWrapper = this.fallbackPrefs;
            if (prefsWrapper != null) {
                cacheIsp = prefsWrapper.preferences.getString("isp_code", "");
            }
        }

        return cacheIsp;
    }

    public String getMyFavorite() {
        return this.prefs.preferences.getString("key_my_favorite", "");
    }

    public long getCurrentTime() {
        long currentTime = System.currentTimeMillis();
        // Debug builds use the raw device clock. Otherwise the stored diff_server_time is added,
        // so with now at 1,000,000 ms and a diff of 5,000 the result is 1,005,000.
        if (!AppConfig.isDebug()) {
            PrefsWrapper prefsWrapper = this.fallbackPrefs;
            if (prefsWrapper != null) {
                currentTime += prefsWrapper.preferences.getLong("diff_server_time", 0L);
            }
        }
        return currentTime;
    }

    public String getRegionId() {
        String cacheRegion = RegionProvider.getRegion();
        if (StringHelper.Codec.isEmpty(cacheRegion)) {
            PrefsWrapper prefsWrapper = this.fallbackPrefs;
            if (prefsWrapper != null) {
                cacheRegion = prefsWrapper.preferences.getString("region_id", "");
            }
        }
        return cacheRegion;
    }

    public int getUpdateFrequency() {
        // Defaults to 3 when nothing has been stored.
        return this.prefs.preferences.getInt("key_update_frequency", 3);
    }

    public boolean isListCycle() {
        return this.prefs.preferences.getBoolean("key_list_cycle", false);
    }

    public boolean isShowChannelNum() {
        return this.prefs.preferences.getBoolean("key_show_channel_num", true);
    }

    public boolean isShowTime() {
        return this.prefs.preferences.getBoolean("key_show_time", false);
    }

    public boolean isUpDownReversed(boolean defVal) {
        return this.prefs.preferences.getBoolean("key_up_down_reverse", defVal);
    }

    public void setAuthorization(String value) {
        // commit writes synchronously, so the value is stored before the call returns, unlike the
        // apply calls used for display settings.
        this.prefs.editor.putString("authorization", value).commit();
    }

    public void setNewCategoryBlockMask(String value) {
        this.prefs.editor.putString("key_new_category_block_mask", value).apply();
    }

    public void setMyFavorite(String value) {
        this.prefs.editor.putString("key_my_favorite", value).apply();
    }

    public void setPhoneNumber(String value) {
        this.prefs.editor.putString("phoneNumber", value).commit();
    }

    public void saveHexTime(long value) {
        // Stores the value as hex text, for example 1000 as 3e8 before padHex. parseLongPref reads
        // it back with radix 16.
        this.prefs.editor.putString(timeKey, StringHelper.Codec.padHex(Long.toHexString(value))).commit();
    }

    public void setUserId(String value) {
        this.prefs.editor.putString("userId", value).commit();
    }

    public static AppSettings getInstance() {
        return instance;
    }

    public long getExpiryTime() {
        // Returns -1 when no expiry is stored or it cannot be parsed.
        return parseLongPref(expiryKey);
    }

    public Context getContext() {
        return this.appContext;
    }

    public void initAnalytics(String appKey, String channel) {
        // Analytics logging follows the debug flag. appContext must already be set, because it is
        // passed to init.
        UMConfigure.setLogEnabled(AppConfig.isDebug());
        UMConfigure.init(appContext, appKey, channel, 2, null);
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
        new AnalyticsStartup().start();
    }

    public boolean isMainProcess(Context context) {
        String processName = null;
        BufferedReader progReader = null;
        try {
            // The cmdline file ends with a NUL byte, which trim removes because it is below a
            // space. A read failure leaves processName null, and the method then returns false.
            progReader = new BufferedReader(new FileReader("/proc/" + android.os.Process.myPid() + "/cmdline"));
            processName = progReader.readLine();
            if (!StringHelper.Codec.isEmpty(processName)) {
                processName = processName.trim();
            }
        } catch (Throwable t) {
            t.printStackTrace();
        } finally {
            IoUtils.closeQuietly(progReader);
        }
        return context.getPackageName().equals(processName);
    }

    public void clearCacheKey(String label) {
        prefs.put(cacheKey, null);
    }

}
