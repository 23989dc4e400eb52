/*
 * Decides whether a caller's role names grant admin, author or reference-librarian rights by
 * comparing them with three configured role sets. The sets are either supplied to the constructor
 * or start empty. Each check copies one configured set, keeps only the roles the caller also
 * holds, and answers true if any remain. rolesToString formats a set as a quoted, comma-separated
 * list.
 */
package com.ibm.iss.ioc.er.sopba.jpa.utility;

import java.util.HashSet;
import java.util.Set;

public class SopRoleManager {
    public static final String COPYRIGHT = "\n"
            + "\n" + "Licensed Materials - Property of IBM\n"
            + "\n" + "\n" + "(C) Copyright IBM Corp. 2011 All Rights Reserved\n"
            + "\n" + "US Government Users Restricted Rights - Use, duplication or\n"
            + "disclosure restricted by GSA ADP Schedule Contract with\n"
            + "IBM Corp.\n" + "\n";
    public static final String PROP_SOP_ADMIN_ROLES = "SopAdminRoles";
    public static final String PROP_SOP_AUTHOR_ROLES = "SopAuthorRoles";
    public static final String PROP_REFERENCE_LIBRARIAN_ROLES = "ReferenceLibrarianRoles";
    /**
     * Held exactly as passed to the constructor, not copied, so later changes the caller makes to
     * those sets change what the checks answer.
     */
    private Set<String> adminRoles = null;
    private Set<String> authorRoles = null;
    private Set<String> librarianRoles = null;

    public SopRoleManager(Set<String> in_adminRoles,
            Set<String> in_authorRoles, Set<String> in_librarianRoles) {
        adminRoles = in_adminRoles;
        authorRoles = in_authorRoles;
        librarianRoles = in_librarianRoles;
    }

    public SopRoleManager() {
        adminRoles = new HashSet<String>();
        authorRoles = new HashSet<String>();
        librarianRoles = new HashSet<String>();
    }

    /**
     * Each role is wrapped in single quotes and a comma goes before every role but the first: {a,
     * b} gives 'a','b' in the set's iteration order, and an empty set gives an empty string.
     */
    public String rolesToString(Set<String> roles) {
        StringBuffer sb = new StringBuffer();
        boolean first = true;
        for (String role : roles) {
            if (!first) {
                sb.append(",");
            }
            sb.append("'" + role + "'");
            first = false;
        }
        return sb.toString();
    }

    public boolean isSopAdmin(Set<String> roles) {
        // Working on a copy keeps retainAll from shrinking the configured set. Example: admin
        // roles {x, y} and caller roles {y, z} leave {y}, so the result is true; with no shared
        // role the copy ends empty and the result is false.
        Set<String> configRoles = new HashSet<String>(adminRoles);
        configRoles.retainAll(roles);
        if (configRoles.size() > 0)
            return true;
        return false;
    }

    public boolean isSopAuthor(Set<String> roles) {
        Set<String> configRoles = new HashSet<String>(authorRoles);
        configRoles.retainAll(roles);
        if (configRoles.size() > 0)
            return true;
        return false;
    }

    public boolean isReferenceLibrarian(Set<String> roles) {
        Set<String> configRoles = new HashSet<String>(new HashSet<String>(
                librarianRoles));
        configRoles.retainAll(roles);
        if (configRoles.size() > 0)
            return true;
        return false;

    }
}
