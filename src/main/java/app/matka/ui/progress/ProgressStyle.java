package app.matka.ui.progress;

/**
 * Holds the progress dialog style.
 */
public final class ProgressStyle {
    public static int style;
}
