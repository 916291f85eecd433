/*
 * Checks the ordering rules of the comparators in this package by sorting small string lists and
 * comparing them with the expected order.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import org.junit.Test;

public class ComparatorsTest {

    /**
     * The primary key in most tests: strings of equal length tie, and the tie goes to the second
     * comparator.
     */
    private static final Comparator<String> BY_LENGTH = Comparator.comparingInt(String::length);

    @SafeVarargs
    private static <T> List<T> sorted(Comparator<? super T> comparator, T... items) {
        List<T> list = new ArrayList<>(Arrays.asList(items));
        // List.sort is stable, so elements that compare equal keep their input order, which the
        // longest-first case relies on.
        list.sort(comparator);
        return list;
    }

    @Test
    public void chainedComparatorBreaksTiesInReverseSecondaryOrder() {
        ChainedComparator<String> comparator =
                new ChainedComparator<>(BY_LENGTH, Comparator.<String>naturalOrder());
        // Within each length the tie-break runs against natural order: c before a, bb before aa.
        assertEquals(Arrays.asList("c", "a", "bb", "aa"), sorted(comparator, "bb", "a", "aa", "c"));
    }

    @Test
    public void thenComparatorBreaksTiesInSecondaryOrder() {
        ThenComparator<String> comparator =
                new ThenComparator<>(BY_LENGTH, Comparator.<String>naturalOrder());
        // Same input with a natural tie-break: a before c, aa before bb.
        assertEquals(Arrays.asList("a", "c", "aa", "bb"), sorted(comparator, "bb", "a", "aa", "c"));
    }

    @Test
    public void nullsGoFirstOrLast() {
        Comparator<String> natural = Comparator.naturalOrder();
        assertEquals(Arrays.asList(null, null, "a", "b"),
                sorted(new NullsFirstComparator<>(natural), "b", null, "a", null));
        assertEquals(Arrays.asList("a", "b", null, null),
                sorted(new NullsLastComparator<>(natural), "b", null, "a", null));
        assertEquals(0, new NullsFirstComparator<>(natural).compare(null, null));
        assertEquals(0, new NullsLastComparator<>(natural).compare(null, null));
    }

    @Test
    public void selectorComparators() {
        ReversedSelectorComparator<String, Integer> longestFirst =
                new ReversedSelectorComparator<>(Comparator.<Integer>naturalOrder(), String::length);
        // ccc leads; a and b tie on length and keep their input order.
        assertEquals(Arrays.asList("ccc", "a", "b"), sorted(longestFirst, "a", "ccc", "b"));

        ThenBySelectorComparator<String, Character> lengthThenLastChar =
                new ThenBySelectorComparator<>(BY_LENGTH, s -> s.charAt(s.length() - 1));
        // b is shortest; of the length-2 strings, ba ends in a and ab in b, so ba comes first.
        assertEquals(Arrays.asList("b", "ba", "ab"), sorted(lengthThenLastChar, "ab", "b", "ba"));
    }

}
