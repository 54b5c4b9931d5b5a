/*
 * Loads all social history options through the data manager and shows the smoking list when the
 * type is Smoking, or the drinking list for any other type, null included. It returns the tapped
 * row's position together with the type, so the caller can tell which list the index belongs to.
 * The value passed in as "socialHistoryOption" starts checked when it is in the list.
 */
package com.syrolio.activities.medhistory;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.syrolio.base.BaseActivity;
import com.syrolio.managers.UserIndependentDataManager;
import com.syrolio.util.enums.SocialHistoryType;
import com.syrolio.webservice.entities.DcaAllSocialHistoryOptions;
import com.syrolio.webservice.entities.DcaSocialHistoryOption;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Picks the answer for one social history question from the reference options; the chosen
 * option's index is returned as "socialHistoryItemIndex" with the "socialHistoryType".
 */
@SuppressLint("Registered")
public class SelectSocialHistoryItemsActivity extends BaseActivity {

    @Inject
    UserIndependentDataManager uidManager;

    SocialHistoryType socialHistoryType;
    String socialHistoryOption;
    ListView listView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        socialHistoryType = getIntent().getExtras() == null ? null : (SocialHistoryType) getIntent().getExtras().get("socialHistoryType");
        socialHistoryOption = getIntent().getStringExtra("socialHistoryOption");
        listView = new ListView(this);
        listView.setBackgroundColor(0xFFFFFFFF);
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            setResult(RESULT_OK, new Intent().putExtra("socialHistoryItemIndex", position)
                    .putExtra("socialHistoryType", socialHistoryType));
            finish();
        });
        setContentView(listView);
        // A load error shows the general server error and leaves the list empty.
        disposables.add(uidManager.getSocialHistory().subscribe(this::showOptions, error -> showGeneralServerError()));
    }

    private void showOptions(DcaAllSocialHistoryOptions options) {
        List<DcaSocialHistoryOption> shown = socialHistoryType == SocialHistoryType.Smoking
                ? options.getSmokingOptions() : options.getDrinkingOptions();
        List<String> values = new ArrayList<>();
        for (int i = 0; shown != null && i < shown.size(); i++) {
            values.add(shown.get(i).getValue());
        }
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_single_choice, values));
        // With values Never, Former and Current and the option Former, indexOf gives 1 and row 1
        // is checked. An option that is null or missing from the list gives index -1 with checked
        // false.
        listView.setItemChecked(values.indexOf(socialHistoryOption), socialHistoryOption != null && values.contains(socialHistoryOption));
    }
}
