package obnenex.common.algebra.expr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import obnenex.common.algebra.algo.*;
import obnenex.common.algebra.equation.EquationContext;
import obnenex.common.algebra.equation.EquationList;
import obnenex.common.algebra.equation.EquationPoint;
import obnenex.common.algebra.equation.term.NumberTerm;
import obnenex.common.algebra.equation.term.Term;
import obnenex.common.algebra.geo.*;

public class StepsTest {

	/**
	 * Declared before the points, since point() registers with it during field initialization.
	 */
	private final EquationContext context = new EquationContext();

	private final GeoPoint a = point(0, 0), b = point(4, 0), c = point(0, 4), d = point(1, 2);

	private GeoPoint point(double x, double y) {
		GeoPoint p = new GeoPoint(x, y);
		context.register(p);
		return p;
	}

	@SuppressWarnings("unchecked")
	private <T extends GeoObject> T make(AlgoElement algo) {
		// Every output is registered, though only the first is returned; the cast takes the
		// caller's type unchecked.
		context.register(algo.getOutput());
		return (T) algo.getOutput()[0];
	}

	private EquationList at(GeoObject o, double x, double y) {
		return context.lookup(o).getConditions(new EquationPoint(NumberTerm.valueOf(x), NumberTerm.valueOf(y)));
	}

	private static double value(Term t) {
		return ((NumberTerm) t).getValue();
	}

	/**
	 * Every condition of o is 0 at (x, y), and some condition is not at (u, v).
	 */
	private void onOff(GeoObject o, double x, double y, double u, double v) {
		EquationList on = at(o, x, y);
		// An empty list would pass the loop below without testing anything.
		assertFalse(on.isEmpty());
		for (Term t : on)
			assertEquals(0, value(t), 1e-9);
		assertTrue(at(o, u, v).stream().anyMatch(t -> Math.abs(value(t)) > 1e-9));
	}

	@Test
	public void lines() {
		GeoLine ab = make(new AlgoJoinPoints(a, b));
		// ab is the x axis.
		onOff(ab, 7, 0, 1, 1);
		// The line y = 2*x through a and d = (1, 2).
		onOff(make(new AlgoJoinRay(a, d)), 2, 4, 2, 1);
		onOff(make(new AlgoJoinVector(a, d)), -1, -2, 2, 1);
		// Through c, parallel to the x axis: y = 4.
		onOff(make(new AlgoParallelLine(c, ab)), 5, 4, 5, 0);
		// Through d, perpendicular to ab: x = 1.
		onOff(make(new AlgoPerpendicularLine(d, ab)), 1, 7, 2, 2);
		// a and b are 4 apart on the x axis, so the bisector is x = 2.
		onOff(make(new AlgoPerpendicularBisector(a, b)), 2, 9, 1, 9);
		// The segment from (0, 0) to (0, 4) is bisected by y = 2.
		onOff(make(new AlgoSegmentBisector(new GeoSegment(a, c))), 9, 2, 9, 1);
		// b and c lie on the two axes, so the bisector is y = x.
		onOff(make(new AlgoAngleBisector(b, a, c)), 3, 3, 3, 1);
		AlgoAngleBisectors both = new AlgoAngleBisectors(ab, make(new AlgoJoinPoints(a, c)), a);
		context.register(both.getOutput());
		// The axes through a have the bisectors y = x and y = -x, one per output.
		onOff(both.getOutput()[0], 2, 2, 2, -2);
		onOff(both.getOutput()[1], 2, -2, 2, 2);
	}

	@Test
	public void linesOfConics() {
		GeoConic circle = make(new AlgoCircleCenterRadius(a, new GeoNumeric(5)));
		GeoPoint p = point(5, 5);
		// The polar of (5, 5) for the circle of radius 5 about the origin is 5*x + 5*y = 25.
		onOff(make(new AlgoPolarLine(p, circle)), 5, 0, 1, 1);
		// Line through p from the tangent point (x1, y1), which lies on the polar line and the circle.
		assertEquals("[3*x1 - 15, 5*x1 + 5*y1 - 25, x1^2 + y1^2 - 25]",
				at(make(new AlgoTangentAtPoint(p, circle)), 5, 2).toString());
		// The circle about d applied to the direction of ab gives y = 2.
		GeoConic about = make(new AlgoCircleCenterRadius(d, new GeoNumeric(3)));
		onOff(make(new AlgoConicLine(about, make(new AlgoJoinPoints(a, b)))), 9, 2, 9, 0);
	}

	@Test
	public void conics() {
		// Radius 3 about (1, 2): (4, 2) is on it.
		onOff(make(new AlgoCircleCenterRadius(d, new GeoNumeric(3))), 4, 2, 1, 1);
		// The radius is the segment's length, 3.
		onOff(make(new AlgoCircleCenterRadius(d, new GeoSegment(a, point(0, 3)))), 1, 5, 1, 1);
		// The distance from d to (4, 6) is sqrt(9 + 16) = 5.
		onOff(make(new AlgoCircleCenterPoint(d, point(4, 6))), 6, 2, 1, 1);
		// Through (0, 0), (4, 0), (0, 4): center (2, 2), so (4, 4) is on it.
		onOff(make(new AlgoCircleThreePoints(a, b, c)), 4, 4, 1, 1);
		// Center (2, 0), radius 2.
		onOff(make(new AlgoDiameterCircle(a, b)), 2, 2, 1, 0);
		// Focus (1, 1), directrix y = -x: from (0.5, 0.5) both distances are sqrt(0.5).
		onOff(make(new AlgoParabola(point(1, 1), make(new AlgoJoinPoints(a, point(1, -1))))), 0.5, 0.5, 1, 1);
		onOff(make(new AlgoTriple(a, point(3, 0), d)), 4, 2, 3, 0);
		onOff(make(new AlgoQuad(d, a, point(3, 0))), 4, 2, 3, 0);
		// (x - 1)(y - 2) = 1, with mixed and linear terms, through five of its points and a sixth
		onOff(make(new AlgoConicFivePoints(point(2, 3), point(0, 1), point(3, 2.5), point(-1, 1.5),
				point(1.5, 4))), 5, 2.25, 1, 1);
	}

	@Test
	public void arcs() {
		GeoPoint s = point(5, 0), e = point(0, 5);
		GeoConic arc = make(new AlgoCircleArc(a, s, e));
		GeoConic arc3 = make(new AlgoCircleArcThreePoints(s, e, point(-5, 0)));
		// Radius 5 about a: (3, 4) is on the unrestricted circle.
		onOff(arc, 3, 4, 1, 1);
		onOff(arc3, 3, 4, 1, 1);
		((ChainBase) context.lookup(arc)).setRestricted(true);
		((ChainBase) context.lookup(arc3)).setRestricted(true);
		// At the start the circle and the line to it give 0, dropped; the line to the end, -5*x, not.
		assertEquals("[-25]", at(arc, 5, 0).toString());
		// Center (x1, y1) on both bisectors, once each; the line from it to the end gives 10*y1.
		assertEquals("[5*x1 - 5*y1, 10*x1, 10*y1]", at(arc3, 5, 0).toString());
	}

	@Test
	public void derived() {
		GeoLine ab = make(new AlgoJoinPoints(a, b));
		GeoDerived inverse = new GeoDerived(ab, false), negated = new GeoDerived(ab, true);
		context.register(inverse, negated);
		// Both derived objects keep the zero set of ab.
		onOff(inverse, 7, 0, 1, 1);
		onOff(negated, 7, 0, 1, 1);
		GeoConic circle = make(new AlgoDiameterCircle(a, b));
		// A one-element array, so the lambda sees changes to a value it cannot reassign.
		boolean[] line = {true};
		GeoObject picked = make(new AlgoDependentCondition(() -> line[0] ? ab : circle));
		onOff(picked, 7, 0, 2, 2);
		line[0] = false;
		// The circle on diameter ab passes (2, 2) but not (7, 0).
		onOff(picked, 2, 2, 7, 0);
		// Whether the source lies on ab, whatever point is tested.
		assertEquals("[0]", at(make(new AlgoDependent(point(9, 0), ab)), 1, 1).toString());
		assertEquals("[4]", at(make(new AlgoDependent(point(9, 1), ab)), 9, 0).toString());
	}

	@Test(expected = ClassCastException.class)
	public void conditionPickingNoObject() {
		// The supplier yields a Double, not a GeoObject.
		at(make(new AlgoDependentCondition(() -> 3.0)), 0, 0);
	}
}
