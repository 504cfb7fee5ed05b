/*
 * Builds the coefficients of the circle through three points, looking up each point's equation
 * node in the given context and keeping both forms in protected fields for subclasses.
 */
package obnenex.common.algebra.expr;

import obnenex.common.algebra.algo.AlgoCircleThreePoints;
import obnenex.common.algebra.equation.EquationContext;
import obnenex.common.algebra.equation.EquationPoint;
import obnenex.common.algebra.geo.GeoObject;
import obnenex.common.algebra.geo.GeoPoint;

public class TripletStep extends MatrixBase {

	protected GeoPoint first;
	
	protected GeoPoint second;
	
	protected GeoPoint third;
	
	protected EquationPoint firstNode;
	
	protected EquationPoint secondNode;
	
	protected EquationPoint thirdNode;
	
	public TripletStep(GeoObject a, EquationContext c) {
		super(a, c);
		setContext(c);
		setNode(a);
		AlgoCircleThreePoints t = (AlgoCircleThreePoints) a.getParentAlgo();
		first = t.getFirstPoint();
		second = t.getSecondPoint();
		third = t.getThirdPoint();
		firstNode = c.lookup(first);
		secondNode = c.lookup(second);
		thirdNode = c.lookup(third);
		// Runs last so that an overriding buildTriplet already sees all six fields set.
		buildTriplet();
	}
	
	@Override
	public boolean isFixed() {
		return true;
	}

	protected void buildTriplet() {
		setCoefficients(circleThrough(firstNode,secondNode,thirdNode));
	}
}
