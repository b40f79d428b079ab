/*
 * Owns the category lists behind the channel menu and rebuilds them in loadCategories, which runs
 * BootTrackTask, then seven load tasks on the shared executor, then assembles parsed, area,
 * add-on, user, recent and shared entries, restores saved favorites and applies the stored block
 * masks to selection flags. categories is the full ordered list handed to ChannelController,
 * visibleCategories the top-level menu with grouping entries, and addCategories the custom
 * entries. Each add, update or remove method edits these lists, calls refreshChannelSelection and
 * sends a local broadcast. parseSourceList turns name,source text into ProgramInfo items.
 */
package app.login;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Debug;

import com.tv.core.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;

import app.activate.FavoriteManager;
import app.activate.StringUtil;

public class CategoryManager {

    public final static CategoryManager instance = new CategoryManager();

    /**
     * Full ordered list; after loadCategories this same list object is also held by
     * ChannelController.categories.
     */
    public final List<ProgramEntry> categories;
    /**
     * Top-level menu entries, where one grouping entry stands for several categories.
     */
    public final List<ProgramEntry> visibleCategories;
    /**
     * Custom entries: the fixed LAN, WAN and USB entries, extras, and the user and recent
     * categories when they have items.
     */
    public final List<ProgramEntry> addCategories;

    public CategoryManager() {
        categories = new ArrayList<>();
        visibleCategories = new ArrayList<>();
        addCategories = new ArrayList<>();
    }

    /**
     * Each list gets the category only if missing, inserted just before the recent category so
     * that it stays last; categories falls back to CodeSubmitter's base category as anchor and
     * appends when neither is found. E.g. addCategories [lan, wan, usb, recent] gives baseIndex 3,
     * so the new entry lands at 3 and recent moves to 4.
     */
    public void addCategory(ProgramEntry category) {
        ProgramEntry favoriteCategory = RecentCategory.instance.category;
        if (!addCategories.contains(category)) {
            int baseIndex = addCategories.indexOf(favoriteCategory);
            if (baseIndex == -1) {
                addCategories.add(category);
            } else {
                addCategories.add(baseIndex, category);
            }
        }
        if (!categories.contains(category)) {
            int baseIndex = categories.indexOf(favoriteCategory);
            if (baseIndex == -1) {
                favoriteCategory = CodeSubmitter.instance.baseCategory;
                baseIndex = categories.indexOf(favoriteCategory);
            }
            if (baseIndex == -1) {
                categories.add(category);
            } else {
                categories.add(baseIndex, category);
            }
        }
        ChannelController channelController = ChannelController.INSTANCE;
        channelController.refreshChannelSelection();

        LocalBroadcastHelper lbm = LocalBroadcastHelper.get(AppSettings.instance.appContext);
        lbm.send(new Intent(ActionConstants.addSharedOrDiyAction));
    }

    /**
     * Only a new category changes lists: it is appended to CodeSubmitter's shared list and to the
     * end of categories with no duplicate check; otherwise only the modify action is broadcast.
     */
    public void updateCategory(ProgramEntry category, boolean newlyAdd) {
        if (newlyAdd) {
            CodeSubmitter codeSubmitter = CodeSubmitter.instance;
            codeSubmitter.sharedCategories.add(category);
            categories.add(category);
        }
        String action = newlyAdd ? ActionConstants.addSharedOrDiyAction : ActionConstants.modifySharedOrDiyAction;
        ChannelController channelController = ChannelController.INSTANCE;
        channelController.refreshChannelSelection();

        LocalBroadcastHelper lbm = LocalBroadcastHelper.get(AppSettings.instance.appContext);
        lbm.send(new Intent(action));
    }

    /**
     * Drops the category's favorite group, then removes it from addCategories and categories;
     * visibleCategories is left as is.
     */
    public void removeCategory(ProgramEntry category) {
        FavoriteManager favoriteManager = FavoriteManager.instance;
        favoriteManager.removeGroup(category);
        addCategories.remove(category);
        categories.remove(category);
        ChannelController channelController = ChannelController.INSTANCE;
        channelController.refreshChannelSelection();
        LocalBroadcastHelper lbm = LocalBroadcastHelper.get(AppSettings.instance.appContext);

        lbm.send(new Intent(ActionConstants.deleteSharedOrDiyAction));
    }

    /**
     * Same steps as removeCategory, except that CodeSubmitter's shared list is edited instead of
     * addCategories.
     */
    public void removeSharedCategory(ProgramEntry category) {
        FavoriteManager favoriteManager = FavoriteManager.instance;
        favoriteManager.removeGroup(category);
        CodeSubmitter codeSubmitter = CodeSubmitter.instance;
        codeSubmitter.sharedCategories.remove(category);
        categories.remove(category);
        ChannelController channelController = ChannelController.INSTANCE;
        channelController.refreshChannelSelection();
        LocalBroadcastHelper lbm = LocalBroadcastHelper.get(AppSettings.instance.appContext);

        lbm.send(new Intent(ActionConstants.deleteSharedOrDiyAction));
    }

    /**
     * Performs the same steps and broadcast as removeCategory.
     */
    public void dropCategory(ProgramEntry category) {
        FavoriteManager favoriteManager = FavoriteManager.instance;
        favoriteManager.removeGroup(category);
        addCategories.remove(category);
        categories.remove(category);
        ChannelController channelController = ChannelController.INSTANCE;
        channelController.refreshChannelSelection();
        LocalBroadcastHelper lbm = LocalBroadcastHelper.get(AppSettings.instance.appContext);

        lbm.send(new Intent(ActionConstants.deleteSharedOrDiyAction));
    }

    /**
     * Performs the same steps and broadcast as removeCategory.
     */
    public void discardCategory(ProgramEntry category) {
        FavoriteManager favoriteManager = FavoriteManager.instance;
        favoriteManager.removeGroup(category);
        addCategories.remove(category);
        categories.remove(category);
        ChannelController channelController = ChannelController.INSTANCE;
        channelController.refreshChannelSelection();
        LocalBroadcastHelper lbm = LocalBroadcastHelper.get(AppSettings.instance.appContext);

        lbm.send(new Intent(ActionConstants.deleteSharedOrDiyAction));
    }

    /**
     * Parses lines of the form name,src1#src2 into ProgramInfo items, returning null for empty
     * source or category. A repeated name adds its sources to the first item's tags instead of
     * making a new item. Example: "A,u1#u2\nA,u3" yields one item A, index 9001, tags u1, u2, u3.
     */
    public List<ProgramInfo> parseSourceList(String source, String category, Set<String> selectedSet, int direcType) {
        if (FieldValidator.StringUtils.isEmpty(source) || FieldValidator.StringUtils.isEmpty(category)) {
            return null;
        }
        // 先替换掉换行符。
        source = source.replaceAll("\r", "");
        // Strips the U+FEFF byte-order mark so it is not kept in the first program name.
        source = source.replaceAll("\\uFEFF", "");
        String[] temp = source.split("\n");
        // A source made only of line breaks splits to an empty array.
        if (temp.length == 0) {
            return null;
        }
        List<ProgramInfo> items = new ArrayList<>();
        List<String> sources = new ArrayList<>();
        // Indexes rise from 9001, one per distinct name in first-seen order.
        int channelIndex = 9001;
        for (String line : temp) {
            if (FieldValidator.StringUtils.isEmpty(line)) {
                continue;
            }
            // Limit 2 splits at the first comma only, so a source may itself contain commas.
            String[] lineInfo = line.split(",", 2);
            if (lineInfo.length != 2) {
                continue;
            }
            String programName = lineInfo[0], programSource = lineInfo[1];
            if (FieldValidator.StringUtils.isEmpty(programName) || FieldValidator.StringUtils.isEmpty(programSource)) {
                continue;
            }
            // sources and items stay aligned by position, since a name is added to sources only
            // when its item is added too.
            int index = sources.indexOf(programName);
            if (index < 0) {
                String[] temp2 = programSource.split("#");
                List<String> rateTypeList = null;
                for (String str : temp2) {
                    if (FieldValidator.StringUtils.isBlank(str)) {
                        continue;
                    }
                    if (rateTypeList == null) {
                        rateTypeList = new ArrayList<>();
                    }
                    rateTypeList.add(str);
                }
                // A line whose sources are all blank is skipped without recording its name, so a
                // later line with that name can still create the item.
                if (rateTypeList == null || rateTypeList.isEmpty()) {
                    continue;
                }
                sources.add(programName);
                String channelId = null;
                // Ids join a type prefix, the category and the name with U+0310; a direcType
                // outside 1 to 4 leaves channelId null.
                switch (direcType) {
                    case 1:
                        channelId = String.format("sh\u0310%s\u0310%s", category, programName);
                        break;
                    case 2:
                        channelId = String.format("lan\u0310%s\u0310%s", category, programName);
                        break;
                    case 3:
                        channelId = String.format("wan\u0310%s\u0310%s", category, programName);
                        break;
                    case 4:
                        channelId = String.format("usb\u0310%s\u0310%s", category, programName);
                        break;
                }
                ProgramInfo programInfo = new ProgramInfo(channelId, channelIndex, programName, direcType, rateTypeList);
                channelIndex++;
                items.add(programInfo);
            } else {
                if (index > items.size() - 1) {
                    continue;
                }
                ProgramInfo programInfo = items.get(index);
                String[] temp2 = programSource.split("#");
                List<String> rateTypeList = programInfo.tags;
                for (String str : temp2) {
                    if (FieldValidator.StringUtils.isBlank(str)) {
                        continue;
                    }
                    rateTypeList.add(str);
                }
            }
            // Names from both new and merged lines are added to the set.
            if (selectedSet != null) {
                selectedSet.add(programName);
            }
        }
        return items;
    }

    /**
     * Rebuilds all three lists and publishes categories to ChannelController, blocking until the
     * load tasks finish. Returns false when fewer than seven results come back or nothing was
     * parsed; both checks come before any list is refilled, so the lists are then left empty.
     */
    public boolean loadCategories() {
        categories.clear();
        visibleCategories.clear();
        addCategories.clear();

        AppSettings appSettings = AppSettings.instance;
        Resources res = appSettings.appContext.getResources();

        ExecutorService executor = appSettings.executor;
        try {
            // Waits for the boot check first; anything it throws is printed and ignored.
            executor.submit(new BootTrackTask(this)).get();
        } catch (Throwable t) {
            t.printStackTrace();
        }

        List<Callable<Boolean>> tasks = new ArrayList<>(7);
        tasks.add(new CategoryLoadTask1());
        tasks.add(new CategoryLoadTask2());
        tasks.add(new CategoryLoadTask3());
        tasks.add(new CategoryLoadTask4());
        tasks.add(new CategoryLoadTask5());
        tasks.add(new CategoryLoadTask6());
        tasks.add(new CategoryLoadTask7());

        List<Future<Boolean>> results;
        try {
            // invokeAll waits for all seven tasks; only the number of futures is checked, not
            // their Boolean values.
            results = executor.invokeAll(tasks);
        } catch (InterruptedException e) {
            // sneakyThrow rethrows the InterruptedException unchecked, so the method need not
            // declare it.
            throw sneakyThrow(e);
        }
        if (results == null || results.size() != 7) {
            return false;
        }

        // The tasks' output is read from the ParseResult singleton.
        ParseResult parseResult = ParseResult.instance;
        List<ProgramEntry> parsedCategories = parseResult.categories;
        if (parsedCategories.isEmpty()) {
            return false;
        }
        categories.addAll(parsedCategories);
        boolean needAppendByIndex = parseResult.appendNames;
        String newCategoryBlock = parseResult.blockMask;
        if (newCategoryBlock == null) {
            newCategoryBlock = "";
        }

        AreaManager areaManager = AreaManager.instance;
        ProgramEntry areaCategory = areaManager.areaCategory;
        if (areaCategory.items != null) {
            ProgramEntry myFavorite = parseResult.anchor;
            if (myFavorite == null) {
                myFavorite = parseResult.fallbackAnchor;
            }
            // The area category goes just after the anchor; a missing anchor gives indexOf -1, and
            // the increment turns that into 0, so it goes first. E.g. anchor at index 2 inserts at
            // 3.
            int baseIndex = 0;
            if (myFavorite != null) {
                baseIndex = categories.indexOf(myFavorite);
                ++baseIndex;
                if (baseIndex > categories.size()) {
                    baseIndex = 0;
                }
            }
            categories.add(baseIndex, areaCategory);
            if (needAppendByIndex) {
                // The mask is a run of category indexes each followed by †.
                newCategoryBlock = new StringBuilder(newCategoryBlock)
                        .append(areaCategory.index).append("†").toString();
            }
        }

        // Copied before area sub-categories and add-ons are appended, so those appear in the menu
        // only through grouping entries.
        visibleCategories.addAll(categories);

        List<ProgramEntry> areaCategories = areaManager.areaCategories;
        if (!areaCategories.isEmpty()) {
            categories.addAll(areaCategories);
            // One grouping entry with position 3 stands for all area categories; the selection
            // loop below matches it to them.
            ProgramEntry localCategory = new ProgramEntry(20200807, res.getString(R.string.menu_category_local), 3);
            visibleCategories.add(localCategory);
            if (needAppendByIndex) {
                newCategoryBlock = new StringBuilder(newCategoryBlock)
                        .append(localCategory.index).append("†").toString();
            }
        }

        // These three fixed entries always come first in addCategories, ahead of extras, user and
        // recent entries.
        ProgramEntry menuBroadbandLan = new ProgramEntry(res.getString(R.string.menu_category_add_lan), 52);
        addCategories.add(menuBroadbandLan);

        ProgramEntry menuBroadbandWan = new ProgramEntry(res.getString(R.string.menu_category_add_wan), 62);
        addCategories.add(menuBroadbandWan);

        ProgramEntry menuBroadbandUsb = new ProgramEntry(res.getString(R.string.menu_category_add_usb), 72);
        addCategories.add(menuBroadbandUsb);

        SpecialCategories specialCategories = SpecialCategories.instance;
        List<ProgramEntry> extraCategories = specialCategories.extraCategories;
        addCategories.addAll(extraCategories);

        UserInfoCategory userInfoCategory = UserInfoCategory.instance;
        ProgramEntry userCategory = userInfoCategory.userCategory;
        List<ProgramInfo> userItems = userCategory.items;
        if (userItems != null && !userItems.isEmpty()) {
            addCategories.add(userCategory);
        }

        RecentCategory recentCategory = RecentCategory.instance;
        ProgramEntry favoriteCategory = recentCategory.category;
        List<ProgramInfo> favoriteItems = favoriteCategory.items;
        if (favoriteItems != null && !favoriteItems.isEmpty()) {
            addCategories.add(favoriteCategory);
        }

        // categories now runs: parsed entries with the area category, area sub-categories,
        // add-ons, then shared; the favorite group goes to index 0 below.
        categories.addAll(addCategories);
        ProgramEntry diyCategory = new ProgramEntry(20200809, res.getString(R.string.menu_category_diy), 5);
        visibleCategories.add(diyCategory);

        CodeSubmitter codeSubmitter = CodeSubmitter.instance;
        List<ProgramEntry> sharedCategories = codeSubmitter.sharedCategories;
        categories.addAll(sharedCategories);

        ProgramEntry sharedCategory = new ProgramEntry(20200808, res.getString(R.string.menu_category_shared), 4);
        visibleCategories.add(sharedCategory);

        // 恢复收藏的频道
        String favorites = appSettings.getMyFavorite();
        ProgramEntry myFavorite;
        if (FieldValidator.StringUtils.isEmpty(favorites)) {
            myFavorite = FavoriteManager.favoriteGroup;
        } else {
            // Every item of every category is gathered; one program may appear more than once,
            // which is why matched guards against adding a key twice.
            List<ProgramInfo> allPrograms = new ArrayList<>();
            for (ProgramEntry entry : categories) {
                List<ProgramInfo> entryItems = entry.items;
                if (entryItems != null && !entryItems.isEmpty()) {
                    allPrograms.addAll(entryItems);
                }
            }
            // A value without † is the older name@serviceId list split by #; it is matched, then
            // re-saved in the †-separated channelId form.
            if (!favorites.contains("†")) {
                // 旧格式：名称@序号，以 # 分隔
                String restored;
                // A value lacking either @ or # cannot be matched and is replaced by an empty
                // string.
                if (!favorites.contains("@") || !favorites.contains("#")) {
                    restored = "";
                } else {
                    List<String> matched = new ArrayList<>();
                    List<String> savedKeys = Arrays.asList(favorites.split("#"));
                    int size = savedKeys.size();
                    for (ProgramInfo program : allPrograms) {
                        if (FavoriteManager.favorites.contains(program)) {
                            continue;
                        }
                        // Only the last U+0310-separated part is used, so an id ending in CCTV1
                        // with serviceId 5 gives key CCTV1@5.
                        String name = program.channelId;
                        if (name.contains("\u0310")) {
                            String[] parts = name.split("\u0310");
                            name = parts[parts.length - 1];
                        }
                        String key = StringUtil.concatBuilder(name, "@").append(program.serviceId).toString();
                        if (savedKeys.contains(key) && !matched.contains(key)) {
                            FavoriteManager.favorites.add(program);
                            matched.add(key);
                            // The count includes programs already in FavoriteManager.favorites before this
                            // loop.
                            if (FavoriteManager.favorites.size() == size) {
                                break;
                            }
                        }
                    }
                    StringBuilder builder = new StringBuilder();
                    for (ProgramInfo program : FavoriteManager.favorites) {
                        builder.append(program.channelId);
                        builder.append("†");
                    }
                    restored = builder.toString();
                }
                appSettings.setMyFavorite(restored);
            } else {
                List<String> matched = new ArrayList<>();
                List<String> savedIds = Arrays.asList(favorites.split("†"));
                // Reaching the saved count stops the scan and skips re-saving; any id not found
                // causes the list to be rewritten with only the ones found.
                int size = savedIds.size();
                boolean complete = false;
                for (ProgramInfo program : allPrograms) {
                    if (FavoriteManager.favorites.contains(program)) {
                        continue;
                    }
                    String id = program.channelId;
                    if (!savedIds.contains(id) || matched.contains(id)) {
                        continue;
                    }
                    FavoriteManager.favorites.add(program);
                    matched.add(id);
                    if (FavoriteManager.favorites.size() == size) {
                        complete = true;
                        break;
                    }
                }
                // 有频道未找到时，重新保存已找到的收藏
                if (!complete) {
                    StringBuilder builder = new StringBuilder();
                    for (ProgramInfo program : FavoriteManager.favorites) {
                        builder.append(program.channelId);
                        builder.append("†");
                    }
                    appSettings.setMyFavorite(builder.toString());
                }
            }
            myFavorite = FavoriteManager.favoriteGroup;
        }
        // The favorite group heads both lists, whether or not anything was restored.
        categories.add(0, myFavorite);
        visibleCategories.add(0, myFavorite);

        String userInfo = SpecialSettings.userInfo;
        // Without user info, a user-info entry is placed above the favorite group at the top of
        // the menu.
        if (userInfo == null) {
            ProgramEntry userInfoEntry = new ProgramEntry(20220408, res.getString(R.string.menu_category_user_info), 6);
            visibleCategories.add(0, userInfoEntry);
        }
        SharedPreferences preferences = appSettings.prefs.preferences;
        int lastVersionFlag = preferences.getInt("key_version_flag", -1);
        int appVersionFlag = AppConfig.versionCode;
        // fresh is true on first run, when the flag is stored, or when the version code is not
        // newer than the stored one; the stored flag is not updated on upgrade.
        boolean fresh = true;
        if (lastVersionFlag < 0) {
            appSettings.prefs.editor.putInt("key_version_flag", appVersionFlag).apply();
        } else {
            fresh = appVersionFlag <= lastVersionFlag;
        }
        List<String> injectPackages = InjectManager.instance.packages;
        // The computed mask is stored only when fresh, no packages are injected and the block
        // setting was never operated; every other path clears it, and an upgrade or injected
        // packages also mark it operated.
        if (fresh && injectPackages.isEmpty()) {
            preferences = appSettings.prefs.preferences;
            boolean operated = preferences.getBoolean("key_category_block_operated", false);
            if (operated) {
                appSettings.prefs.editor.putString("key_new_category_block_mask", "").apply();
            } else {
                appSettings.setNewCategoryBlockMask(newCategoryBlock);
            }
        } else {
            appSettings.prefs.editor.putString("key_new_category_block_mask", "").apply();
            appSettings.prefs.editor.putBoolean("key_category_block_operated", true).apply();
        }

        PrefsWrapper prefs = appSettings.prefs;
        preferences = prefs.preferences;
        String categoryPrefs = preferences.getString("key_new_category_block", "");
        // Both preferences are †-separated index strings; an empty one splits to a single empty
        // string, which matches no index.
        String[] array = categoryPrefs.split("†");
        List<String> categoryBlock = Arrays.asList(array);

        preferences = prefs.preferences;
        categoryPrefs = preferences.getString("key_new_category_block_mask", "");
        array = categoryPrefs.split("†");
        List<String> categoryBlockMask = Arrays.asList(array);

        for (ProgramEntry category : visibleCategories) {
            String categoryString = String.valueOf(category.index);
            // An entry is selected if its index is in either list, and a grouping entry passes
            // that flag on to all its sub-categories.
            boolean selected = categoryBlock.contains(categoryString) || categoryBlockMask.contains(categoryString);
            category.selected = selected;

            int pos = category.position;
            List<ProgramEntry> subCategories = null;
            // Positions 3, 4 and 5 are the local, shared and custom grouping entries created
            // above.
            switch (pos) {
                case 3:
                    // 本地
                    subCategories = areaCategories;
                    break;
                case 4:
                    // 共享账户
                    subCategories = sharedCategories;
                    break;
                case 5:
                    // 自定义
                    subCategories = addCategories;
                    break;
            }
            if (subCategories != null && !subCategories.isEmpty()) {
                for (ProgramEntry subCategory : subCategories) {
                    subCategory.selected = selected;
                }
            }
        }

        ChannelController channelController = ChannelController.INSTANCE;
        // Assigned by reference, so later edits made by addCategory and the remove methods are
        // seen by ChannelController.
        ChannelController.categories = categories;

        channelController.refreshChannelSelection();

        Context context = appSettings.appContext;
        // Voice-assist setup runs on the executor only when one of these two packages is
        // installed.
        boolean initVoiceAssist = AppConfig.isPackageInstalled(context, "com.iflytek.xiri") ||
                AppConfig.isPackageInstalled(context, "tv.yuyin");
        if (initVoiceAssist) {
            executor.execute(new VoiceAssistInitTask(channelController, context));
        }
        if (AppConfig.isDebug() && Debug.isDebuggerConnected()) {
            System.exit(0);
        }
        return true;
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
