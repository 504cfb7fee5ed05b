/*
 * Builds a fixed construction of five numeric points and many lines and conics made from them,
 * then prints, for each object that is not a point, the class name of its equation step and that
 * step's conditions at the symbolic point (x, y). Both add overloads append to one shared list in
 * construction order. The whole list is registered with one EquationContext only after every
 * object exists, and the arcs' steps are looked up and changed only after registration, because
 * the context holds steps only once they are registered.
 */
package obnenex.common.algebra;

import java.util.ArrayList;
import java.util.List;

import obnenex.common.algebra.algo.*;
import obnenex.common.algebra.equation.EquationContext;
import obnenex.common.algebra.equation.EquationPoint;
import obnenex.common.algebra.equation.term.Terms;
import obnenex.common.algebra.expr.ChainBase;
import obnenex.common.algebra.geo.*;

/**
 * Builds a small construction, registers it and prints each step's conditions at the point (x, y).
 */
public class Example {

	/**
	 * Order of this list is the registration order, which must put each object after the objects
	 * it is made from.
	 */
	private static final List<GeoObject> objects = new ArrayList<>();

	private static <T extends GeoObject> T add(T o) {
		objects.add(o);
		return o;
	}

	@SuppressWarnings("unchecked")
	private static <T extends GeoObject> T add(AlgoElement algo) {
		for (GeoObject o : algo.getOutput())
			objects.add(o);
		// The caller's declared type decides T, so a mismatched output type throws
		// ClassCastException at the assignment; only the first output is returned.
		return (T) algo.getOutput()[0];
	}

	public static void main(String[] args) {
		GeoPoint a = add(new GeoPoint(0, 0)), b = add(new GeoPoint(4, 0)), c = add(new GeoPoint(0, 4));
		GeoPoint d = add(new GeoPoint(1, 2)), e = add(new GeoPoint(6, 6));
		GeoLine ab = add(new AlgoJoinPoints(a, b));
		GeoLine ac = add(new AlgoJoinPoints(a, c));
		add(new AlgoJoinRay(a, d));
		add(new AlgoJoinVector(a, d));
		add(new AlgoParallelLine(c, ab));
		add(new AlgoPerpendicularLine(c, ab));
		add(new AlgoPerpendicularBisector(a, b));
		add(new AlgoSegmentBisector(new GeoSegment(a, c)));
		add(new AlgoAngleBisector(b, a, c));
		add(new AlgoAngleBisectors(ab, ac, a));
		GeoConic circle = add(new AlgoCircleCenterRadius(a, new GeoNumeric(5)));
		add(new AlgoCircleCenterRadius(d, new GeoSegment(a, c)));
		add(new AlgoPolarLine(e, circle));
		add(new AlgoTangentAtPoint(e, circle));
		add(new AlgoConicLine(circle, ab));
		add(new AlgoCircleCenterPoint(d, b));
		add(new AlgoCircleThreePoints(a, b, c));
		add(new AlgoDiameterCircle(a, b));
		add(new AlgoCircleArc(a, b, c));
		GeoConic arc = add(new AlgoCircleArc(a, b, c));
		add(new AlgoCircleArcThreePoints(b, d, c));
		GeoConic arc3 = add(new AlgoCircleArcThreePoints(b, d, c));
		add(new AlgoParabola(d, ab));
		add(new AlgoConicFivePoints(a, b, c, d, e));
		add(new AlgoTriple(a, b, d));
		add(new AlgoQuad(d, a, b));
		add(new GeoDerived(ab, false));
		add(new GeoDerived(ab, true));
		add(new AlgoDependentCondition(() -> circle));
		add(new AlgoDependent(b, ab));
		EquationContext context = new EquationContext();
		// Every step is created here, so lookups done before this line would find nothing.
		context.register(objects.toArray(new GeoObject[0]));
		((ChainBase) context.lookup(arc)).setRestricted(true);
		((ChainBase) context.lookup(arc3)).setRestricted(true);
		EquationPoint p = new EquationPoint(Terms.variable("x"), Terms.variable("y"));
		// Points are skipped because lookup with a GeoObject argument reads only the steps map,
		// where points never appear, and would give null.
		for (GeoObject o : objects)
			if (!(o instanceof GeoPoint))
				System.out.println(context.lookup(o).getClass().getSimpleName() + ": " + context.lookup(o).getConditions(p));
	}
}
