/*
 * Perpendicular bisector of a segment: the segment is the only input, at index 0, and one new
 * GeoLine is the output. The getter reads that input, and createEquation passes the output and
 * context to a FixedStep.
 */
package obnenex.common.algebra.algo;

import obnenex.common.algebra.equation.EquationAlgo;
import obnenex.common.algebra.equation.EquationContext;
import obnenex.common.algebra.expr.FixedStep;
import obnenex.common.algebra.geo.GeoLine;
import obnenex.common.algebra.geo.GeoObject;
import obnenex.common.algebra.geo.GeoSegment;

/**
 * Perpendicular bisector of a segment.
 */
public class AlgoSegmentBisector extends AlgoElement {

	public AlgoSegmentBisector(GeoSegment segment) {
		super(new Object[] {segment}, new GeoLine());
	}

	public GeoSegment getSegment() {
		return input(0);
	}

	@Override
	public EquationAlgo createEquation(GeoObject out, EquationContext c) {
		return new FixedStep(out, c);
	}
}
