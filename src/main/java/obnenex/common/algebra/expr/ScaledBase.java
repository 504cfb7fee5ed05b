package obnenex.common.algebra.expr;

import obnenex.common.algebra.equation.EquationContext;
import obnenex.common.algebra.geo.GeoObject;

/**
 * Vector, taken as the whole line through its point.
 */
public class ScaledBase extends ExpressionStep {

	/**
	 * Adds nothing to ExpressionStep, so only the full line is tested.
	 */
	public ScaledBase(GeoObject a, EquationContext c) {
		super(a, c);
	}
}
