/*
 * Static helpers shared by the SOP REST code: resolving the caller's groups from the WebSphere
 * security subject, formatting timestamps as UTC date and time strings, localizing messages from
 * the SOPApp bundle, serializing objects to JSON, and building a SopRoleManager from system
 * properties. None of the methods keeps state between calls; each reads its inputs, such as the
 * caller principal or the role properties, when called. Failures are handled per method: getGroups
 * and getMessage log the error and fall back to a default, while toJson throws a SopRestException
 * with HTTP 500.
 */
package com.ibm.ioc.sop;

import com.ibm.icu.text.DateFormat;
import com.ibm.icu.util.TimeZone;
import com.ibm.icu.util.ULocale;
import com.ibm.ioc.exceptions.ISSSecurityException;
import com.ibm.ioc.i18n.ResourceDataService;
import com.ibm.ioc.logger.ISSLogger;
import com.ibm.ioc.logger.SopbaLogger;
import com.ibm.ioc.security.Security;
import com.ibm.ioc.string.StringUtils;
import com.ibm.ioc.sysprop.SyspropDataService;
import com.ibm.iss.ioc.er.sopba.jpa.utility.SopRoleManager;
import com.ibm.websphere.security.auth.WSSubject;

import java.text.FieldPosition;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import javax.servlet.http.HttpServletResponse;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.map.annotate.JsonSerialize;

public class SopRestUtil
{
    public static final String COPYRIGHT = "\n\nLicensed Materials - Property of IBM\n\n5725-D69\n\n(C) Copyright IBM Corp. 2011, 2014  All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n\n";

    /** The logger */
    private static final ISSLogger logger = SopbaLogger.singleton();
    /** This class - for logger */
    private static final Class<SopRestUtil> thisClass = SopRestUtil.class;

    /**
     * Returns the caller's group names, or null when the security lookup throws
     * ISSSecurityException, so callers must be ready for a null set.
     */
    public static Set<String> getGroups()
    {
        String methodName = "getGroups";
        Set<String> groups = null;

        try
        {
            // Get the caller's user name
            String user = WSSubject.getCallerPrincipal();

            // Get the groups for the user
            groups = Security.singleton().getUserGroups(user);
        }
        catch (ISSSecurityException e)
        {
            logger.exception("SopRestUtil.getGroups", methodName, e);
        }
        return groups;
    }

    /**
     * @param seconds Number of milliseconds since 1970
     * @param locales Locales to format for, the first one is used
     * @param tzoffset Time zone offset in minutes
     * @return The date and time formatted in medium style, in UTC
     */
    public static String formatDate(long seconds, List<Locale> locales, int tzoffset) {
        // These formatters use the default locale and are replaced below only when at least one
        // locale is supplied.
        DateFormat df = DateFormat.getDateInstance(DateFormat.MEDIUM);
        DateFormat tf = DateFormat.getTimeInstance(DateFormat.MEDIUM);
        if (locales != null && locales.size() > 0) {
            df = DateFormat.getDateInstance(DateFormat.MEDIUM,locales.get(0));
            tf = DateFormat.getTimeInstance(DateFormat.MEDIUM, locales.get(0));
        }
        // Both formatters are set to UTC, so any shift toward local time has to come through
        // tzoffset.
        TimeZone tz = TimeZone.getTimeZone("UTC"); 

        tf.setTimeZone(tz);
        df.setTimeZone(tz);
        // The offset in minutes is converted to milliseconds and subtracted: tzoffset 60 takes off
        // 60*60*1000 = 3,600,000 ms, and tzoffset -300 adds 18,000,000 ms (five hours) before UTC
        // formatting.
        if (tzoffset != 0) {
            seconds += (long)(tzoffset*60*1000*-1);
        }
        Date date = new Date(seconds);
        // The date and the time are written into one buffer with a single space between them,
        // giving the medium date followed by the medium time.
        StringBuffer dsb = new StringBuffer();
        dsb = df.format(date, dsb, new FieldPosition(0));
        dsb.append(" ");
        dsb = tf.format(date, dsb, new FieldPosition(0));
        return dsb.toString();
    }
    
    /**
     * Localizes key from the SOPApp bundle and returns it prefixed by the key itself. Only the
     * language of the first locale is used, so any country or variant is dropped; with no locales,
     * the ICU default locale is used.
     */
    public static String getMessage(List<Locale> locales, String key) {
        String methodName = "getMessage";
        logger.traceEntry(thisClass, methodName);
        String value = "";
        try {
            if ((locales != null && locales.size() > 0)) {
                ULocale locale = new ULocale(locales.get(0).getLanguage());
                value = ResourceDataService.singleton().localize(locale, null, null, "SOPApp", key, "");
            } else {
                value = ResourceDataService.singleton().localize(ULocale.getDefault(), null, null, "SOPApp", key, "");
            }
        } catch (Exception e) {
            logger.exception(thisClass, methodName, e);
        }
        
        // If the lookup fails, value stays empty, so key "X" yields "X: " rather than an
        // exception.
        String result = key + ": " + value;
        logger.traceExit(thisClass, methodName);
        return (result);
    }
        
    /**
     * Serialize an object to JSON, leaving out null values and escaping XSS characters.
     */
    public static String toJson(Object act) {
        String methodName = "toJson";

        // Use the Jackson Json objectmapper to do all this for us
        ObjectMapper om = new ObjectMapper();
        om.getSerializationConfig().setSerializationInclusion(JsonSerialize.Inclusion.NON_NULL);

        try {
            // The serialized text is passed through StringUtils.escapeXSSCharacters before it is
            // returned.
            return (StringUtils.escapeXSSCharacters(om.writeValueAsString(act)));

        } catch (Exception e) {
            logger.exception(thisClass, methodName, e);
            throw new SopRestException(HttpServletResponse.SC_INTERNAL_SERVER_ERROR, e.getLocalizedMessage());
        }
    }
    
    /**
     * Build a role manager from the comma separated role system properties.
     */
    public static SopRoleManager getSopRoleManager() {
        // Each call reads the three properties again and builds a new manager from them.
        String adminRolesString = SyspropDataService.singleton().getAsString(null, null, null, "SopAdminRoles", "");
        String authRolesString = SyspropDataService.singleton().getAsString(null, null, null, "SopAuthorRoles", "");
        String librarianRolesString = SyspropDataService.singleton().getAsString(null, null, null, "ReferenceLibrarianRoles", "");
        
        // split(",") does not trim: "admin,author" gives {"admin", "author"}, while "admin,
        // author" keeps the leading space in " author"; duplicate names collapse in the set.
        Set<String> adminRoles = new HashSet<String>(Arrays.asList(adminRolesString.split(",")));
        Set<String> authRoles = new HashSet<String>(Arrays.asList(authRolesString.split(",")));
        Set<String> libRoles = new HashSet<String>(Arrays.asList(librarianRolesString.split(",")));
        return new SopRoleManager(adminRoles, authRoles, libRoles);
    }
}
