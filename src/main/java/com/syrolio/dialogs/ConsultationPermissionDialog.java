/*
 * Explains why permissions are needed and routes the user's answer to the given PermissionManager.
 * The OK button opens the system settings or asks for the permissions again, depending on the flag
 * fixed at construction. The close control reports a denial. All constructor values are stored
 * before setupViews, because the click handlers read them.
 */
package com.syrolio.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.syrolio.R;
import com.syrolio.managers.FontManager;
import com.syrolio.managers.PermissionManager;
import com.syrolio.util.annotations.ExcludeFromJacocoGeneratedReport;

@ExcludeFromJacocoGeneratedReport
public class ConsultationPermissionDialog extends Dialog {

    private String message;
    PermissionManager permissionManager;
    boolean shouldOpenSettings;
    private Button okButton;
    private ImageButton closeButton;

    public ConsultationPermissionDialog(@NonNull Context context, PermissionManager permissionManager, String message, boolean shouldOpenSettings) {
        super(context, R.style.OverlayDialog);
        this.message = message;
        this.permissionManager = permissionManager;
        this.shouldOpenSettings = shouldOpenSettings;
        setupViews();
    }

    private void setupViews() {
        setContentView(R.layout.dialog_ask_for_permission);
        TextView dialogTitle = findViewById(R.id.title_text_view);
        dialogTitle.setText(R.string.vidyo_permissions_title);
        TextView messageTextView = findViewById(R.id.message_text_view);
        messageTextView.setText(message);
        findViewById(R.id.close_wizard_btn).setOnClickListener(v -> dismiss());
        okButton = this.findViewById(R.id.ok_btn);
        FontManager.setFontStyleByResId(this.okButton, R.string.font_text_highlighted);
        // Dismisses before calling the manager, so the settings screen or permission prompt
        // appears with this overlay already gone.
        okButton.setOnClickListener(view -> {
            dismiss();
            if (shouldOpenSettings){
                this.permissionManager.openSettings();
            }else {
                this.permissionManager.askForPermissions();
            }
        });
        // This is the same view id wired on the earlier line, so this listener replaces the plain
        // dismiss, and a close tap reports a denial as well.
        closeButton = this.findViewById(R.id.close_wizard_btn);
        closeButton.setOnClickListener(view -> {
            this.permissionManager.onPermissionDenied();
            dismiss();
        });
    }
}
