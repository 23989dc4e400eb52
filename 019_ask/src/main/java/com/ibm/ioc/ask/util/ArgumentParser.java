package com.ibm.ioc.ask.util;

import java.util.ArrayList;

/**
 * Reads the step flag and the file names from command-line arguments.
 */
public class ArgumentParser {

	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Northwind\n\n5725-D69\n\n(C) Copyright Northwind Ltd. 2011, 2015  All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Ltd.\n\n";

	String step = "none";

	/**
	 * Static, so file names from every ArgumentParser instance collect in one list.
	 */
	public static ArrayList<String> fileNames = new ArrayList<String>();

	public ArgumentParser(String[] args) {
		super();

		int j = 0, i = 0;

		boolean vflag = false;
		Logger.log("FrameworkHandler:ArgumentParser", "[Info]: Argument Passed: ", 0);
		for (i = 0; i < args.length; i++) {
			if ((i + 1) == args.length) {
				Logger.log("", args[i] + " ", 2);
			} else {
				Logger.log("", args[i] + " ", 3);
			}
			String arg = args[i];
			// An exact "-v" prints usage but does not end flag parsing.
			if (arg.compareToIgnoreCase("-v") == 0) {
				this.verbose();
			} else {
				// In an argument starting with "-", each character after the first is read as a flag
				// until one of c, i, e or v matches. Every later argument is a file name. With "-e a b", the step is Execute
				// and the files are a and b. With "-ce", the last letter wins.
				if (!vflag && arg.startsWith("-")) {
					for (j = 1; j < arg.length(); j++) {
						char flag = arg.charAt(j);
						switch (flag) {
						case 'c':
							setStep("Create");
							vflag = true;
							break;
						case 'i':
							setStep("Instantiate");
							vflag = true;
							break;
						case 'e':
							setStep("Execute");
							vflag = true;
							break;
						case 'v':
							this.verbose();
							vflag = true;
							break;
						}
					}
				} else {
					storeFileNames(arg);
				}
			}
		}
	}

	private void storeFileNames(String arg) {
		
		fileNames.ensureCapacity(10);
		fileNames.add(arg);

	}

	public void setStep(String step) {
		this.step = step;
	}

	void verbose() {
		System.out.println("");
		System.out.println("Usage: FrameworkHandler [options] [file [file...]]");
		System.out.println("No file arguments means an error"); 
		System.out.println("Options:");
		System.out.println("-O {C=create SFX; I=instantiate SFX; E=execute SFX}");
		System.out.println("-v {verbose}");
		System.out.println("");
	}
	
	public String getStep() {
		return step;
	}
}
