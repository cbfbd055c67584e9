/*
 * Keeps the first and last frames of an overlong trace and drops the middle, so the result has
 * exactly limit frames.
 */
package app.trace;

public class HeadTailStackTraceTrimmer implements StackTraceTrimmer {

    private final int limit;

    public HeadTailStackTraceTrimmer(int limit) {
        this.limit = limit;
    }

    @Override
    public StackTraceElement[] trim(StackTraceElement[] elements) {
        if (elements.length <= limit) return elements;

        // The tail gets the rounded-down half: a limit of 5 on 10 frames keeps frames 0 to 2 and 8
        // to 9.
        int tailCount = limit / 2;
        int headCount = limit - tailCount;

        StackTraceElement[] result = new StackTraceElement[limit];
        System.arraycopy(elements, 0, result, 0, headCount);
        System.arraycopy(elements, elements.length - tailCount, result, headCount, tailCount);

        return result;
    }
}
