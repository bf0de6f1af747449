package eu.ralravik.javalib.utils.filter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Filters a collection by rules added one by one: build() keeps, in their order, the items that
 * pass every rule. With no rule every item passes.
 */
public class CollectionFilterBuilder<T> {

    private final Collection<? extends T> items;
    private final List<FilterRule<T>> rules = new ArrayList<>();

    public CollectionFilterBuilder(Collection<? extends T> items) {
        this.items = items;
    }

    public CollectionFilterBuilder<T> addRule(FilterRule<T> rule) {
        rules.add(rule);
        return this;
    }

    public CollectionFilterBuilder<T> addRule(Collection<FilterRule<T>> rules) {
        this.rules.addAll(rules);
        return this;
    }

    public List<T> build() {
        List<T> result = new ArrayList<>();
        for (T item : items) {
            if (passesAll(item)) {
                result.add(item);
            }
        }
        return result;
    }

    private boolean passesAll(T item) {
        for (FilterRule<T> rule : rules) {
            if (!rule.isPassing(item)) {
                return false;
            }
        }
        return true;
    }
}
