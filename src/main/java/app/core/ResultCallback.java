package app.core;

/**
 * Result of a dialog: the chosen value and its display text, or a cancel.
 */
public interface ResultCallback {
    void onSuccess(String value, String label);

    void onCancel();
}
