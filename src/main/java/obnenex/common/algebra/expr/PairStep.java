/*
 * Holds a pair of points, taken either from a perpendicular bisector's two defining points or
 * directly as two equation points.
 */
package obnenex.common.algebra.expr;

import obnenex.common.algebra.algo.AlgoPerpendicularBisector;
import obnenex.common.algebra.equation.EquationContext;
import obnenex.common.algebra.equation.EquationPoint;
import obnenex.common.algebra.geo.GeoObject;

public class PairStep extends PairBase {

	public PairStep(GeoObject a, EquationContext c) {
		super(a,c);
		AlgoPerpendicularBisector p = (AlgoPerpendicularBisector) a.getParentAlgo();
		setPoints(p.getFirstPoint(),p.getSecondPoint());
	}
	
	public PairStep(EquationPoint lhs, EquationPoint rhs, EquationContext c) {
		// This path bypasses the GeoObject constructor and sets the context and point nodes
		// directly.
		setContext(c);
		setPointNodes(lhs, rhs);
	}
}
