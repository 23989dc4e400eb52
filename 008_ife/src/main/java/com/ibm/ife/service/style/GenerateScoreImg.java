package com.ibm.ife.service.style;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;

import javax.imageio.ImageIO;
import javax.imageio.ImageWriter;
import javax.imageio.stream.ImageOutputStream;
import javax.net.ssl.HttpsURLConnection;

/**
 * Recolors an icon toward one target color, keeping each pixel's alpha and shading.
 */
public class GenerateScoreImg {
	
	public static void main( String[] args){
		
		GenerateScoreImg g = new GenerateScoreImg();
		
	    g.replaceImageColor("D:\\workspace\\workspace_energy0\\ife_base_service\\WebContent\\icons\\ICN-AC-Node_Fuse-STD.png", new Color[0], "c://whiteTo.png", Color.decode("#11ff00"));
		
	}
	
	/**
	 * Replace the color of input image.
	 * 
	 * @param inputFile
	 * @param exceptColorsToReplace
	 *            Do not change these colors
	 * @param outputFile
	 * @param targetColor
	 */
	public void replaceImageColor(String inputFile, Color[] exceptColorsToReplace, String outputFile, Color targetColor)  {
		try {
		    //input inputFile path may be a http path
			URL http;
			// "https" is tested before "http" because every https path also starts with "http".
			if(inputFile.trim().startsWith("https")){
				http = new URL(inputFile);
				HttpsURLConnection conn=(HttpsURLConnection)http.openConnection();
				conn.setRequestMethod("GET");
			}else if(inputFile.trim().startsWith("http")){
				http = new URL(inputFile);
				HttpURLConnection conn=(HttpURLConnection)http.openConnection();
				conn.setRequestMethod("GET");
			}else{
				// Anything not starting with http is read as a local file path.
				http = new File(inputFile).toURI().toURL();
			}
			
			InputStream in = http.openStream();
			BufferedImage inputImage;
			try {
				inputImage = ImageIO.read(in);
			} finally {
				in.close();
			}
			ArrayList<Integer> exceptRgbs = new ArrayList<Integer>();
			for (int i = 0; i < exceptColorsToReplace.length; i++) {
				exceptRgbs.add(exceptColorsToReplace[i].getRGB());
			}

			for (int i = 0; i < inputImage.getWidth(); i++) {
				for (int j = 0; j < inputImage.getHeight(); j++) {
					int rgb = inputImage.getRGB(i, j);
					// An ARGB value of 0 is a fully transparent black pixel and is left as is.
					// Excepted colors are compared as full ARGB, so their alpha must match too.
					if (rgb != 0 && !exceptRgbs.contains(rgb)) {
						// Passing true keeps the pixel's alpha, which combineColor copies into the
						// new color.
						inputImage.setRGB(i, j, combineColor(new Color(rgb, true), targetColor).getRGB() );
					}
				}
			}
			
			Iterator<ImageWriter> it = ImageIO.getImageWritersByFormatName("png"); 
			// The output is always written as PNG, whatever extension outputFile has.
			ImageWriter writer = it.next();
			File f = new File(outputFile);
			ImageOutputStream ios = ImageIO.createImageOutputStream(f); 
			try {
				writer.setOutput(ios);
				writer.write(inputImage);
				inputImage.flush();
				ios.flush();
			} finally {
				ios.close();
				writer.dispose();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Add two color fo one.
	 * 1. calculate the average gray number of grayColor(a gray image), return a number in [0~255]
	 * 2.The above average gray number as a percentage (average mode) to mix other color.
	 * 3.new color(RGB) = orginal color(RGB) + (255-orginal color) * gray number
	 * 
	 * @param grayColor
	 *            must be a gray image
	 * @param targetColor
	 * @return
	 */
	private Color combineColor(Color grayColor, Color targetColor) {
		// calculate the average gray number of grayColor(a gray image), return a number in [0~255]
		double avgGray = (grayColor.getRed() + grayColor.getBlue() + grayColor
				.getGreen()) / 3.0;
		// the above average gray number as a percentage (average mode) to new mix other color.
		int red = targetColor.getRed();
		int green = targetColor.getGreen();
		int blue = targetColor.getBlue();
		// For example, target red 100 with average gray 51 gives 100 + 155/255*51 = 131. Black
		// pixels take the target color exactly, and white pixels become 255.
		red = (int) ((red) + (255 - red) / 255.0 * avgGray);
		green = (int) ((green) + (255 - green) / 255.0 * avgGray);
		blue = (int) ((blue) + (255 - blue) / 255.0 * avgGray);
		// For in-range inputs the formula never exceeds 255. The caps keep Color's constructor
		// from throwing.
		return new Color(red > 255 ? 255 : red, green > 255 ? 255 : green,
				blue > 255 ? 255 : blue, grayColor.getAlpha());
	}


}
