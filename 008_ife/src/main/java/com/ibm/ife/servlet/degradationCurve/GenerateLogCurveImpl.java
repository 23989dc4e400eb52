/*
 * Builds a logarithmic curve from x0, a, xplus and numpoints taken from the first element of the
 * create request body, then persists it with AssetHealthAssessmentDAO.insertCurve keyed by package
 * and factor id. Type checks on the numbers happen outside the try, so only errors from
 * GenerateCurve.generateLog, the printing loop or the insert are converted to RuntimeException.
 */
package com.ibm.ife.servlet.degradationCurve;

import com.ibm.ife.aha.curvegen.GenerateCurve;
import com.ibm.ife.aha.dao.AssetHealthAssessmentDAO;
import com.ibm.ife.aha.entity.Curve;
import com.ibm.ife.framework.util.logging.IFELogger;
import com.ibm.ife.framework.util.logging.ServiceLogger;
import com.ibm.ife.service.impl.CreateRequest;
import com.ibm.ife.service.impl.DefaultServiceImpl;
import com.ibm.ife.service.impl.Response;

import java.util.Map;

public class GenerateLogCurveImpl extends DefaultServiceImpl {

	IFELogger logger = ServiceLogger.getInstance();

	/**
	 * Generates a logarithmic degradation curve and stores it for the given package and factor.
	 */
	@SuppressWarnings("unchecked")
	public void doCreate(CreateRequest request, Response response) {

		Map<String, Object> parameters = (Map<String, Object>) request.getBody().get(0);
		double x0 = 0;
		double a = 0;
		double xplus = 0;

		// packageId must be an Integer and factorId a Long; any other boxed type or a missing key
		// throws immediately.
		int packageId = (Integer)parameters.get("packageId");
		int factorId = ((Long)parameters.get("factorId")).intValue();
		// A value that is neither Long nor Double, including a numeric string, leaves the
		// coefficient at 0 rather than failing.
		if (parameters.get("x0") instanceof Long)
			x0 = ((Long)parameters.get("x0")).doubleValue();
		else if (parameters.get("x0") instanceof Double)
			x0 = ((Double)parameters.get("x0")).doubleValue();
		if (parameters.get("a") instanceof Long)
			a = ((Long)parameters.get("a")).doubleValue();
		else if (parameters.get("a") instanceof Double)
			a = ((Double)parameters.get("a")).doubleValue();
		if (parameters.get("xplus") instanceof Long)
			xplus = ((Long)parameters.get("xplus")).doubleValue();
		else if (parameters.get("xplus") instanceof Double)
			xplus = ((Double)parameters.get("xplus")).doubleValue();

		// numpoints must be a Long, and values beyond int range wrap, for example 4294967298
		// becomes 2.
		int numpoints = ((Long)parameters.get("numpoints")).intValue();

		AssetHealthAssessmentDAO nad = new AssetHealthAssessmentDAO();

		try {
			GenerateCurve gc = new GenerateCurve();
			Curve c = gc.generateLog(x0, a, xplus, numpoints);
			double[] yaxis = c.getyAxis();
			// Each y value goes to standard output on its own line before the curve is stored.
			for (int i=0;i<yaxis.length;++i)
				System.out.println("y axis: " + yaxis[i]);
			nad.insertCurve(request, packageId, factorId, c);
		} catch (Exception e) {
			e.printStackTrace();
			// The cause stays attached, and the message prefixes its text with "Data exception".
			throw new RuntimeException("Data exception " + e, e);
		}
	}

}
