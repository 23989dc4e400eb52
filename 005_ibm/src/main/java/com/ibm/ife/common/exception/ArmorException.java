package com.ibm.ife.common.exception;

/**
 * Base checked exception of this family, so callers must declare or catch it.
 */
public class ArmorException extends Exception
{

	/** - Indicates the copyright statement for this class file */
	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Vendor\n\n5725-W39\n\n(C) Copyright Example Vendor Ltd. 2014, 2016  All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Ltd.\n\n";

	/** - Underlying cause of this exception  */
	private Throwable cause = null;

	/**
	 * Creates a new instance of the ArmorException class
	 */
	public ArmorException()
	{
		super();
	}

	/**
	 * Creates a new instance of ArmorException
	 * 
	 * @param	msg
	 */
	public ArmorException(String msg)
	{
		super(msg);
	}

	/**
	 * Creates a new instance of ArmorException
	 * 
	 * @param	msg
	 * @param	cause
	 */
	public ArmorException(String msg, Throwable cause)
	{
		// Both msg and cause reach Exception. The cause is also held in this class's own field.
		super(msg, cause);
		this.cause = cause;
	}
}
