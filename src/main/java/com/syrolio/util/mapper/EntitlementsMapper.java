package com.syrolio.util.mapper;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.StringRes;

import com.syrolio.webservice.entities.DcaEntitlementType;

import org.androidannotations.annotations.EBean;

import java.util.Locale;

/**
 * Shows one entitlement of the plan on its text view.
 */
@EBean
public class EntitlementsMapper {

    public interface EntitlementFunction {
        void bindEntitlement(int used, int cap, TextView textView, @StringRes int label);
    }

    /**
     * An available entitlement shows its label with "used/cap" when it has a cap; one the plan does
     * not include is hidden.
     */
    public EntitlementFunction getEntitlementFunction(DcaEntitlementType type) {
        if (type == DcaEntitlementType.Available) {
            return (used, cap, textView, label) -> {
                String text = textView.getContext().getString(label);
                textView.setText(cap > 0 ? String.format(Locale.UK, "%s: %d/%d", text, used, cap) : text);
                textView.setVisibility(View.VISIBLE);
            };
        }
        return (used, cap, textView, label) -> textView.setVisibility(View.GONE);
    }
}
