/*
 * Contract for delivering one message to a list of recipients, either as a text message or as an
 * email with a subject, with failures reported as InternalServerErrorException.
 */
package com.ibm.ioc.notification;

import com.ibm.ioc.rest.InternalServerErrorException;

import java.util.List;

public abstract interface IMessenger {
	abstract public void sendTextMessge(List<String> recipients, String message) throws InternalServerErrorException;
	abstract public void sendEmailMessge(List<String> recipients, String message, String subject) throws InternalServerErrorException;
}
