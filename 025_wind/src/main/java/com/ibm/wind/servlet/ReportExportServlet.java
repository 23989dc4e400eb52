/*
 * Turns an SVG document posted in the request body into a PDF and later serves that PDF back by
 * name. doPost copies the body to a temporary SVG file and converts it with Batik, using a
 * stylesheet fetched from the local server on the port read from service.properties. It then
 * replies with the generated file's name. A client passes that name as the file parameter of a
 * GET, which streams the PDF from the temp directory recorded in init, so the POST has to come
 * first.
 */
package com.ibm.wind.servlet;

import com.ibm.ife.framework.common.utils.RestServiceClient;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.AccessController;
import java.util.Properties;

import javax.servlet.ServletException;
import javax.servlet.ServletInputStream;
import javax.servlet.ServletOutputStream;
import javax.servlet.annotation.WebServlet;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.batik.apps.rasterizer.DestinationType;
import org.apache.batik.apps.rasterizer.SVGConverter;
import org.apache.batik.apps.rasterizer.SVGConverterException;

import sun.security.action.GetPropertyAction;

@WebServlet(name = "ReportExportServlet", urlPatterns = "/wind-export/*", loadOnStartup = 1)
public class ReportExportServlet extends HttpServlet {
	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Northwind Software\n\n5725-W39\n\n(C) Copyright Northwind Software 2014, 2016  All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Software\n\n";

	private static final long serialVersionUID = 1L;

	/**
	 * Set once in init from java.io.tmpdir, the same directory that File.createTempFile uses by
	 * default, which is how doGet finds the PDFs that doPost creates.
	 */
	private String tempPath = null;

	@Override
	public void init() throws ServletException {
		// get the temp directory for the operating system
		tempPath = AccessController.doPrivileged(new GetPropertyAction("java.io.tmpdir"));
		super.init();
	}

	@Override
	protected void doGet(HttpServletRequest req, HttpServletResponse resp) throws ServletException, IOException {
		InputStream fileStream = null;

		try {
			String fileName = req.getParameter("file");

			// only plain report file names inside the temp directory may be served
			if (fileName == null || !fileName.startsWith("Report_") || fileName.contains("/") || fileName.contains("\\")) {
				resp.setStatus(HttpServletResponse.SC_NOT_FOUND);
				// The status is set before throwing, and fileStream is still null, so the finally
				// block has nothing to close.
				throw new FileNotFoundException();
			}

			System.out.println(tempPath + fileName);

			// For example, tempPath /tmp and file Report_42.pdf give /tmp/Report_42.pdf.
			File output = new File(tempPath + File.separator + fileName);

			System.out.println(" output file " + output.getAbsoluteFile());

			resp.addHeader("Content-Disposition", "inline; filename=" + fileName);
			resp.setContentType("application/pdf");

			ServletOutputStream responseStream = resp.getOutputStream();

			fileStream = new FileInputStream(output);

			// Copies one byte at a time until read returns -1 at end of file.
			for (int b = fileStream.read(); b != -1; b = fileStream.read()) {
				responseStream.write(b);
			}

			responseStream.flush();
		} finally {
			if (fileStream != null)
				fileStream.close();
		}
	}

	@Override
	protected void doPost(HttpServletRequest req, HttpServletResponse resp) throws ServletException, IOException {
		File input = null;
		File output = null;
		OutputStream inputFileStream = null;
		ServletInputStream requestStream = null;

		try {
			input = File.createTempFile("wind_report_input_", ".svg");
			System.out.println(" input file " + input.getAbsoluteFile());

			inputFileStream = new FileOutputStream(input);
			requestStream = req.getInputStream();

			// Copies the raw request body, expected to be SVG, into the temporary input file.
			for (int b = requestStream.read(); b != -1; b = requestStream.read()) {
				inputFileStream.write(b);
			}

			// Flushing makes the whole body reach the file before the converter reads it, because
			// the stream is only closed in the finally block.
			inputFileStream.flush();

			// createTempFile adds a unique part after the Report_ prefix, and that prefix is what
			// doGet requires before it will serve a file.
			output = File.createTempFile("Report_", ".pdf");

			SVGConverter converter = new SVGConverter();
			converter.setSources(new String[] { input.getAbsoluteFile().toString() });
			converter.setDst(output);
			converter.setDestinationType(DestinationType.PDF);
			// Setup css for the document
			String css = "http://localhost:" + getPort() + "/windpage/css/all.css";
			System.out.println("css url:" + css);

			converter.setUserStylesheet(css);

			converter.execute();

			// The reply is only the bare file name, which the client sends back to doGet.
			resp.getWriter().print(output.getName());
		} catch (SVGConverterException e) {
			e.printStackTrace();
			resp.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
		} finally {
			if (inputFileStream != null) {
				inputFileStream.close();
			}
			// Only the SVG input is removed, and the PDF stays in the temp directory for the later
			// GET.
			if (input != null) {
				input.delete();
			}
			if (requestStream != null) {
				requestStream.close();
			}
		}
	}

	private String getPort() {
		return getProperties().getProperty("httpport");
	}

	/**
	 * Loads service.properties from the classpath root on every call, and any IOException is
	 * rethrown unchecked.
	 */
	public static Properties getProperties() {
		Properties prop = new Properties();
		InputStream inputStream = null;

		try {
			inputStream = RestServiceClient.class.getResourceAsStream("/service.properties");
			prop.load(inputStream);
			return prop;
		} catch (IOException e) {
			throw new RuntimeException(e);
		} finally {
			if (inputStream != null) {
				try {
					inputStream.close();
				} catch (IOException e) {
				}
			}
		}
	}
}
