package helpers;

/**
 * String building shared by the article pages.
 */
public final class TextHelpers {

    /** Appends two parts and returns the whole text. */
    public static String appendAndBuild(StringBuilder builder, String first, String second) {
        return builder.append(first).append(second).toString();
    }
}
