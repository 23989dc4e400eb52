package com.ibm.ioc.stat.rendering;

import com.ibm.ioc.logger.ISSLogger;
import com.ibm.ioc.logger.ServerSideRenderingProcessingLogger;

import java.io.OutputStream;

public class ServerRenderedMapFeaturesDataService {

	private static final ISSLogger logger = ServerSideRenderingProcessingLogger
			.singleton();

	/**
	 * Given a request, render an image with all of the relevant data deliver it.
	 * 
	 * @param getMapRequest
	 * @param outputStream
	 */
	public static void renderImage(GetMapRequest getMapRequest, OutputStream outputStream) {

		String method = "renderImage";

		logger.traceEntry(ServerRenderedMapFeaturesDataService.class,
				method);

		// Set up a map renderer with the request that we have been given
		MapRenderer mapRenderer = new MapRenderer(getMapRequest);
		
		// ask it to render the image.
		mapRenderer.renderImage(outputStream);

		logger.traceExit(
				ServerRenderedMapFeaturesDataService.class,
				method);
	}

}
