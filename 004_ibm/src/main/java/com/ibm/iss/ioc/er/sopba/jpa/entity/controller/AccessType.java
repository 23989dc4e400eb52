package com.ibm.iss.ioc.er.sopba.jpa.entity.controller;

/**
 * Order matters: ordinals are compared, and values() is indexed by stored numbers.
 */
public enum AccessType
{
	ACCESS_NONE,			// no permission to access
	ACCESS_READ_ONLY,		// only permission to read
	ACCESS_READ_WRITE		// permission to read and write
}
