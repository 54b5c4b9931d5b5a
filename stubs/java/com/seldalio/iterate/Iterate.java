// Stand-in for the in-app survey SDK entry point (not served). Each event goes to the survey service
// with the user's traits; when the service answers with a survey for it, the survey's prompt is shown
// over the screen (prompt_view), and its button opens the survey page (survey_view). The service is
// the backend named by the "syrolio.backend.url" property; without it the event is only kept here.
package com.seldalio.iterate;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.seldalio.iterate.databinding.PromptViewBinding;
import com.seldalio.iterate.databinding.SurveyViewBinding;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public final class Iterate {

    static final String SERVICE_PROPERTY = "syrolio.backend.url";
    static final String PROMPT_TAG = "iterate_prompt";

    private static final Map<String, Object> userTraits = new HashMap<>();
    private static String lastEventName;

    private Iterate() {
    }

    public static synchronized void sendEvent(String eventName, FragmentManager fragmentManager) {
        lastEventName = eventName;
        String service = System.getProperty(SERVICE_PROPERTY);
        if (service == null || service.isEmpty()) {
            return;
        }
        JSONObject body = new JSONObject();
        try {
            body.put("event", eventName).put("user", new JSONObject(userTraits));
        } catch (org.json.JSONException e) {
            return;
        }
        new Thread(() -> {
            JSONObject answer = post(service + "/iterate/events/track", body);
            JSONObject survey = answer == null ? null : answer.optJSONObject("survey");
            if (survey != null) {
                new Handler(Looper.getMainLooper()).post(() -> showPrompt(service, survey, fragmentManager));
            }
        }, "iterate-event").start();
    }

    /** The last event that the app sent, or null. */
    public static synchronized String lastEventName() {
        return lastEventName;
    }

    public static synchronized void identify(Map<String, ?> traits) {
        userTraits.putAll(traits);
    }

    private static void showPrompt(String service, JSONObject survey, FragmentManager fragmentManager) {
        if (fragmentManager.isDestroyed() || fragmentManager.isStateSaved()
                || fragmentManager.findFragmentByTag(PROMPT_TAG) != null) {
            return;
        }
        Bundle args = new Bundle();
        args.putString("prompt", survey.optString("prompt"));
        args.putString("button", survey.optString("button"));
        args.putString("url", service + "/iterate/surveys/" + survey.optString("id"));
        SurveyDialog dialog = new SurveyDialog();
        dialog.setArguments(args);
        dialog.show(fragmentManager, PROMPT_TAG);
    }

    private static JSONObject post(String url, JSONObject body) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
            if (connection.getResponseCode() / 100 != 2) {
                return null;
            }
            ByteArrayOutputStream text = new ByteArrayOutputStream();
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    text.write(buffer, 0, n);
                }
            }
            return new JSONObject(text.toString("UTF-8"));
        } catch (Exception e) {
            return null;
        }
    }

    /** The survey's prompt; its button swaps in the survey page, its close button dismisses it. */
    public static final class SurveyDialog extends DialogFragment {

        @Nullable
        @Override
        public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                                 @Nullable Bundle savedInstanceState) {
            Bundle args = requireArguments();
            FrameLayout frame = new FrameLayout(inflater.getContext());
            PromptViewBinding prompt = PromptViewBinding.inflate(inflater, frame, true);
            prompt.txtPrompt.setText(args.getString("prompt"));
            prompt.btnPrompt.setText(args.getString("button"));
            prompt.btnClose.setOnClickListener(view -> dismiss());
            prompt.btnPrompt.setOnClickListener(view -> {
                frame.removeAllViews();
                SurveyViewBinding survey = SurveyViewBinding.inflate(inflater, frame, true);
                survey.progressBar.setVisibility(View.GONE);
                survey.webview.loadUrl(args.getString("url"));
            });
            return frame;
        }

        @Override
        public void onStart() {
            super.onStart();
            // The prompt spans the screen's width, as a bottom sheet does.
            if (getDialog() != null && getDialog().getWindow() != null) {
                getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        }
    }
}
