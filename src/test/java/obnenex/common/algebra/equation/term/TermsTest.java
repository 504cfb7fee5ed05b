/*
 * Checks that Terms expands sums, products and squares of variables, merges like terms when
 * printing, and returns a NumberTerm when the variables cancel.
 */
package obnenex.common.algebra.equation.term;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class TermsTest {

	private static Term n(double v) {
		return NumberTerm.valueOf(v);
	}

	@Test
	public void combinesAndPrints() {
		Term x = Terms.variable("x"), y = Terms.variable("y");
		// (x + y)^2 - x*y - 0.5 expands to x^2 + 2*x*y + y^2 - x*y - 0.5, which leaves a single
		// x*y.
		Term t = Terms.subtract(Terms.square(Terms.sum(x, y)), Terms.product(x, y), n(0.5));
		assertEquals("x^2 + x*y + y^2 - 0.5", t.toString());
		assertEquals("-2*x^2*y + 3", Terms.sum(Terms.product(n(-2), Terms.product(x, Terms.product(y, x))), n(3)).toString());
		assertEquals(7, ((NumberTerm) Terms.sum(x, x.negate(), n(7))).getValue(), 0);
		assertEquals(1, ((NumberTerm) Terms.determinant(n(1), n(2), n(3), n(0), n(1), n(4), n(5), n(6), n(0))).getValue(), 0);
	}
}
