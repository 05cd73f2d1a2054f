/* Stand-in for the ATS stack-trace helper: the caller's stack as text. */
package ats.util.debug;

public final class TraceProvider {
    private TraceProvider() {
    }

    public static String getCurrentStackTrace() {
        StringBuilder sb = new StringBuilder();
        StackTraceElement[] stack = Thread.currentThread().getStackTrace();
        for (int i = 2; i < stack.length; i++) {
            sb.append(stack[i]).append('\n');
        }
        return sb.toString();
    }
}
