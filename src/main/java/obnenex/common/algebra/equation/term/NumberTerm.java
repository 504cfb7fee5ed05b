/*
 * Constant term that also keeps its value as a double for direct reading.
 */
package obnenex.common.algebra.equation.term;

import java.util.Map;

/**
 * Term without variables.
 */
public class NumberTerm extends Term {

	private final double value;

	private NumberTerm(double value) {
		// Zero has no monomials, so it equals the zero that Term.of and the Terms arithmetic
		// produce.
		super(value == 0.0 ? Map.of() : Map.of("", value));
		this.value = value;
	}

	public static NumberTerm valueOf(double value) {
		return new NumberTerm(value);
	}

	public double getValue() {
		return value;
	}
}
