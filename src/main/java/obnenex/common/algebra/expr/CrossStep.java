/*
 * Builds circle coefficients from a center point and a radius that is either a number or a
 * segment, then stores them through setCoefficients.
 */
package obnenex.common.algebra.expr;

import obnenex.common.algebra.algo.AlgoCircleCenterRadius;
import obnenex.common.algebra.equation.EquationContext;
import obnenex.common.algebra.equation.EquationPoint;
import obnenex.common.algebra.equation.term.NumberTerm;
import obnenex.common.algebra.equation.term.Term;
import obnenex.common.algebra.equation.term.Terms;
import obnenex.common.algebra.geo.GeoNumeric;
import obnenex.common.algebra.geo.GeoObject;
import obnenex.common.algebra.geo.GeoSegment;

public class CrossStep extends MatrixBase {

	public CrossStep(GeoObject a, EquationContext c) {
		super(a, c);
		buildCross();
	}

	protected void buildCross() {
		AlgoCircleCenterRadius cm = (AlgoCircleCenterRadius) node().getParentAlgo();
		EquationPoint vec = context().lookup(cm.getCenter());
		Term normal = null;
		// A numeric radius r becomes the term r squared, so 3 gives the square of 3; a segment
		// radius becomes the squared distance between its end points, each looked up as an
		// equation point.
		GeoObject right = cm.getRadius();
		if (right.isNumberValue()) {
			normal = Terms.square(NumberTerm.valueOf((((GeoNumeric) right)).getValue()));
		} else if (right.isSegment()) {
			GeoSegment eqn = (GeoSegment) right;
			normal = Terms.squaredDistance(context().lookup(eqn.getStartPoint()),
					context().lookup(eqn.getEndPoint()));
		}
		setCoefficients(circle(vec,normal));
	}
	
}
