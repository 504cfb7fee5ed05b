/*
 * Describes a ray as its start point plus the direction from that start toward the through point,
 * both taken from the AlgoJoinRay that built the object.
 */
package obnenex.common.algebra.expr;

import obnenex.common.algebra.algo.AlgoJoinRay;
import obnenex.common.algebra.equation.EquationContext;
import obnenex.common.algebra.equation.EquationDirection;
import obnenex.common.algebra.equation.EquationPoint;
import obnenex.common.algebra.geo.GeoObject;

public class SumStep extends ListStep {

	
	public SumStep(GeoObject e, EquationContext c) {
		super(e,c);
		AlgoJoinRay sc = (AlgoJoinRay) e.getParentAlgo();
		setPoint(sc.getStartPoint());
		// pointNode() is read after setPoint, so it is the start point's node.
		EquationPoint true_term = pointNode();
		EquationPoint target = context().lookup(sc.getThroughPoint());
		setDirection(new EquationDirection(true_term,target));
	}
	
}
