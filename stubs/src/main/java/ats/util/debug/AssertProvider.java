/* Stand-in for the ATS assertion helper: a false condition throws. */
package ats.util.debug;

public final class AssertProvider {
    private AssertProvider() {
    }

    public static void atsAssert(boolean condition) {
        if (!condition) {
            throw new IllegalStateException("ats assert failed at " + TraceProvider.getCurrentStackTrace());
        }
    }
}
