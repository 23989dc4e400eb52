/*
 * Declares one overloaded process method per TMDD message type handled here: device status and
 * inventory messages, detector data, link and node data, full event updates, event indexes,
 * organization information, and C2C message publications. An implementer receives a decoded
 * message and returns an Object whose meaning the interface leaves open. These are overloads, so
 * the method chosen is fixed at compile time by the argument's declared type. A message held only
 * as Object or a supertype needs a cast before any of them can be called.
 */
package com.ibm.iss.trans.tmdd;

import org.ntcip.c2c_message_administration.C2CMessagePublication;
import org.midaria._3.messages.CCTVInventoryMsg;
import org.midaria._3.messages.CCTVStatusMsg;
import org.midaria._3.messages.CenterActiveVerificationResponse;
import org.midaria._3.messages.DMSInventoryMsg;
import org.midaria._3.messages.DMSStatusMsg;
import org.midaria._3.messages.DetectorDataMsg;
import org.midaria._3.messages.DetectorInventoryMsg;
import org.midaria._3.messages.DetectorStatusMsg;
import org.midaria._3.messages.EventIndexMsg;
import org.midaria._3.messages.FEUMsg;
import org.midaria._3.messages.GateInventoryMsg;
import org.midaria._3.messages.GateStatusMsg;
import org.midaria._3.messages.IntersectionSignalInventoryMsg;
import org.midaria._3.messages.IntersectionSignalStatusMsg;
import org.midaria._3.messages.LCSInventoryMsg;
import org.midaria._3.messages.LCSStatusMsg;
import org.midaria._3.messages.LinkInventoryMsg;
import org.midaria._3.messages.LinkStatusMsg;
import org.midaria._3.messages.NodeInventoryMsg;
import org.midaria._3.messages.OrganizationInformationMsg;
import org.midaria._3.messages.RampMeterInventoryMsg;
import org.midaria._3.messages.RampMeterStatusMsg;

public interface MessageProcessor {

	/**
	 * Pairs a publication with a center active verification response and is the only overload
	 * taking two arguments; the next overload takes the publication alone.
	 */
	public Object process( C2CMessagePublication pub, CenterActiveVerificationResponse car ) throws Exception ;
	public Object process( C2CMessagePublication pub ) throws Exception ;
	/**
	 * Every overload may throw any Exception, so callers must catch or declare Exception rather
	 * than a narrower type.
	 */
	public Object process( DetectorStatusMsg dsm ) throws Exception ;
	public Object process( CCTVStatusMsg csm ) throws Exception ;
	public Object process( GateStatusMsg gsm ) throws Exception ;
	public Object process( IntersectionSignalStatusMsg issm ) throws Exception ;
	public Object process( LCSStatusMsg lcsStatus ) throws Exception ;
	public Object process( DMSStatusMsg dmsStatus ) throws Exception ;
	public Object process( RampMeterInventoryMsg rmim ) throws Exception ;
	public Object process( RampMeterStatusMsg rmsm ) throws Exception ;
	public Object process( DetectorInventoryMsg dim ) throws Exception ;
	public Object process( CCTVInventoryMsg cim ) throws Exception ;
	public Object process( GateInventoryMsg gim ) throws Exception ;
	public Object process( IntersectionSignalInventoryMsg isim ) throws Exception ;
	public Object process( LinkInventoryMsg lim ) throws Exception ;
	public Object process( LCSInventoryMsg lcsInv ) throws Exception ;
	public Object process( DMSInventoryMsg dmsInv ) throws Exception ;
	public Object process( DetectorDataMsg ddm ) throws Exception ;
	public Object process( LinkStatusMsg lsm ) throws Exception ;
	public Object process( NodeInventoryMsg nim ) throws Exception ;
	public Object process( FEUMsg feu ) throws Exception ;
	public Object process( EventIndexMsg eivm ) throws Exception ;
	public Object process( OrganizationInformationMsg oim ) throws Exception ;

}
