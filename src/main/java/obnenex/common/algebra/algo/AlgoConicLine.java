package obnenex.common.algebra.algo;

import obnenex.common.algebra.equation.EquationAlgo;
import obnenex.common.algebra.equation.EquationContext;
import obnenex.common.algebra.expr.CoefficientStep;
import obnenex.common.algebra.geo.GeoConic;
import obnenex.common.algebra.geo.GeoLine;
import obnenex.common.algebra.geo.GeoObject;

/**
 * Line of a conic and a line: the conic's matrix applied to the line's direction part.
 */
public class AlgoConicLine extends AlgoElement {

	/**
	 * The conic is input 0 and the line is input 1; the getters read these positions.
	 */
	public AlgoConicLine(GeoConic conic, GeoLine line) {
		super(new Object[] {conic, line}, new GeoLine());
	}

	public GeoConic getConic() {
		return input(0);
	}

	public GeoLine getLine() {
		return input(1);
	}

	/**
	 * Only the output and the context are passed; the step is not given this algorithm.
	 */
	@Override
	public EquationAlgo createEquation(GeoObject out, EquationContext c) {
		return new CoefficientStep(out, c);
	}
}
