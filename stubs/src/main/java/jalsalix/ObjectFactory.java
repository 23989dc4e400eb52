/*
 * Stand-in for the jalsalix ObjectFactory generated from the local LRMS schema (absent from the
 * sources). A JAXB context path names this package (TMDDFileLoader), which needs its ObjectFactory.
 */
package jalsalix;

import javax.xml.bind.annotation.XmlRegistry;

@XmlRegistry
public class ObjectFactory {

    public ObjectFactory() {
    }

    public AdminAreaGroup createAdminAreaGroup() {
        return new AdminAreaGroup();
    }

    public Grid createGrid() {
        return new Grid();
    }

    public GridPoint createGridPoint() {
        return new GridPoint();
    }

    public GridPointPair createGridPointPair() {
        return new GridPointPair();
    }

    public GridPointSequence createGridPointSequence() {
        return new GridPointSequence();
    }

    public NodeAttribute createNodeAttribute() {
        return new NodeAttribute();
    }

}
