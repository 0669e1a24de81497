/*
 * Attaches itself to an edit text as its text watcher and to the action icon as its click
 * listener. The alert icon starts hidden; showAlert reveals it and focuses the field, and a later
 * text change hides it again. A click on the action icon switches between hidden and visible
 * password input, or clears the text when the field is neither.
 */
package app.maintenance.view;

import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

/**
 * A text field with a side icon (clears the text, or shows and hides a password) and an alert
 * icon that marks a refused value until the text changes.
 */
public class InputField implements TextWatcher, View.OnClickListener {

    public final EditText editText;
    public final ImageView actionIcon;
    public final ImageView alertIcon;

    public InputField(EditText editText, ImageView actionIcon, ImageView alertIcon) {
        this.editText = editText;
        this.actionIcon = actionIcon;
        this.alertIcon = alertIcon;
        editText.addTextChangedListener(this);
        if (actionIcon != null) {
            actionIcon.setOnClickListener(this);
        }
        if (alertIcon != null) {
            alertIcon.setVisibility(View.GONE);
        }
    }

    public Editable getText() {
        return editText.getText();
    }

    public void setInputType(int type) {
        editText.setInputType(type);
    }

    /**
     * Compares only the variation bits, so TYPE_CLASS_TEXT | TYPE_TEXT_VARIATION_PASSWORD gives
     * true, while a visible-password or plain text field gives false.
     */
    public boolean isPassword() {
        return (editText.getInputType() & InputType.TYPE_MASK_VARIATION) == InputType.TYPE_TEXT_VARIATION_PASSWORD;
    }

    public void showAlert() {
        if (alertIcon != null) {
            alertIcon.setVisibility(View.VISIBLE);
        }
        editText.requestFocus();
    }

    public void showError() {
        showAlert();
    }

    @Override
    public void onClick(View v) {
        if (isPassword()) {
            setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        } else if ((editText.getInputType() & InputType.TYPE_MASK_VARIATION) == InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD) {
            setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        } else {
            editText.setText("");
        }
        // Puts the cursor after the last character after either change; after a clear this is
        // position 0.
        editText.setSelection(editText.getText().length());
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    /**
     * Runs on edits, including a clear done by onClick, so a shown alert goes away once the value
     * changes.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (alertIcon != null) {
            alertIcon.setVisibility(View.GONE);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
