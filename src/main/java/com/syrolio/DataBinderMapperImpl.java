/*
 * Resolves data-binding objects for ten app layouts: a layout resource id is first mapped through
 * INTERNAL_LAYOUT_ID_LOOKUP to a small internal number from 1 to 10. The switch in getDataBinder
 * then picks the binding class for that number, and the root view's tag must equal the exact
 * string expected for that layout. getLayoutId runs the other way, from a tag string back to the
 * resource id, while InnerBrLookup turns binding-variable ids into names. The LAYOUT_ constants,
 * the static lookup, the switch cases and the InnerLayoutIdLookup tags form one table spread over
 * four places, so adding or removing a layout means changing all four together.
 */
package com.syrolio;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.syrolio.databinding.ActivityConsultationBindingImpl;
import com.syrolio.databinding.ActivityEditPreferredPostcodeBindingImpl;
import com.syrolio.databinding.FragmentDiagnosticDetailsBindingImpl;
import com.syrolio.databinding.FragmentMyHealthListItemBindingImpl;
import com.syrolio.databinding.FragmentPrescriptionDetailsBindingImpl;
import com.syrolio.databinding.FragmentPrescriptionsDeliveryBindingImpl;
import com.syrolio.databinding.FragmentPrescriptionsDeliveryConfirmationBindingImpl;
import com.syrolio.databinding.FragmentPrescriptionsReviewOrderBindingImpl;
import com.syrolio.databinding.SpecialistReviewNotesFragmentBindingImpl;
import com.syrolio.databinding.TestDeviceFragmentBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal numbers start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 can
   * only mean "not one of these layouts". Each value must stay unique and match exactly one case
   * label in getDataBinder.
   */
  private static final int LAYOUT_ACTIVITYCONSULTATION = 1;

  private static final int LAYOUT_ACTIVITYEDITPREFERREDPOSTCODE = 2;

  private static final int LAYOUT_FRAGMENTDIAGNOSTICDETAILS = 3;

  private static final int LAYOUT_FRAGMENTMYHEALTHLISTITEM = 4;

  private static final int LAYOUT_FRAGMENTPRESCRIPTIONDETAILS = 5;

  private static final int LAYOUT_FRAGMENTPRESCRIPTIONSDELIVERY = 6;

  private static final int LAYOUT_FRAGMENTPRESCRIPTIONSDELIVERYCONFIRMATION = 7;

  private static final int LAYOUT_FRAGMENTPRESCRIPTIONSREVIEWORDER = 8;

  private static final int LAYOUT_SPECIALISTREVIEWNOTESFRAGMENT = 9;

  private static final int LAYOUT_TESTDEVICEFRAGMENT = 10;

  /**
   * Keyed by R.layout resource id and valued by the internal numbers above; the initial capacity
   * of 10 equals the entry count, and further puts would only grow the array.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(10);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_consultation, LAYOUT_ACTIVITYCONSULTATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_edit_preferred_postcode, LAYOUT_ACTIVITYEDITPREFERREDPOSTCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_diagnostic_details, LAYOUT_FRAGMENTDIAGNOSTICDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_my_health_list_item, LAYOUT_FRAGMENTMYHEALTHLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_prescription_details, LAYOUT_FRAGMENTPRESCRIPTIONDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_prescriptions_delivery, LAYOUT_FRAGMENTPRESCRIPTIONSDELIVERY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_prescriptions_delivery_confirmation, LAYOUT_FRAGMENTPRESCRIPTIONSDELIVERYCONFIRMATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_prescriptions_review_order, LAYOUT_FRAGMENTPRESCRIPTIONSREVIEWORDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.specialist_review_notes_fragment, LAYOUT_SPECIALISTREVIEWNOTESFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.test_device_fragment, LAYOUT_TESTDEVICEFRAGMENT);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layout id outside the table yields 0 and falls through to return null instead of throwing;
    // for example R.layout.fragment_prescriptions_delivery yields 6, which selects the
    // FragmentPrescriptionsDeliveryBindingImpl case.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known, so an untagged view for an unknown layout
      // returns null. An untagged view for a known layout throws RuntimeException rather than the
      // IllegalArgumentException used for a wrong tag.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYCONSULTATION: {
          // equals is called on the literal, so a tag that is not a String is simply unequal and
          // reaches the throw below, whose message includes the received tag through string
          // concatenation.
          if ("layout/activity_consultation_0".equals(tag)) {
            return new ActivityConsultationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_consultation is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEDITPREFERREDPOSTCODE: {
          if ("layout/activity_edit_preferred_postcode_0".equals(tag)) {
            return new ActivityEditPreferredPostcodeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_edit_preferred_postcode is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDIAGNOSTICDETAILS: {
          if ("layout/fragment_diagnostic_details_0".equals(tag)) {
            return new FragmentDiagnosticDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_diagnostic_details is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMYHEALTHLISTITEM: {
          if ("layout/fragment_my_health_list_item_0".equals(tag)) {
            return new FragmentMyHealthListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_my_health_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPRESCRIPTIONDETAILS: {
          if ("layout/fragment_prescription_details_0".equals(tag)) {
            return new FragmentPrescriptionDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_prescription_details is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPRESCRIPTIONSDELIVERY: {
          if ("layout/fragment_prescriptions_delivery_0".equals(tag)) {
            return new FragmentPrescriptionsDeliveryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_prescriptions_delivery is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPRESCRIPTIONSDELIVERYCONFIRMATION: {
          if ("layout/fragment_prescriptions_delivery_confirmation_0".equals(tag)) {
            return new FragmentPrescriptionsDeliveryConfirmationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_prescriptions_delivery_confirmation is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPRESCRIPTIONSREVIEWORDER: {
          if ("layout/fragment_prescriptions_review_order_0".equals(tag)) {
            return new FragmentPrescriptionsReviewOrderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_prescriptions_review_order is invalid. Received: " + tag);
        }
        case  LAYOUT_SPECIALISTREVIEWNOTESFRAGMENT: {
          if ("layout/specialist_review_notes_fragment_0".equals(tag)) {
            return new SpecialistReviewNotesFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for specialist_review_notes_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_TESTDEVICEFRAGMENT: {
          if ("layout/test_device_fragment_0".equals(tag)) {
            return new TestDeviceFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for test_device_fragment is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout ids missing from the table, since every known id either returns a
    // binding or throws above.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before the lookup, so views[0] below always exists.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first root view's tag is checked; with no case labels in the switch, a known
      // layout whose first view is tagged still ends at return null.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag maps to 0, the same value returned for an unknown tag, so callers cannot tell the
    // two apart; for example "layout/test_device_fragment_0" returns
    // R.layout.test_device_fragment.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null check keeps a missing entry from being unboxed, which would throw
    // NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an id without an entry, so any id other than 0, 1 or 2
    // gives null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Builds a fresh one-element list on each call, holding a new instance of the data binding
    // library's base adapters mapper.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  public static class InnerBrLookup {
    /**
     * Ids 1 and 2 are separate entries whose names differ only in letter case.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(3);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "viewModel");
      sKeys.put(2, "viewmodel");
    }

    /**
     * The private constructor stops this holder of static data from being instantiated.
     */
    private InnerBrLookup() {}
  }

  public static class InnerLayoutIdLookup {
    /**
     * Keys must match, character for character, the literals compared in getDataBinder, because
     * getLayoutId and getDataBinder together translate between a tag and its layout.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(10);

    static {
      sKeys.put("layout/activity_consultation_0", R.layout.activity_consultation);
      sKeys.put("layout/activity_edit_preferred_postcode_0", R.layout.activity_edit_preferred_postcode);
      sKeys.put("layout/fragment_diagnostic_details_0", R.layout.fragment_diagnostic_details);
      sKeys.put("layout/fragment_my_health_list_item_0", R.layout.fragment_my_health_list_item);
      sKeys.put("layout/fragment_prescription_details_0", R.layout.fragment_prescription_details);
      sKeys.put("layout/fragment_prescriptions_delivery_0", R.layout.fragment_prescriptions_delivery);
      sKeys.put("layout/fragment_prescriptions_delivery_confirmation_0", R.layout.fragment_prescriptions_delivery_confirmation);
      sKeys.put("layout/fragment_prescriptions_review_order_0", R.layout.fragment_prescriptions_review_order);
      sKeys.put("layout/specialist_review_notes_fragment_0", R.layout.specialist_review_notes_fragment);
      sKeys.put("layout/test_device_fragment_0", R.layout.test_device_fragment);
    }

    /**
     * The private constructor keeps this lookup usable only through its static map.
     */
    private InnerLayoutIdLookup() {}
  }
}
