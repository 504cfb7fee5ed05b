package org.obverel.core.values;

/**
 * A reference value, the right operand of the Term methods named ...Ref.
 */
public interface Reference {
}
