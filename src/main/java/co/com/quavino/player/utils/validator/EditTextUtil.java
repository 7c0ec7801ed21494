package co.com.quavino.player.utils.validator;

public class EditTextUtil {

    /**
     * True when the field fails its check; the error is then shown on the field.
     */
    public static boolean isInValid(EditTextRequiredInputValidator validator) {
        return validator.isInValid();
    }
}
