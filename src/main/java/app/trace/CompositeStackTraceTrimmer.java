/*
 * Shortens a stack trace to at most maxFrames frames by trying the given trimmers in order until
 * one result fits. Any result still too long is then cut by a head-and-tail trimmer with the same
 * limit.
 */
package app.trace;

public class CompositeStackTraceTrimmer implements StackTraceTrimmer {

    private final int maxFrames;
    private final StackTraceTrimmer[] trimmers;
    private final HeadTailStackTraceTrimmer headTailTrimmer;

    public CompositeStackTraceTrimmer(int maxFrames, StackTraceTrimmer... trimmers) {
        this.maxFrames = maxFrames;
        this.trimmers = trimmers;
        headTailTrimmer = new HeadTailStackTraceTrimmer(maxFrames);
    }

    @Override
    public StackTraceElement[] trim(StackTraceElement[] elements) {
        // A trace already within the limit is returned as the same array.
        if (elements.length <= maxFrames) return elements;

        StackTraceElement[] result = elements;
        for (StackTraceTrimmer trimmer : trimmers) {
            if (result.length <= maxFrames) break;
            result = trimmer.trim(elements);
        }

        if (result.length <= maxFrames) {
            return result;
        } else {
            return headTailTrimmer.trim(result);
        }
    }
}
