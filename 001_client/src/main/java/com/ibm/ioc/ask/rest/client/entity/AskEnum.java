/*
 * Groups several value sets as nested enums; LogLevel runs from OFF to ALL, so its ordinal rises
 * with verbosity.
 */
package com.ibm.ioc.ask.rest.client.entity;

public class AskEnum {
	
	public enum TypeEnum {
		solution,
		model,
		schema,
		sequence,
	}
	
	public enum StatusEnum {
		active,
		inactive,
	}
	
	public enum LogFileTypeEnum {
		solution,
		schema,
		model,
		sequence,
		execution,
	}
	
	public enum LogLevel {
		OFF,
		FATAL,
		ERROR,
		WARN,
		INFO,
		DEBUG,
		ALL
	}
	
	public enum DataStoreTypeEnum {			
		file, //"file"
		db2, //"db2"
	}
}
