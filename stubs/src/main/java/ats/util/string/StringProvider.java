/* Stand-in for the ATS string helper: a class name without its package. */
package ats.util.string;

public final class StringProvider {
    private StringProvider() {
    }

    public static String getShortClassName(String className) {
        return className == null ? null : className.substring(className.lastIndexOf('.') + 1);
    }
}
