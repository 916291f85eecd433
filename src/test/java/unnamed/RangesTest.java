/*
 * Pins the emptiness, containment, equality, hashing and iteration rules of IntRange, CharRange,
 * FloatRange and DoubleRange. A range is empty when its start passes its end or, for the floating
 * ones, when a bound is NaN. Bounds are inclusive, and all empty ranges of a type are equal to
 * each other.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class RangesTest {

    @Test
    public void rangeIsEmptyWhenStartPassesEnd() {
        assertTrue(new IntRange(1, 0).isEmpty());
        // Start equal to end is a one-element range, not an empty one.
        assertFalse(new IntRange(1, 1).isEmpty());
        assertFalse(new IntRange(1, 0).contains(1));
        assertTrue(new CharRange('b', 'a').isEmpty());
        assertTrue(new FloatRange(1f, 0f).isEmpty());
        assertFalse(new FloatRange(1f, 1f).isEmpty());
        assertTrue(new DoubleRange(2.0, 1.0).isEmpty());
    }

    @Test
    public void nanBoundMakesFloatingRangeEmpty() {
        // Any comparison with NaN is false, which fits a NaN bound leaving nothing inside the
        // range and NaN never being contained.
        assertTrue(new FloatRange(0f, Float.NaN).isEmpty());
        assertTrue(new DoubleRange(Double.NaN, 1.0).isEmpty());
        assertFalse(new DoubleRange(0.0, 1.0).contains(Double.NaN));
    }

    @Test
    public void boundsAreInclusive() {
        IntRange range = new IntRange(2, 5);
        assertTrue(range.contains(2));
        assertTrue(range.contains(5));
        assertFalse(range.contains(6));
        assertTrue(new CharRange('a', 'c').contains('c'));
        assertTrue(new FloatRange(0f, 1f).contains(1f));
    }

    @Test
    public void allEmptyRangesAreEqual() {
        assertEquals(IntRange.Companion.getEMPTY(), new IntRange(3, 1));
        // An empty IntRange hashes to -1 whatever its bounds.
        assertEquals(-1, new IntRange(3, 1).hashCode());
        assertEquals(CharRange.Companion.getEMPTY(), new CharRange('z', 'a'));
        assertEquals(new FloatRange(2f, 1f), new FloatRange(5f, 0f));
        assertEquals(new FloatRange(2f, 1f).hashCode(), new FloatRange(5f, 0f).hashCode());
        assertEquals(new DoubleRange(2.0, 1.0), new DoubleRange(Double.NaN, 0.0));
    }

    @Test
    public void nonEmptyRangesAreEqualByBounds() {
        assertEquals(new IntRange(2, 5), new IntRange(2, 5));
        // 67 is 31 × 2 + 5, so the hash depends on both first and last.
        assertEquals(67, new IntRange(2, 5).hashCode());
        assertNotEquals(new IntRange(2, 5), new IntRange(2, 6));
        // An empty range never equals a non-empty one, even when their bounds are close.
        assertNotEquals(new IntRange(1, 0), new IntRange(0, 0));
        assertEquals(new CharRange('a', 'c'), new CharRange('a', 'c'));
        assertNotEquals(new DoubleRange(0.0, 1.0), new DoubleRange(0.0, 2.0));
    }

    @Test
    public void rangesIterateFromFirstToLast() {
        List<Integer> ints = new ArrayList<>();
        for (int i : new IntRange(2, 5)) {
            ints.add(i);
        }
        assertEquals(Arrays.asList(2, 3, 4, 5), ints);
        List<Character> chars = new ArrayList<>();
        for (char c : new CharRange('a', 'c')) {
            chars.add(c);
        }
        assertEquals(Arrays.asList('a', 'b', 'c'), chars);
        // Empty ranges yield nothing on iteration.
        assertFalse(new IntRange(1, 0).iterator().hasNext());
        assertFalse(new CharRange('b', 'a').iterator().hasNext());
    }

}
