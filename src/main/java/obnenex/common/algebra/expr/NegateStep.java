/*
 * Hands the source of the derived object to UnaryBase as its operand, in the same way as
 * InverseStep.
 */
package obnenex.common.algebra.expr;

import obnenex.common.algebra.equation.EquationContext;
import obnenex.common.algebra.geo.GeoDerived;
import obnenex.common.algebra.geo.GeoObject;

public class NegateStep extends UnaryBase {

	public NegateStep(GeoObject a, EquationContext c) {
		super(a, c);
		setSource(((GeoDerived) a).getSource());
	}
}
