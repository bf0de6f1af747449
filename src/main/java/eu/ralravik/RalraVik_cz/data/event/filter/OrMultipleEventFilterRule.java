package eu.ralravik.RalraVik_cz.data.event.filter;

import eu.ralravik.RalraVik_cz.data.EventEntity;
import eu.ralravik.javalib.utils.filter.FilterRule;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Filter rule for checking if one of multiple filter rules match
 */
public final class OrMultipleEventFilterRule implements FilterRule<EventEntity> {
    private List<FilterRule<EventEntity>> filterRules;

    /**
     * Comparing if one of filter rules in list match
     * @param filterRules {@link List<FilterRule>}
     */
    public OrMultipleEventFilterRule(List<FilterRule<EventEntity>> filterRules) {
        // The list is copied, so later changes to the caller's list do not affect this rule.
        this.filterRules = new ArrayList<>(filterRules);
    }

    /**
     * Comparing if one of filter rules in list match
     * @param filterRules {@link FilterRule}
     */
    public OrMultipleEventFilterRule(FilterRule<EventEntity>... filterRules) {
        // Arrays.asList wraps the varargs array without copying it.
        this.filterRules = Arrays.asList(filterRules);
    }

    @Override
    public boolean isPassing(EventEntity eventEntity) {
        // Checking stops at the first passing rule. An empty rule list passes no event.
        for (FilterRule<EventEntity> filterRule: filterRules) {
            if (filterRule.isPassing(eventEntity)) {
                return true;
            }
        }

        return false;
    }
}
