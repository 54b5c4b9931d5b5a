package app.core.picker;

/**
 * One entry of a picker list: the text shown, whether it can be chosen, and an optional value the
 * entry stands for.
 */
public class SendableValue {

    private final String text;
    public final boolean enabled;
    public final Object value;

    public SendableValue(String text, boolean enabled, Object value) {
        this.text = text;
        this.enabled = enabled;
        this.value = value;
    }

    public String getText() {
        return text;
    }
}
