package com.syrolio.activities.appointment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import com.syrolio.R;
import android.text.Html;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.syrolio.base.BaseActivity;
import com.syrolio.features.booking.appointmentdetails.ui.adapter.PlanBenefitsAdapter;
import com.syrolio.features.booking.appointmentdetails.ui.model.PlanBenefitData;
import com.syrolio.managers.InMemoryCacheManager;
import com.syrolio.webservice.entities.DcaPlanBenefit;
import java.util.ArrayList;
import java.util.List;

/**
 * Lists the benefits of the plan of the user.
 */
@SuppressLint("Registered")
public class PlanBenefitsActivity extends BaseActivity {


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plan_benefits);
        // The benefits of the plan were cached when the session was stored.
        PlanBenefitsAdapter adapter = new PlanBenefitsAdapter();
        List<PlanBenefitData> rows = new ArrayList<>();
        List<DcaPlanBenefit> benefits = InMemoryCacheManager.getInstance().getBenefits();
        if (benefits != null) {
            for (DcaPlanBenefit benefit : benefits) {
                rows.add(new PlanBenefitData(benefit.getName(), benefit.getText() == null ? ""
                        : Html.fromHtml(benefit.getText(), Html.FROM_HTML_MODE_COMPACT).toString()));
            }
        }
        adapter.setAllItems(rows);
        RecyclerView list = findViewById(R.id.plan_benefits_recycler);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        list.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(@NonNull View view) {
                view.setOnLongClickListener(new PlanBenefitsLongClickListener());
            }

            @Override
            public void onChildViewDetachedFromWindow(@NonNull View view) {
            }
        });
    }

    /**
     * Long clicks on a benefit row are consumed so they do not start text selection.
     */
    public static boolean onBenefitLongClick(View view) {
        return true;
    }
}
