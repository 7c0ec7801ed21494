package co.com.quavino.player.utils.validator;

import android.widget.EditText;

import co.com.quavino.player.R;

/**
 * A field that must hold some text once outer spaces are trimmed.
 */
public class EditTextRequiredInputValidator {

    private final EditText editText;

    public EditTextRequiredInputValidator(EditText editText) {
        this.editText = editText;
    }

    /**
     * Shows the required-field error on the field when it is empty, and clears it otherwise.
     */
    public boolean isInValid() {
        if (editText.getText().toString().trim().isEmpty()) {
            editText.setError(editText.getContext().getString(R.string.error_required_field));
            return true;
        }
        editText.setError(null);
        return false;
    }
}
