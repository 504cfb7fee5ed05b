/*
 * Builds one of the two angle bisectors of two lines, anchored at their intersection and given
 * both lines' directions.
 */
package obnenex.common.algebra.expr;

import obnenex.common.algebra.algo.AlgoAngleBisectors;
import obnenex.common.algebra.equation.EquationContext;
import obnenex.common.algebra.geo.GeoObject;

public class PairedStep extends ArgBase {

	public PairedStep(GeoObject a, EquationContext c) {
		super(a, c);
		AlgoAngleBisectors p = (AlgoAngleBisectors) a.getParentAlgo();
		ExpressionStep left = (ExpressionStep) context().lookup(p.getFirstLine());
		ExpressionStep right = (ExpressionStep) context().lookup(p.getSecondLine());
		setTarget(context().lookup(p.getIntersection()));
		setDirections(left.buildNode(),right.buildNode());
		// the second output takes the rotated direction
		if (a == p.getOutput()[1])
			setDirection(buildNode().perpendicular());
	}



}
