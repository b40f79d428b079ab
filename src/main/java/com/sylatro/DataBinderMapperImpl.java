/*
 * Maps this module's layout resources to their binding classes for Android data binding.
 * getDataBinder turns a resource id into a local constant through INTERNAL_LAYOUT_ID_LOOKUP,
 * checks the root view's tag against the expected "layout/<name>_0" string and builds the matching
 * binding. getLayoutId goes the other way, from tag to resource id, and convertBrIdToString names
 * binding variable ids. Layouts unknown here yield null or 0, and collectDependencies lists the
 * library mappers that sit beside this one. Each table is static and filled once in a static
 * initialiser.
 */
package com.sylatro;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.sylatro.databinding.ActivityPlayerBindingImpl;
import com.sylatro.databinding.ActivitySplash1BindingImpl;
import com.sylatro.databinding.ActivityTestBindingImpl;
import com.sylatro.databinding.CommonDialogLayoutBindingImpl;
import com.sylatro.databinding.EmptyViewBindingImpl;
import com.sylatro.databinding.ExitLayoutBindingImpl;
import com.sylatro.databinding.ItemCategoryListBindingImpl;
import com.sylatro.databinding.ItemChannelListBindingImpl;
import com.sylatro.databinding.ItemDayListBindingImpl;
import com.sylatro.databinding.ItemEpgListBindingImpl;
import com.sylatro.databinding.ItemMenuListBindingImpl;
import com.sylatro.databinding.ItemMenuValueListBindingImpl;
import com.sylatro.databinding.ItemProvListBindingImpl;
import com.sylatro.databinding.ItemReplayLayoutBindingImpl;
import com.sylatro.databinding.LayoutChannelMenu1BindingImpl;
import com.sylatro.databinding.LayoutPlayBottomInfoBindingImpl;
import com.sylatro.databinding.LayoutReplayBindingImpl;
import com.sylatro.databinding.LayoutStopServerBindingImpl;
import com.sylatro.databinding.ProgressBarBindingImpl;
import com.sylatro.databinding.SettingsBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The local constants run from 1 to 20 and none is 0, because SparseIntArray.get returns 0 for a
   * missing key; getDataBinder reads any value above 0 as a known layout.
   */
  private static final int LAYOUT_ACTIVITYPLAYER = 1;

  private static final int LAYOUT_ACTIVITYSPLASH1 = 2;

  private static final int LAYOUT_ACTIVITYTEST = 3;

  private static final int LAYOUT_COMMONDIALOGLAYOUT = 4;

  private static final int LAYOUT_EMPTYVIEW = 5;

  private static final int LAYOUT_EXITLAYOUT = 6;

  private static final int LAYOUT_ITEMCATEGORYLIST = 7;

  private static final int LAYOUT_ITEMCHANNELLIST = 8;

  private static final int LAYOUT_ITEMDAYLIST = 9;

  private static final int LAYOUT_ITEMEPGLIST = 10;

  private static final int LAYOUT_ITEMMENULIST = 11;

  private static final int LAYOUT_ITEMMENUVALUELIST = 12;

  private static final int LAYOUT_ITEMPROVLIST = 13;

  private static final int LAYOUT_ITEMREPLAYLAYOUT = 14;

  private static final int LAYOUT_LAYOUTCHANNELMENU1 = 15;

  private static final int LAYOUT_LAYOUTPLAYBOTTOMINFO = 16;

  private static final int LAYOUT_LAYOUTREPLAY = 17;

  private static final int LAYOUT_LAYOUTSTOPSERVER = 18;

  private static final int LAYOUT_PROGRESSBAR = 19;

  private static final int LAYOUT_SETTINGS = 20;

  /**
   * The key is the R.layout resource id and the value is the local constant. The capacity of 20
   * matches the twenty entries put below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(20);

  static {
    // Each layout here also needs a case in the getDataBinder switch and a tag entry in
    // InnerLayoutIdLookup. A layout added to this table alone falls through the switch and returns
    // null.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sylatro.R.layout.activity_player, LAYOUT_ACTIVITYPLAYER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sylatro.R.layout.activity_splash1, LAYOUT_ACTIVITYSPLASH1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sylatro.R.layout.activity_test, LAYOUT_ACTIVITYTEST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sylatro.R.layout.common_dialog_layout, LAYOUT_COMMONDIALOGLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sylatro.R.layout.empty_view, LAYOUT_EMPTYVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sylatro.R.layout.exit_layout, LAYOUT_EXITLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sylatro.R.layout.item_category_list, LAYOUT_ITEMCATEGORYLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sylatro.R.layout.item_channel_list, LAYOUT_ITEMCHANNELLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sylatro.R.layout.item_day_list, LAYOUT_ITEMDAYLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sylatro.R.layout.item_epg_list, LAYOUT_ITEMEPGLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sylatro.R.layout.item_menu_list, LAYOUT_ITEMMENULIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sylatro.R.layout.item_menu_value_list, LAYOUT_ITEMMENUVALUELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sylatro.R.layout.item_prov_list, LAYOUT_ITEMPROVLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sylatro.R.layout.item_replay_layout, LAYOUT_ITEMREPLAYLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sylatro.R.layout.layout_channel_menu1, LAYOUT_LAYOUTCHANNELMENU1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sylatro.R.layout.layout_play_bottom_info, LAYOUT_LAYOUTPLAYBOTTOMINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sylatro.R.layout.layout_replay, LAYOUT_LAYOUTREPLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sylatro.R.layout.layout_stop_server, LAYOUT_LAYOUTSTOPSERVER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sylatro.R.layout.progress_bar, LAYOUT_PROGRESSBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sylatro.R.layout.settings, LAYOUT_SETTINGS);
  }

  /**
   * Returns the binding for a single-root layout. An unknown resource id returns null, a known id
   * on an untagged view throws RuntimeException, and a wrong tag throws IllegalArgumentException.
   * Example: R.layout.item_epg_list maps to 10, the view tag must equal "layout/item_epg_list_0",
   * and an ItemEpgListBindingImpl is then built on that view.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A missing id gives 0 from the SparseIntArray, which skips the whole block and reaches return
    // null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is checked before the switch, so a layout with a valid id still fails if its root
      // view carries no tag.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYPLAYER: {
          // Calling equals on the literal accepts a tag of any type; a tag that is not a matching
          // String fails the test and reaches the throw below.
          if ("layout/activity_player_0".equals(tag)) {
            return new ActivityPlayerBindingImpl(component, view);
          }
          // The message carries the received tag so a mismatch between the view and the expected
          // layout can be traced.
          throw new IllegalArgumentException("The tag for activity_player is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSPLASH1: {
          if ("layout/activity_splash1_0".equals(tag)) {
            return new ActivitySplash1BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_splash1 is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTEST: {
          if ("layout/activity_test_0".equals(tag)) {
            return new ActivityTestBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_test is invalid. Received: " + tag);
        }
        case  LAYOUT_COMMONDIALOGLAYOUT: {
          if ("layout/common_dialog_layout_0".equals(tag)) {
            return new CommonDialogLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for common_dialog_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_EMPTYVIEW: {
          if ("layout/empty_view_0".equals(tag)) {
            return new EmptyViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for empty_view is invalid. Received: " + tag);
        }
        case  LAYOUT_EXITLAYOUT: {
          if ("layout/exit_layout_0".equals(tag)) {
            return new ExitLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for exit_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCATEGORYLIST: {
          if ("layout/item_category_list_0".equals(tag)) {
            return new ItemCategoryListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_category_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCHANNELLIST: {
          if ("layout/item_channel_list_0".equals(tag)) {
            return new ItemChannelListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_channel_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDAYLIST: {
          if ("layout/item_day_list_0".equals(tag)) {
            return new ItemDayListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_day_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMEPGLIST: {
          if ("layout/item_epg_list_0".equals(tag)) {
            // Every case follows the same pattern: it compares against one fixed tag string, then
            // either returns a new binding or throws, so no known layout falls out of the switch.
            return new ItemEpgListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_epg_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMENULIST: {
          if ("layout/item_menu_list_0".equals(tag)) {
            return new ItemMenuListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_menu_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMENUVALUELIST: {
          if ("layout/item_menu_value_list_0".equals(tag)) {
            return new ItemMenuValueListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_menu_value_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPROVLIST: {
          if ("layout/item_prov_list_0".equals(tag)) {
            return new ItemProvListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_prov_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMREPLAYLAYOUT: {
          if ("layout/item_replay_layout_0".equals(tag)) {
            return new ItemReplayLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_replay_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTCHANNELMENU1: {
          if ("layout/layout_channel_menu1_0".equals(tag)) {
            return new LayoutChannelMenu1BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_channel_menu1 is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTPLAYBOTTOMINFO: {
          if ("layout/layout_play_bottom_info_0".equals(tag)) {
            return new LayoutPlayBottomInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_play_bottom_info is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTREPLAY: {
          if ("layout/layout_replay_0".equals(tag)) {
            return new LayoutReplayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_replay is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTSTOPSERVER: {
          if ("layout/layout_stop_server_0".equals(tag)) {
            return new LayoutStopServerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_stop_server is invalid. Received: " + tag);
        }
        case  LAYOUT_PROGRESSBAR: {
          if ("layout/progress_bar_0".equals(tag)) {
            return new ProgressBarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for progress_bar is invalid. Received: " + tag);
        }
        case  LAYOUT_SETTINGS: {
          if ("layout/settings_0".equals(tag)) {
            return new SettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for settings is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for ids missing from INTERNAL_LAYOUT_ID_LOOKUP, since each of the twenty known
    // ids returns or throws inside the switch.
    return null;
  }

  /**
   * Multi-root variant. A null or empty array returns null, and for a known layout only views[0]
   * is checked for a tag. No case here builds a binding from several views, so the method returns
   * null whenever it does not throw.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The length check above guarantees index 0 exists. The other views in the array are never
      // inspected.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverse lookup from a root tag such as "layout/settings_0" to R.layout.settings. A null tag or
   * an unknown tag gives 0, the same value a missing key yields in the forward table.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // HashMap.get returns null for an unknown tag. The ternary below avoids unboxing that null,
    // which would throw NullPointerException.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the variable name for a BR id from InnerBrLookup, or null for any id outside 0 to 7;
   * e.g. 3 gives "playerViewModel".
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns a fresh list of the six library mappers on each call: the androidx base adapters,
   * baselib, mvvmhabit and three bindingcollectionadapter2 modules. The capacity of 6 equals the
   * number of entries added.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(6);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.sylatro.baselib.DataBinderMapperImpl());
    result.add(new me.goldze.mvvmhabit.DataBinderMapperImpl());
    result.add(new me.tatarka.bindingcollectionadapter2.DataBinderMapperImpl());
    result.add(new me.tatarka.bindingcollectionadapter2.recyclerview.DataBinderMapperImpl());
    result.add(new me.tatarka.bindingcollectionadapter2.viewpager2.DataBinderMapperImpl());
    return result;
  }

  /**
   * Being nested holder classes, this table and InnerLayoutIdLookup are built only when first
   * touched. That is the first call to convertBrIdToString or getLayoutId, not when the outer
   * mapper loads.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(8);

    static {
      // Id 0 is the data-binding "_all" entry that stands for every variable. Ids 1 to 7 follow
      // the names in alphabetical order.
      sKeys.put(0, "_all");
      sKeys.put(1, "epgInfoBean");
      sKeys.put(2, "event");
      sKeys.put(3, "playerViewModel");
      sKeys.put(4, "settingMenuValue");
      sKeys.put(5, "splashViewModel");
      sKeys.put(6, "view");
      sKeys.put(7, "viewModel");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * Capacity 20 covers the twenty tags. Each key is the exact literal that getDataBinder
     * compares against. Each value is a resource id that INTERNAL_LAYOUT_ID_LOOKUP maps back to
     * its local constant, so a tag resolves to a resource id and then to a constant.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(20);

    static {
      sKeys.put("layout/activity_player_0", com.sylatro.R.layout.activity_player);
      sKeys.put("layout/activity_splash1_0", com.sylatro.R.layout.activity_splash1);
      sKeys.put("layout/activity_test_0", com.sylatro.R.layout.activity_test);
      sKeys.put("layout/common_dialog_layout_0", com.sylatro.R.layout.common_dialog_layout);
      sKeys.put("layout/empty_view_0", com.sylatro.R.layout.empty_view);
      sKeys.put("layout/exit_layout_0", com.sylatro.R.layout.exit_layout);
      sKeys.put("layout/item_category_list_0", com.sylatro.R.layout.item_category_list);
      sKeys.put("layout/item_channel_list_0", com.sylatro.R.layout.item_channel_list);
      sKeys.put("layout/item_day_list_0", com.sylatro.R.layout.item_day_list);
      sKeys.put("layout/item_epg_list_0", com.sylatro.R.layout.item_epg_list);
      sKeys.put("layout/item_menu_list_0", com.sylatro.R.layout.item_menu_list);
      sKeys.put("layout/item_menu_value_list_0", com.sylatro.R.layout.item_menu_value_list);
      sKeys.put("layout/item_prov_list_0", com.sylatro.R.layout.item_prov_list);
      sKeys.put("layout/item_replay_layout_0", com.sylatro.R.layout.item_replay_layout);
      sKeys.put("layout/layout_channel_menu1_0", com.sylatro.R.layout.layout_channel_menu1);
      sKeys.put("layout/layout_play_bottom_info_0", com.sylatro.R.layout.layout_play_bottom_info);
      sKeys.put("layout/layout_replay_0", com.sylatro.R.layout.layout_replay);
      sKeys.put("layout/layout_stop_server_0", com.sylatro.R.layout.layout_stop_server);
      sKeys.put("layout/progress_bar_0", com.sylatro.R.layout.progress_bar);
      sKeys.put("layout/settings_0", com.sylatro.R.layout.settings);
    }
  }
}
