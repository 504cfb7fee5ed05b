/*
 * Ray from a start point through another point: start is input 0 and the through point input 1,
 * with one new GeoLine as output. The getters read inputs by index; createEquation passes output
 * and context to a SumStep.
 */
package obnenex.common.algebra.algo;

import obnenex.common.algebra.equation.EquationAlgo;
import obnenex.common.algebra.equation.EquationContext;
import obnenex.common.algebra.expr.SumStep;
import obnenex.common.algebra.geo.GeoLine;
import obnenex.common.algebra.geo.GeoObject;
import obnenex.common.algebra.geo.GeoPoint;

/**
 * Ray from a start point through another point.
 */
public class AlgoJoinRay extends AlgoElement {

	public AlgoJoinRay(GeoPoint start, GeoPoint through) {
		super(new Object[] {start, through}, new GeoLine());
	}

	public GeoPoint getStartPoint() {
		return input(0);
	}

	public GeoPoint getThroughPoint() {
		return input(1);
	}

	@Override
	public EquationAlgo createEquation(GeoObject out, EquationContext c) {
		return new SumStep(out, c);
	}
}
