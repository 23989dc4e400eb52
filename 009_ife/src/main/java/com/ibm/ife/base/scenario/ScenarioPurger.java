/*
 * Contract with a single operation that takes nothing and returns nothing: implementations remove
 * the scenarios flagged deleted and can report an outcome only through side effects or exceptions.
 */
package com.ibm.ife.base.scenario;

/**
 * Removes the scenarios that are flagged deleted.
 */
public interface ScenarioPurger {
    public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Vendor\n\n5725-W39\n\n(C) Copyright Example Vendor. 2014, 2016  All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n\n";

    public void purge();
}
