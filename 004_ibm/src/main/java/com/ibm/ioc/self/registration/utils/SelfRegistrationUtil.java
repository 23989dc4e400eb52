package com.ibm.ioc.self.registration.utils;

import com.ibm.icu.text.MessageFormat;
import com.ibm.icu.util.ULocale;
import com.ibm.ioc.i18n.ResourceDataService;
import com.ibm.ioc.logger.ISSLogger;
import com.ibm.ioc.logger.SelfRegistrationLogger;
import com.ibm.ioc.self.registration.SelfRegistration;
import com.ibm.ioc.sysprop.SyspropDataService;

import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;
import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;

/**
 *
 * Utility to perform functions required for self registration functionality:
 *
 *  (1) sendOutRegistrationEmail: to send out email invitation to complete the registration after initial sign up (done by user)
 *            Part of this function includes getting localized resources based on given locale
 *
 *
 */

public class SelfRegistrationUtil {

    public static final String COPYRIGHT = "\n\n"
        + "Licensed Materials - Property of Example Vendor\n\n"
        + "5725-D69\n\n"
        + "(C) Copyright Example Vendor 2011, 2014  All Rights Reserved\n\n"
        + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n\n";

    private static final ISSLogger logger = SelfRegistrationLogger.singleton();
    private static volatile SelfRegistrationUtil singleton;
    private static final Class<SelfRegistrationUtil> thisClass = SelfRegistrationUtil.class;

    /**
     * Returns the singleton instance of The Self Registration Utility
     * @return singleton instance
     */
    public static SelfRegistrationUtil singleton(){

        final String methodName = "singleton";
        try {
            logger.traceEntry(thisClass, methodName);

            if (singleton == null) {
                synchronized (SelfRegistrationUtil.class) {
                    if (singleton == null) {
                        singleton = new SelfRegistrationUtil();
                    }
                }
            }

            return singleton;
        }
        finally {
            logger.traceExit(thisClass, methodName);
        }
    }


    /**
     * This method sends out email invitation for registration completion to user using the mail session
     * looked up from JNDI.
     *
     * The message body and subject are localized resources based on the given locale.
     *  Steps:
     *       1. Look up the mail session
     *       2. Create the {@link Message}
     *       3. Send it with {@link javax.mail.Transport}
     *
     * @return true if the mail was sent, false on a naming or messaging error
     */
    public boolean sendOutRegistrationEmail(final SelfRegistration srObj, ULocale locale) {
        final String methodName = "sendOutRegistrationEmail";

        try {
            logger.traceEntry(this, methodName);

            // Get message body and subject depends on the locale to send
             String messagParam[] = new String[2];
            // user first name and registration link as parameters
            messagParam[0] = srObj.getFirstName();
            messagParam[1] = new StringBuilder().append("https://").append(SyspropDataService.singleton().getAsString(null, null, null,
                    "ApplicationServerHostname",
                    "localhost")).append(":10029/ibm/ioc/registration-service/registrants/").append(srObj.getUniqueid()).toString();
            
            String key = "{\"group\":\"SelfRegistrationApp\",\"key\":\"email_message\"}";
            MessageFormat mf = new MessageFormat(getI18Value(key, locale));
            String messageBody = mf.format(messagParam);
            if (logger.isTraceEnabled())
                logger.trace(this, methodName, new StringBuilder().append("messageBody :").append(messageBody).toString());

            key = "{\"group\":\"SelfRegistrationApp\",\"key\":\"email_subject\"}";
            String subject = getI18Value(key, locale);
            String toEmail = srObj.email;

            Context context = new InitialContext();
            javax.mail.Session mailsession;
            try {
                mailsession = (javax.mail.Session) context.lookup("java:comp/env/mailSession");
            } finally {
                context.close();
            }

            //Create MimeMessage out of mail session we just acquired
            Message msg = new MimeMessage(mailsession);

            msg.setRecipients(Message.RecipientType.TO,
                    InternetAddress.parse(toEmail));
            msg.setSubject(subject);
            msg.setText(messageBody);
            Transport.send(msg);

        } catch (NamingException e) {
            if (logger.isTraceEnabled())
                logger.exception(this, methodName, e);
            return false;
        } catch (MessagingException e) {
            if (logger.isTraceEnabled())
                logger.exception(this, methodName, e);
            return false;
        } finally {
            logger.traceExit(this, methodName);
        }
        return true;
    }

    /**
     * return localized resources based on given locale language
     *
     * @param li18NKey
     * @param locale
     * @return translated value
     */
    public String getI18Value(final String li18NKey, ULocale locale){
        final String methodName = "getI18Value";
        String i18Value = "";
        try {
            logger.traceEntry(this, methodName);
            i18Value =  ResourceDataService.singleton()
                    .localize(
                            locale,
                            null,
                            null, 
                            li18NKey);
        }
        finally {
            logger.traceExit(this, methodName);
        }
        return i18Value;
    }

}
