/*
 * Maps layout resource ids and root-view tags to their binding classes for the androidx data
 * binding library. getDataBinder turns a layout resource id into a small local id through
 * INTERNAL_LAYOUT_ID_LOOKUP. It then checks the root view's tag against the expected
 * "layout/<name>_0" string before building the matching binding. getLayoutId does the reverse
 * step, from tag to resource id, and convertBrIdToString turns the three binding variable ids into
 * names. Lookups that miss give 0 or null instead of throwing, and collectDependencies supplies
 * the two further mappers this one is used with.
 */
package com.dormetro.notebook;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dormetro.notebook.databinding.ActivityBulkSignInOutBindingImpl;
import com.dormetro.notebook.databinding.ActivityCheckInDetailsBindingImpl;
import com.dormetro.notebook.databinding.ActivityFilterRoomBindingImpl;
import com.dormetro.notebook.databinding.ActivityFilterSessionBindingImpl;
import com.dormetro.notebook.databinding.ActivityFilterTagBindingImpl;
import com.dormetro.notebook.databinding.ActivityMarkAbsenteeBindingImpl;
import com.dormetro.notebook.databinding.ActivityPinBindingImpl;
import com.dormetro.notebook.databinding.ActivityRoomListBindingImpl;
import com.dormetro.notebook.databinding.ActivitySessionListBindingImpl;
import com.dormetro.notebook.databinding.ActivitySwitchSessionDetailsBindingImpl;
import com.dormetro.notebook.databinding.ItemCheckInDetailsBindingImpl;
import com.dormetro.notebook.databinding.ItemFilterRoomBindingImpl;
import com.dormetro.notebook.databinding.ItemFilterSessionBindingImpl;
import com.dormetro.notebook.databinding.ItemFilterTagBindingImpl;
import com.dormetro.notebook.databinding.ItemMarkAbsenteeBindingImpl;
import com.dormetro.notebook.databinding.ItemRoomListBindingImpl;
import com.dormetro.notebook.databinding.ItemSessionListBindingImpl;
import com.dormetro.notebook.databinding.ItemSwitchSessionBindingImpl;
import com.dormetro.notebook.databinding.LayoutHeaderBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The only state is the static lookup tables, which are filled in static initialisers and only
 * read by the methods below.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids run from 1 to 19 with no gaps; 0 is reserved because SparseIntArray.get returns 0
   * for a missing key, so any new constant must stay positive and distinct from the others.
   */
  private static final int LAYOUT_ACTIVITYBULKSIGNINOUT = 1;

  private static final int LAYOUT_ACTIVITYCHECKINDETAILS = 2;

  private static final int LAYOUT_ACTIVITYFILTERROOM = 3;

  private static final int LAYOUT_ACTIVITYFILTERSESSION = 4;

  private static final int LAYOUT_ACTIVITYFILTERTAG = 5;

  private static final int LAYOUT_ACTIVITYMARKABSENTEE = 6;

  private static final int LAYOUT_ACTIVITYPIN = 7;

  private static final int LAYOUT_ACTIVITYROOMLIST = 8;

  private static final int LAYOUT_ACTIVITYSESSIONLIST = 9;

  private static final int LAYOUT_ACTIVITYSWITCHSESSIONDETAILS = 10;

  private static final int LAYOUT_ITEMCHECKINDETAILS = 11;

  private static final int LAYOUT_ITEMFILTERROOM = 12;

  private static final int LAYOUT_ITEMFILTERSESSION = 13;

  private static final int LAYOUT_ITEMFILTERTAG = 14;

  private static final int LAYOUT_ITEMMARKABSENTEE = 15;

  private static final int LAYOUT_ITEMROOMLIST = 16;

  private static final int LAYOUT_ITEMSESSIONLIST = 17;

  private static final int LAYOUT_ITEMSWITCHSESSION = 18;

  private static final int LAYOUT_LAYOUTHEADER = 19;

  /**
   * Keys are R.layout resource ids and values are the local ids above; the initial capacity of 19
   * equals the number of layouts handled.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(19);

  static {
    // Adding a layout takes a new constant, an entry here, a case in getDataBinder and a tag entry
    // in InnerLayoutIdLookup; without the entry here getDataBinder returns null for that layout
    // even if a case exists.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_bulk_sign_in_out, LAYOUT_ACTIVITYBULKSIGNINOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_check_in_details, LAYOUT_ACTIVITYCHECKINDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_filter_room, LAYOUT_ACTIVITYFILTERROOM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_filter_session, LAYOUT_ACTIVITYFILTERSESSION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_filter_tag, LAYOUT_ACTIVITYFILTERTAG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_mark_absentee, LAYOUT_ACTIVITYMARKABSENTEE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_pin, LAYOUT_ACTIVITYPIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_room_list, LAYOUT_ACTIVITYROOMLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_session_list, LAYOUT_ACTIVITYSESSIONLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_switch_session_details, LAYOUT_ACTIVITYSWITCHSESSIONDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_check_in_details, LAYOUT_ITEMCHECKINDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_filter_room, LAYOUT_ITEMFILTERROOM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_filter_session, LAYOUT_ITEMFILTERSESSION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_filter_tag, LAYOUT_ITEMFILTERTAG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_mark_absentee, LAYOUT_ITEMMARKABSENTEE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_room_list, LAYOUT_ITEMROOMLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_session_list, LAYOUT_ITEMSESSIONLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_switch_session, LAYOUT_ITEMSWITCHSESSION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_header, LAYOUT_LAYOUTHEADER);
  }

  /**
   * Builds a binding for a layout with a single root view. Example: R.layout.activity_pin looks up
   * to 7, and a root tag of "layout/activity_pin_0" yields an ActivityPinBindingImpl. Any other
   * non-null tag throws IllegalArgumentException, and a layout id absent from the table returns
   * null without the tag ever being read.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // A miss reads as 0 and skips straight to the null return, so only layouts registered above
    // reach the tag checks.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // The tag is required only once the layout is known to this mapper; a null tag throws
      // RuntimeException instead of returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        // Each case calls equals on the string literal, so a tag that is not a String never
        // matches and ends in the IllegalArgumentException below. A mismatched tag throws at once
        // and is never tried against another case.
        case  LAYOUT_ACTIVITYBULKSIGNINOUT: {
          if ("layout/activity_bulk_sign_in_out_0".equals(tag)) {
            return new ActivityBulkSignInOutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_bulk_sign_in_out is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCHECKINDETAILS: {
          if ("layout/activity_check_in_details_0".equals(tag)) {
            return new ActivityCheckInDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_check_in_details is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFILTERROOM: {
          if ("layout/activity_filter_room_0".equals(tag)) {
            return new ActivityFilterRoomBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_filter_room is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFILTERSESSION: {
          if ("layout/activity_filter_session_0".equals(tag)) {
            return new ActivityFilterSessionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_filter_session is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFILTERTAG: {
          if ("layout/activity_filter_tag_0".equals(tag)) {
            return new ActivityFilterTagBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_filter_tag is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMARKABSENTEE: {
          if ("layout/activity_mark_absentee_0".equals(tag)) {
            return new ActivityMarkAbsenteeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_mark_absentee is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPIN: {
          if ("layout/activity_pin_0".equals(tag)) {
            return new ActivityPinBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_pin is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYROOMLIST: {
          if ("layout/activity_room_list_0".equals(tag)) {
            return new ActivityRoomListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_room_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSESSIONLIST: {
          if ("layout/activity_session_list_0".equals(tag)) {
            return new ActivitySessionListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_session_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSWITCHSESSIONDETAILS: {
          if ("layout/activity_switch_session_details_0".equals(tag)) {
            return new ActivitySwitchSessionDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_switch_session_details is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCHECKINDETAILS: {
          if ("layout/item_check_in_details_0".equals(tag)) {
            return new ItemCheckInDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_check_in_details is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFILTERROOM: {
          if ("layout/item_filter_room_0".equals(tag)) {
            return new ItemFilterRoomBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_filter_room is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFILTERSESSION: {
          if ("layout/item_filter_session_0".equals(tag)) {
            return new ItemFilterSessionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_filter_session is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFILTERTAG: {
          if ("layout/item_filter_tag_0".equals(tag)) {
            return new ItemFilterTagBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_filter_tag is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMARKABSENTEE: {
          if ("layout/item_mark_absentee_0".equals(tag)) {
            return new ItemMarkAbsenteeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_mark_absentee is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMROOMLIST: {
          if ("layout/item_room_list_0".equals(tag)) {
            return new ItemRoomListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_room_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSESSIONLIST: {
          if ("layout/item_session_list_0".equals(tag)) {
            return new ItemSessionListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_session_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSWITCHSESSION: {
          if ("layout/item_switch_session_0".equals(tag)) {
            return new ItemSwitchSessionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_switch_session is invalid. Received: " + tag);
        }
        // The switch has no default, but each of the 19 values stored in the table has a case that
        // returns or throws, so the null below is reached only for unregistered layout ids.
        case  LAYOUT_LAYOUTHEADER: {
          if ("layout/layout_header_0".equals(tag)) {
            return new LayoutHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_header is invalid. Received: " + tag);
        }
      }
    }
    // Null tells the caller that this mapper has no binding for layoutId.
    return null;
  }

  /**
   * Variant for a layout with several root views. A null or empty array returns null before any
   * lookup, and only views[0] is inspected. None of the 19 layouts has a case here, so for a known
   * layout the call either throws on a missing tag or returns null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverse lookup from a root tag to its R.layout id. A null tag, or one not in
   * InnerLayoutIdLookup, returns 0, the same miss value that getDataBinder treats as unknown.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Ids 0, 1 and 2 give "_all", "activity" and "data", matching the BR constants; SparseArray.get
   * returns null for any other id.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns the mappers of the androidx base adapters and of the signature pad library, each
   * created anew on every call; the list is sized for exactly these two.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.github.gcacace.signaturepad.DataBinderMapperImpl());
    return result;
  }

  /**
   * As a nested class this table is initialised on first access to sKeys, not when the outer class
   * is initialised.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(3);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "activity");
      sKeys.put(2, "data");
    }
  }

  /**
   * Keys must be exactly the literals compared in getDataBinder's cases, and values the matching
   * R.layout ids; if the two drift apart, getLayoutId and getDataBinder disagree about which tag
   * belongs to which layout.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(19);

    static {
      sKeys.put("layout/activity_bulk_sign_in_out_0", com.dormetro.notebook.R.layout.activity_bulk_sign_in_out);
      sKeys.put("layout/activity_check_in_details_0", com.dormetro.notebook.R.layout.activity_check_in_details);
      sKeys.put("layout/activity_filter_room_0", com.dormetro.notebook.R.layout.activity_filter_room);
      sKeys.put("layout/activity_filter_session_0", com.dormetro.notebook.R.layout.activity_filter_session);
      sKeys.put("layout/activity_filter_tag_0", com.dormetro.notebook.R.layout.activity_filter_tag);
      sKeys.put("layout/activity_mark_absentee_0", com.dormetro.notebook.R.layout.activity_mark_absentee);
      sKeys.put("layout/activity_pin_0", com.dormetro.notebook.R.layout.activity_pin);
      sKeys.put("layout/activity_room_list_0", com.dormetro.notebook.R.layout.activity_room_list);
      sKeys.put("layout/activity_session_list_0", com.dormetro.notebook.R.layout.activity_session_list);
      sKeys.put("layout/activity_switch_session_details_0", com.dormetro.notebook.R.layout.activity_switch_session_details);
      sKeys.put("layout/item_check_in_details_0", com.dormetro.notebook.R.layout.item_check_in_details);
      sKeys.put("layout/item_filter_room_0", com.dormetro.notebook.R.layout.item_filter_room);
      sKeys.put("layout/item_filter_session_0", com.dormetro.notebook.R.layout.item_filter_session);
      sKeys.put("layout/item_filter_tag_0", com.dormetro.notebook.R.layout.item_filter_tag);
      sKeys.put("layout/item_mark_absentee_0", com.dormetro.notebook.R.layout.item_mark_absentee);
      sKeys.put("layout/item_room_list_0", com.dormetro.notebook.R.layout.item_room_list);
      sKeys.put("layout/item_session_list_0", com.dormetro.notebook.R.layout.item_session_list);
      sKeys.put("layout/item_switch_session_0", com.dormetro.notebook.R.layout.item_switch_session);
      sKeys.put("layout/layout_header_0", com.dormetro.notebook.R.layout.layout_header);
    }
  }
}
