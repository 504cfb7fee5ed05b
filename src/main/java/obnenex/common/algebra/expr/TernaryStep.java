/*
 * Builds the bisector of the angle at a vertex, anchored at the vertex with two directions running
 * from it toward the first and the last point.
 */
package obnenex.common.algebra.expr;

import obnenex.common.algebra.algo.AlgoAngleBisector;
import obnenex.common.algebra.equation.EquationContext;
import obnenex.common.algebra.equation.EquationDirection;
import obnenex.common.algebra.equation.EquationPoint;
import obnenex.common.algebra.geo.GeoObject;

public class TernaryStep extends ArgBase {

	public TernaryStep(GeoObject a, EquationContext c) {
		super(a, c);
		AlgoAngleBisector t = (AlgoAngleBisector) a.getParentAlgo();
		EquationPoint ta = context().lookup(t.getFirstPoint());
		EquationPoint tb = context().lookup(t.getVertex());
		EquationPoint tc = context().lookup(t.getLastPoint());
		setPoint(t.getVertex());
		// setPoint takes the vertex as a GeoPoint, while both directions start from its looked-up
		// equation point tb.
		setDirections(new EquationDirection(tb,ta),new EquationDirection(tb,tc));
	}
	
}
