package org.obverel.core.values;

/**
 * An expression value, the right operand of the Term methods named ...Expr.
 */
public interface Expression {
}
