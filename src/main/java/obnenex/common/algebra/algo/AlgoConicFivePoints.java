/*
 * Conic through five points: the varargs array is kept whole as the single input at index 0, so
 * getPoints returns that array reference rather than separate inputs. One new GeoConic is the
 * output, and its step is a PolynomialStep.
 */
package obnenex.common.algebra.algo;

import obnenex.common.algebra.equation.EquationAlgo;
import obnenex.common.algebra.equation.EquationContext;
import obnenex.common.algebra.expr.PolynomialStep;
import obnenex.common.algebra.geo.GeoConic;
import obnenex.common.algebra.geo.GeoObject;
import obnenex.common.algebra.geo.GeoPoint;

/**
 * Conic through five points.
 */
public class AlgoConicFivePoints extends AlgoElement {

	public AlgoConicFivePoints(GeoPoint... points) {
		super(new Object[] {points}, new GeoConic());
	}

	public GeoPoint[] getPoints() {
		return input(0);
	}

	@Override
	public EquationAlgo createEquation(GeoObject out, EquationContext c) {
		return new PolynomialStep(out, c);
	}
}
