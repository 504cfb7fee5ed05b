/*
 * Represents a segment's bisector by the segment's start and end points, passed to PairBase as its
 * point pair; isFixed reports false.
 */
package obnenex.common.algebra.expr;

import obnenex.common.algebra.algo.AlgoSegmentBisector;
import obnenex.common.algebra.equation.EquationContext;
import obnenex.common.algebra.geo.GeoObject;
import obnenex.common.algebra.geo.GeoSegment;

public class FixedStep extends PairBase {

	public FixedStep(GeoObject a, EquationContext context) {
		super(a, context);
		AlgoSegmentBisector p = (AlgoSegmentBisector) a.getParentAlgo();
		GeoSegment v = p.getSegment();
		setPoints(v.getStartPoint(), v.getEndPoint());
	}
	
	
	@Override
	public boolean isFixed() {
		return false;
	}

}
