/*
 * Builds the medical history tab from one history object. setMedicalHistory turns five history
 * lists into sections of names. Two fixed rows follow them, for social history and body
 * measurements, so the count is the sections plus two, or zero with no history. Every holder
 * builds its views in code on a vertical LinearLayout. Section titles and entries carry their
 * history type as a tag. The static click handlers read that tag to open the editor or to switch a
 * section between collapsed and expanded. The measurements row also works out the BMI.
 */
package com.syrolio.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.syrolio.R;
import com.syrolio.customcontrols.tags.DcaBmiTag;
import com.syrolio.fragments.tabs.MedicalHistoryFragment;
import com.syrolio.managers.NavigationManager;
import com.syrolio.models.history.MedicalHistoryType;
import com.syrolio.webservice.entities.DcaBodyMeasurementsHistory;
import com.syrolio.webservice.entities.DcaCurrentMedication;
import com.syrolio.webservice.entities.DcaFormulation;
import com.syrolio.webservice.entities.DcaMeasurementSystem;
import com.syrolio.webservice.entities.DcaMedicalHistory;
import com.syrolio.webservice.entities.DcaMedicalHistoryItem;
import com.syrolio.webservice.entities.DcaSocialHistory;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;
import java.util.Set;

/**
 * Sections of the medical history tab: one per history list, then social history and body
 * measurements. A section title opens the editor of that section; tapping its entries shows all of
 * them or only the first few.
 */
public class MedicalHistoryListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View types: the list sections, the past-conditions section with its own holder, and then the
     * two fixed rows.
     */
    private static final int TYPE_ITEMS = 0;
    private static final int TYPE_PAST_CONDITIONS = 1;
    private static final int TYPE_SOCIAL_HISTORY = 2;
    private static final int TYPE_BODY_MEASUREMENTS = 3;
    /**
     * A collapsed section shows at most this many entries.
     */
    private static final int COLLAPSED_ENTRIES = 3;

    private final MedicalHistoryFragment fragment;
    private final List<Section> sections = new ArrayList<>();
    /**
     * The types whose section shows all of its entries. The set is kept across setMedicalHistory
     * calls, so an expanded section stays open when the history is reloaded.
     */
    private final Set<MedicalHistoryType> expandedTypes = EnumSet.noneOf(MedicalHistoryType.class);
    private DcaMedicalHistory medicalHistory;

    public MedicalHistoryListAdapter(MedicalHistoryFragment fragment) {
        this.fragment = fragment;
    }

    public void setMedicalHistory(DcaMedicalHistory history) {
        medicalHistory = history;
        // Sections are rebuilt from scratch in a fixed order. onSecondaryViewClicked refreshes the
        // row at the type's ordinal, so it redraws the right section only where that ordinal
        // equals the section's place in this list.
        sections.clear();
        // With null history, no sections are built and getItemCount reports zero, so the fixed
        // rows are never bound against a missing history.
        if (history != null) {
            sections.add(new Section(MedicalHistoryType.CURRENT_CONDITIONS, names(history.getCurrentMedicalConditions())));
            sections.add(new Section(MedicalHistoryType.PAST_CONDITIONS, names(history.getPastMedicalConditions())));
            sections.add(new Section(MedicalHistoryType.CURRENT_MEDICATION, medicationNames(history.getCurrentMedications())));
            sections.add(new Section(MedicalHistoryType.ALLERGIES, names(history.getAllergies())));
            sections.add(new Section(MedicalHistoryType.FAMILY_HISTORY, names(history.getFamilyHistory())));
        }
        notifyDataSetChanged();
    }

    private String patientId() {
        // Null while no history is set, and passed on to the editors as it is.
        return medicalHistory == null ? null : medicalHistory.getPatientId();
    }

    /** The title of a section: opens the editor of the section type the view carries. */
    public static void onPrimaryViewClicked(MedicalHistoryListAdapter adapter, View view) {
        // The view's tag, set in ItemViewHolder.bind, names the section to edit.
        NavigationManager.openMedHistoryEditActivity(view.getContext(), adapter.fragment,
                (MedicalHistoryType) view.getTag(), adapter.patientId());
    }

    /** The entries of a section: switches between all entries and the first few. */
    public static void onSecondaryViewClicked(MedicalHistoryListAdapter adapter, View view) {
        MedicalHistoryType type = (MedicalHistoryType) view.getTag();
        // Presence in the set means expanded, so a successful remove collapses the section and a
        // failed one leads to the add that expands it.
        if (!adapter.expandedTypes.remove(type)) {
            adapter.expandedTypes.add(type);
        }
        adapter.notifyItemChanged(type.ordinal());
    }

    /**
     * Always opens the past conditions editor, reaching the adapter through the holder instead of
     * a view tag.
     */
    public static void onPastConditionsClicked(PastConditionsSectionViewHolder holder, View view) {
        NavigationManager.openMedHistoryEditActivity(view.getContext(), holder.adapter.fragment,
                MedicalHistoryType.PAST_CONDITIONS, holder.adapter.patientId());
    }

    @Override
    public int getItemCount() {
        // Example: with history set, the five sections plus the social history and measurements
        // rows give seven rows.
        return medicalHistory == null ? 0 : sections.size() + 2;
    }

    @Override
    public int getItemViewType(int position) {
        // The two fixed rows follow the sections, at positions 5 and 6 once history is set; every
        // earlier position is a section.
        if (position == sections.size()) return TYPE_SOCIAL_HISTORY;
        if (position == sections.size() + 1) return TYPE_BODY_MEASUREMENTS;
        return sections.get(position).type == MedicalHistoryType.PAST_CONDITIONS ? TYPE_PAST_CONDITIONS : TYPE_ITEMS;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Each holder gets a fresh vertical root that fills the width, and the holder adds its own
        // children to it.
        LinearLayout root = new LinearLayout(parent.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        switch (viewType) {
            case TYPE_SOCIAL_HISTORY:
                return new SocialHistorySectionViewHolder(root);
            case TYPE_BODY_MEASUREMENTS:
                return new BodyMeasurementsSectionViewHolder(root);
            // This holder extends ItemViewHolder, so it binds like the other sections but also
            // keeps the adapter for its own title click.
            case TYPE_PAST_CONDITIONS:
                return new PastConditionsSectionViewHolder(root, this);
            default:
                return new ItemViewHolder(root);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Binding only happens while history is set, since getItemCount is zero otherwise, so
        // medicalHistory is not null below.
        String patientId = patientId();
        if (holder instanceof SocialHistorySectionViewHolder) {
            ((SocialHistorySectionViewHolder) holder).bind(medicalHistory.getSocialHistory(), fragment, patientId);
        } else if (holder instanceof BodyMeasurementsSectionViewHolder) {
            ((BodyMeasurementsSectionViewHolder) holder).bind(medicalHistory.getBodyMeasurements(), fragment, patientId);
        } else {
            // Any holder that is not one of the two fixed kinds is an ItemViewHolder for a section
            // row.
            Section section = sections.get(position);
            ItemViewHolder itemHolder = (ItemViewHolder) holder;
            boolean expanded = expandedTypes.contains(section.type);
            // Example: five allergies, collapsed, show the first three; expanded, or with three or
            // fewer entries, they all show. subList is a view of the section's list, not a copy.
            List<String> shown = expanded || section.names.size() <= COLLAPSED_ENTRIES
                    ? section.names : section.names.subList(0, COLLAPSED_ENTRIES);
            itemHolder.bind(section.type, shown);
            // The past-conditions holder is also an ItemViewHolder, so this test picks its own
            // title listener.
            if (holder instanceof PastConditionsSectionViewHolder) {
                itemHolder.titleView.setOnClickListener(new ViewClickDispatcher(holder, 0));
            } else {
                itemHolder.titleView.setOnClickListener(new MedicalHistoryClickListener(this, 0));
            }
            // The tap lands on the entries layout, and its tag tells the handler which section to
            // toggle.
            itemHolder.entriesLayout.setOnClickListener(new MedicalHistoryClickListener(this, 1));
        }
    }

    private static List<String> names(List<DcaMedicalHistoryItem> items) {
        List<String> names = new ArrayList<>();
        if (items != null) {
            // A null source list gives an empty section rather than an error.
            for (DcaMedicalHistoryItem item : items) names.add(item.getName());
        }
        return names;
    }

    private static List<String> medicationNames(List<DcaCurrentMedication> medications) {
        List<String> names = new ArrayList<>();
        if (medications != null) {
            for (DcaCurrentMedication medication : medications) {
                // The dosage is appended after a space when present. Example: "Aspirin" with "75
                // mg" gives "Aspirin 75 mg"; with no dosage, just "Aspirin".
                names.add(medication.getDosage() == null ? medication.getName() : medication.getName() + " " + medication.getDosage());
            }
        }
        return names;
    }

    /**
     * One history list as display names, together with its type; the names are kept whole and cut
     * to the collapsed count only at bind time.
     */
    private static final class Section {
        final MedicalHistoryType type;
        final List<String> names;

        Section(MedicalHistoryType type, List<String> names) {
            this.type = type;
            this.names = names;
        }
    }

    /**
     * Holder for a list section: a title above a vertical layout of entry rows, both made in code.
     */
    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        final TextView titleView;
        final LinearLayout entriesLayout;

        ItemViewHolder(@NonNull LinearLayout root) {
            super(root);
            titleView = new TextView(root.getContext());
            entriesLayout = new LinearLayout(root.getContext());
            entriesLayout.setOrientation(LinearLayout.VERTICAL);
            root.addView(titleView);
            root.addView(entriesLayout);
        }

        void bind(MedicalHistoryType type, List<String> entries) {
            // The title is the enum name with underscores turned into spaces. Example:
            // PAST_CONDITIONS shows as "PAST CONDITIONS".
            titleView.setText(type.name().replace('_', ' '));
            // Both views carry the type, so the static click handlers know which section was
            // tapped.
            titleView.setTag(type);
            entriesLayout.setTag(type);
            // Old entry rows are cleared first, since the holder may have shown another section or
            // another expanded state.
            entriesLayout.removeAllViews();
            for (String entry : entries) {
                TextView entryView = new TextView(entriesLayout.getContext());
                entryView.setText(entry);
                entriesLayout.addView(entryView);
            }
        }

        /** A medication's formulation tag shows that formulation's details. */
        public static void onFormulationTagTapped(ItemViewHolder holder, DcaFormulation formulation, String tag) {
            // The holder's context is cast to FragmentActivity, so the row must sit inside one.
            NavigationManager.openMedicationDialogFragment((FragmentActivity) holder.itemView.getContext(), formulation);
        }
    }

    public static class PastConditionsSectionViewHolder extends ItemViewHolder {
        /**
         * Kept so that onPastConditionsClicked can reach the fragment and the patient id.
         */
        final MedicalHistoryListAdapter adapter;

        PastConditionsSectionViewHolder(@NonNull LinearLayout root, MedicalHistoryListAdapter adapter) {
            super(root);
            this.adapter = adapter;
        }
    }

    /**
     * Holder for the social history row: the title, then the smoking and drinking answers on
     * separate lines.
     */
    public static class SocialHistorySectionViewHolder extends RecyclerView.ViewHolder {
        final TextView textView;

        SocialHistorySectionViewHolder(@NonNull LinearLayout root) {
            super(root);
            textView = new TextView(root.getContext());
            root.addView(textView);
        }

        void bind(DcaSocialHistory socialHistory, MedicalHistoryFragment fragment, String patientId) {
            String title = textView.getContext().getString(R.string.med_history_social_history);
            // Without social history only the title shows; a missing answer leaves an empty line.
            textView.setText(socialHistory == null ? title
                    : title + "\n" + nonNull(socialHistory.getSmoking()) + "\n" + nonNull(socialHistory.getDrinking()));
            // The holder, fragment and patient id go with the listener, so a tap opens the editor
            // for the patient bound last.
            textView.setOnClickListener(new HolderClickListener(this, fragment, patientId, 1));
        }

        public static void onSocialHistoryClicked(SocialHistorySectionViewHolder holder, MedicalHistoryFragment fragment, String patientId, View view) {
            NavigationManager.openSocialHistoryActivity(view.getContext(), fragment, patientId);
        }
    }

    /**
     * Holder for the measurements row: height and weight text above a BMI tag that stays hidden
     * unless a BMI can be worked out.
     */
    public static class BodyMeasurementsSectionViewHolder extends RecyclerView.ViewHolder {
        final TextView measurementsView;
        final DcaBmiTag bmiTag;

        BodyMeasurementsSectionViewHolder(@NonNull LinearLayout root) {
            super(root);
            measurementsView = new TextView(root.getContext());
            root.addView(measurementsView);
            // The anonymous subclass replaces setBmi so that the tag text comes from getText with
            // the BMI unit resource.
            bmiTag = new DcaBmiTag(root.getContext()) {
                @Override
                public void setBmi(float bmi) {
                    setupTagText(getText(bmi, R.string.med_history_bmi_unit));
                }
            };
            bmiTag.setListener(new SlotMembershipFunction(this));
            root.addView(bmiTag);
        }

        void bind(DcaBodyMeasurementsHistory measurements, MedicalHistoryFragment fragment, String patientId) {
            StringBuilder text = new StringBuilder();
            // The height line ends with a newline so that weight follows on the next line. A
            // missing height leaves only the weight.
            if (measurements != null && measurements.hasHeight()) {
                text.append(measurementsView.getContext().getString(R.string.med_history_height))
                        .append(' ').append(measurements.getHeight().getValue()).append('\n');
            }
            if (measurements != null && measurements.hasWeight()) {
                text.append(measurementsView.getContext().getString(R.string.med_history_weight))
                        .append(' ').append(measurements.getWeight().getValue());
            }
            measurementsView.setText(text);
            measurementsView.setOnClickListener(new HolderClickListener(this, fragment, patientId, 0));
            // The BMI from the height (centimetres or inches) and the weight (kilograms or pounds).
            boolean bmiKnown = measurements != null && measurements.hasHeight() && measurements.hasWeight() && measurements.getHeight().getValue() > 0;
            // The height-above-zero test keeps the division below from dividing by zero. A zero
            // weight is still allowed and gives a BMI of 0.
            if (bmiKnown) {
                // Centimetres times 0.01, or inches times 0.0254, give metres; any system other
                // than Metric is taken as inches, and likewise as pounds for weight.
                float metres = measurements.getHeight().getValue() * (measurements.getHeight().getMeasurementSystem() == DcaMeasurementSystem.Metric ? 0.01f : 0.0254f);
                float kilograms = measurements.getWeight().getValue() * (measurements.getWeight().getMeasurementSystem() == DcaMeasurementSystem.Metric ? 1f : 0.45359237f);
                // Rounded to one decimal. Example: 180 cm and 81 kg give 1.8 m and 81 / 3.24 =
                // 25.0. 70 in and 154 lb give 1.778 m and about 69.85 kg, so 69.85 / 3.161 ≈ 22.1.
                bmiTag.setBmi(Math.round(kilograms / (metres * metres) * 10) / 10f);
            }
            // Visibility is set on every bind, so a recycled row hides the tag when the new data
            // cannot give a BMI.
            bmiTag.setVisibility(bmiKnown ? View.VISIBLE : View.GONE);
        }

        public static void onMeasurementClicked(BodyMeasurementsSectionViewHolder holder, MedicalHistoryFragment fragment, String patientId, View view) {
            NavigationManager.openBodyMeasurementsActivity(view.getContext(), fragment, patientId);
        }

        /** The BMI tag explains how the BMI is read. */
        public static void onMeasurementTagTapped(BodyMeasurementsSectionViewHolder holder, String tag) {
            NavigationManager.openBmiGuideActivity(holder.itemView.getContext());
        }
    }

    /**
     * Turns a missing answer into an empty string so that the concatenated text never shows
     * "null".
     */
    private static String nonNull(String value) {
        return value == null ? "" : value;
    }
}
