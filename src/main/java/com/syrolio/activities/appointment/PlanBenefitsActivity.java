/*
 * Shows plan benefits from the in-memory cache, and fetches them only when the cache holds none.
 * The adapter is filled at once from whatever is cached, which may be nothing. It is filled again
 * when the background request returns, and that response is also written back to the cache. rows
 * turns each benefit into its name plus plain text taken from its HTML. Every row view gets a
 * long-click listener when it attaches.
 */
package com.syrolio.activities.appointment;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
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
import com.syrolio.managers.ToastManager;
import com.syrolio.webservice.asynctasks.DcaRequestTask;
import com.syrolio.webservice.base.BaseListener;
import com.syrolio.webservice.managers.DcaTokenManager;
import com.syrolio.webservice.managers.ServerManager;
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
        // Sign-in caches the benefits of the plan; an app started again with its stored session loads them.
        PlanBenefitsAdapter adapter = new PlanBenefitsAdapter();
        // This may be null; both rows and the check below handle that case.
        List<DcaPlanBenefit> benefits = InMemoryCacheManager.getInstance().getBenefits();
        // Fills the list right away, with an empty list while a fetch is pending.
        adapter.setAllItems(rows(benefits));
        if (benefits == null || benefits.isEmpty()) {
            // executeOnExecutor with THREAD_POOL_EXECUTOR runs the task on AsyncTask's shared pool
            // instead of the default serial executor.
            new DcaRequestTask<ArrayList<DcaPlanBenefit>>(new BaseListener<ArrayList<DcaPlanBenefit>>() {
                @Override
                public void onResponse(ArrayList<DcaPlanBenefit> response) {
                    // Caches the response, so a later open after a non-empty result skips this
                    // request.
                    InMemoryCacheManager.getInstance().setBenefits(response);
                    adapter.setAllItems(rows(response));
                }

                @Override
                public void onError(String errorMessage) {
                    // Both a server error and a missing network show the general toast and leave
                    // the list unchanged.
                    ToastManager.showGeneralServerError(PlanBenefitsActivity.this);
                }

                @Override
                public void onNoNetworkError() {
                    ToastManager.showGeneralServerError(PlanBenefitsActivity.this);
                }
            }) {
                @Override
                protected ArrayList<DcaPlanBenefit> load() throws Exception {
                    // Runs on the background thread and asks the server for the benefits whose ids
                    // the token manager holds.
                    return ServerManager.getInstance().getPolicyBenefits(DcaTokenManager.getInstance().getPlanBenefitIds());
                }
            }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
        RecyclerView list = findViewById(R.id.plan_benefits_recycler);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        // The long-click listener is set on each row as it attaches, not in the adapter. A
        // recycled view gets a fresh listener each time it reattaches.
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
     * Null input gives an empty list. A null text becomes "", and any other text is parsed as HTML
     * in compact mode and reduced to plain text. For example, "<b>Physio</b> cover" becomes
     * "Physio cover".
     */
    private static List<PlanBenefitData> rows(List<DcaPlanBenefit> benefits) {
        List<PlanBenefitData> rows = new ArrayList<>();
        if (benefits != null) {
            for (DcaPlanBenefit benefit : benefits) {
                rows.add(new PlanBenefitData(benefit.getName(), benefit.getText() == null ? ""
                        : Html.fromHtml(benefit.getText(), Html.FROM_HTML_MODE_COMPACT).toString()));
            }
        }
        return rows;
    }

    /**
     * Long clicks on a benefit row are consumed so they do not start text selection.
     */
    public static boolean onBenefitLongClick(View view) {
        return true;
    }
}
