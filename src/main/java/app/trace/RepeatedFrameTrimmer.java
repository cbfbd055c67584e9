/*
 * Removes repetition from stack traces, such as deep recursion. When a block of consecutive frames
 * is immediately followed by a copy of itself, the run is cut to at most maxRepeats consecutive
 * copies.
 */
package app.trace;

import java.util.HashMap;
import java.util.Map;

public class RepeatedFrameTrimmer implements StackTraceTrimmer {

    private final int maxRepeats;

    public RepeatedFrameTrimmer(int maxRepeats) {
        this.maxRepeats = maxRepeats;
    }

    /**
     * Returns true when the block from start1 up to start2 appears again right at start2, and
     * false if that second copy would run past the array's end.
     */
    private static boolean isRepeatAt(StackTraceElement[] array, int start1, int start2) {
        int blockLength = start2 - start1;

        if (start2 + blockLength > array.length) return false;

        for (int i = 0; i < blockLength; ++i) {
            if (!array[start1 + i].equals(array[start2 + i])) {
                return false;
            }
        }

        return true;
    }

    private static StackTraceElement[] removeRepeats(StackTraceElement[] array, int maxRepeats) {
        // indices holds the latest visited position of each frame, so a frame seen before marks
        // where a candidate repeated block begins.
        Map<StackTraceElement, Integer> indices = new HashMap<>();
        StackTraceElement[] result = new StackTraceElement[array.length];

        int resultIndex = 0;
        int repeats = 1;

        int i = 0;

        while (i < array.length) {
            StackTraceElement el = array[i];
            Integer prevIndex = indices.get(el);
            int nextIndex;

            // Example with maxRepeats 2: A B A B A B C keeps A B, copies the first repeat of A B,
            // then skips the next one, giving A B A B C.
            if (prevIndex != null && isRepeatAt(array, prevIndex, i)) {
                int blockLength = i - prevIndex;

                if (repeats < maxRepeats) {
                    System.arraycopy(array, i, result, resultIndex, blockLength);
                    resultIndex += blockLength;
                    ++repeats;
                }

                // skip over the repeated block
                nextIndex = i + blockLength;

            } else {
                result[resultIndex] = array[i];
                ++resultIndex;

                repeats = 1;
                nextIndex = i + 1;
            }

            indices.put(el, i);
            i = nextIndex;
        }

        StackTraceElement[] cleaned = new StackTraceElement[resultIndex];
        System.arraycopy(result, 0, cleaned, 0, resultIndex);

        return cleaned;
    }

    @Override
    public StackTraceElement[] trim(StackTraceElement[] elements) {
        StackTraceElement[] result = removeRepeats(elements, maxRepeats);
        // The input is returned when nothing was removed.
        if (result.length < elements.length) {
            return result;
        } else {
            return elements;
        }
    }
}
