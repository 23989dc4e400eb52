package beldarel;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
 * This object contains factory methods for each
 * Java content interface and Java element interface
 * generated in the beldarel package.
 * <p>An ObjectFactory allows you to programatically
 * construct new instances of the Java representation
 * for XML content. The Java representation of XML
 * content can consist of schema derived interfaces
 * and classes representing the binding of schema
 * type definitions, element declarations and model
 * groups.  Factory methods for each of these are
 * provided in this class.
 *
 */
@XmlRegistry
public class ObjectFactory {

    private final static QName _GridPointGridPointInfoOffsetEnd_QNAME = new QName("http://www.LRMS-Adopted-02-00-00", "offsetEnd");
    private final static QName _GridPointGridPointInfoLongitudeDelta_QNAME = new QName("http://www.LRMS-Adopted-02-00-00", "longitudeDelta");
    private final static QName _GridPointGridPointInfoLatitude_QNAME = new QName("http://www.LRMS-Adopted-02-00-00", "latitude");
    private final static QName _GridPointGridPointInfoLatitudeDelta_QNAME = new QName("http://www.LRMS-Adopted-02-00-00", "latitudeDelta");
    private final static QName _GridPointGridPointInfoLongitude_QNAME = new QName("http://www.LRMS-Adopted-02-00-00", "longitude");
    private final static QName _GridPointGridPointInfoOffsetStart_QNAME = new QName("http://www.LRMS-Adopted-02-00-00", "offsetStart");
    private final static QName _GridPointGridPointInfoGridId_QNAME = new QName("http://www.LRMS-Adopted-02-00-00", "gridId");
    private final static QName _GridPointGridPointInfoAltitudeDelta_QNAME = new QName("http://www.LRMS-Adopted-02-00-00", "altitudeDelta");
    /**
     * These constants back the GridPointPair.PointPairInfo declarations. That scope also declares
     * offsetStart, offsetEnd and gridId, but it uses the GridPointInfo constants above for those
     * rather than its own copies.
     */
    private final static QName _GridPointPairPointPairInfoEndLongitudePointDelta_QNAME = new QName("http://www.LRMS-Adopted-02-00-00", "endLongitudePointDelta");
    private final static QName _GridPointPairPointPairInfoEndLongitudeGridDelta_QNAME = new QName("http://www.LRMS-Adopted-02-00-00", "endLongitudeGridDelta");
    private final static QName _GridPointPairPointPairInfoEndLongitude_QNAME = new QName("http://www.LRMS-Adopted-02-00-00", "endLongitude");
    private final static QName _GridPointPairPointPairInfoEndAltitudeGridDelta_QNAME = new QName("http://www.LRMS-Adopted-02-00-00", "endAltitudeGridDelta");
    private final static QName _GridPointPairPointPairInfoEndLatitudeGridDelta_QNAME = new QName("http://www.LRMS-Adopted-02-00-00", "endLatitudeGridDelta");
    private final static QName _GridPointPairPointPairInfoStartLongitude_QNAME = new QName("http://www.LRMS-Adopted-02-00-00", "startLongitude");
    private final static QName _GridPointPairPointPairInfoStartAltitudeGridDelta_QNAME = new QName("http://www.LRMS-Adopted-02-00-00", "startAltitudeGridDelta");
    private final static QName _GridPointPairPointPairInfoStartLatitude_QNAME = new QName("http://www.LRMS-Adopted-02-00-00", "startLatitude");
    private final static QName _GridPointPairPointPairInfoEndLatitudePointDelta_QNAME = new QName("http://www.LRMS-Adopted-02-00-00", "endLatitudePointDelta");
    private final static QName _GridPointPairPointPairInfoStartLatitudeGridDelta_QNAME = new QName("http://www.LRMS-Adopted-02-00-00", "startLatitudeGridDelta");
    private final static QName _GridPointPairPointPairInfoStartLongitudeGridDelta_QNAME = new QName("http://www.LRMS-Adopted-02-00-00", "startLongitudeGridDelta");
    private final static QName _GridPointPairPointPairInfoEndLatitude_QNAME = new QName("http://www.LRMS-Adopted-02-00-00", "endLatitude");
    /**
     * These constants are used only with AdminAreaGroup as scope. None of them is shared with
     * another scope in this class.
     */
    private final static QName _AdminAreaGroupPostalCode_QNAME = new QName("http://www.LRMS-Adopted-02-00-00", "postalCode");
    private final static QName _AdminAreaGroupEntityIPS_QNAME = new QName("http://www.LRMS-Adopted-02-00-00", "entityIPS");
    private final static QName _AdminAreaGroupCounty_QNAME = new QName("http://www.LRMS-Adopted-02-00-00", "county");
    private final static QName _AdminAreaGroupCity_QNAME = new QName("http://www.LRMS-Adopted-02-00-00", "city");
    private final static QName _AdminAreaGroupLocalAdminAreaGroup_QNAME = new QName("http://www.LRMS-Adopted-02-00-00", "localAdminAreaGroup");
    private final static QName _AdminAreaGroupCountyFIPS_QNAME = new QName("http://www.LRMS-Adopted-02-00-00", "countyFIPS");
    private final static QName _AdminAreaGroupState_QNAME = new QName("http://www.LRMS-Adopted-02-00-00", "state");
    private final static QName _AdminAreaGroupCityFIPS_QNAME = new QName("http://www.LRMS-Adopted-02-00-00", "cityFIPS");
    private final static QName _AdminAreaGroupCountryCode_QNAME = new QName("http://www.LRMS-Adopted-02-00-00", "countryCode");
    private final static QName _AdminAreaGroupStateFIPS_QNAME = new QName("http://www.LRMS-Adopted-02-00-00", "stateFIPS");
    /**
     * Only the next* names get constants of their own for GridPointSequence.PointPairInfo. Its
     * startAltitudeGridDelta uses the GridPointPair constant above.
     */
    private final static QName _GridPointSequencePointPairInfoNextAltitudeGridDelta_QNAME = new QName("http://www.LRMS-Adopted-02-00-00", "nextAltitudeGridDelta");
    private final static QName _GridPointSequencePointPairInfoNextLatitudeGridDelta_QNAME = new QName("http://www.LRMS-Adopted-02-00-00", "nextLatitudeGridDelta");
    private final static QName _GridPointSequencePointPairInfoNextLongitudePointDelta_QNAME = new QName("http://www.LRMS-Adopted-02-00-00", "nextLongitudePointDelta");
    private final static QName _GridPointSequencePointPairInfoNextLongitudeGridDelta_QNAME = new QName("http://www.LRMS-Adopted-02-00-00", "nextLongitudeGridDelta");
    private final static QName _GridPointSequencePointPairInfoNextLatitudePointDelta_QNAME = new QName("http://www.LRMS-Adopted-02-00-00", "nextLatitudePointDelta");

    /**
     * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package: beldarel
     *
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link PublicGridStatePlane }
     *
     */
    public PublicGridStatePlane createPublicGridStatePlane() {
        // Each call returns a new instance that no other caller shares, so changes to one result
        // never show up in another.
        return new PublicGridStatePlane();
    }

    /**
     * Create an instance of {@link PointOffset }
     *
     */
    public PointOffset createPointOffset() {
        return new PointOffset();
    }

    /**
     * Create an instance of {@link RouteLocation }
     *
     */
    public RouteLocation createRouteLocation() {
        return new RouteLocation();
    }

    /**
     * Create an instance of {@link PointLocation }
     *
     */
    public PointLocation createPointLocation() {
        return new PointLocation();
    }

    /**
     * Create an instance of {@link AddressPoint }
     *
     */
    public AddressPoint createAddressPoint() {
        return new AddressPoint();
    }

    /**
     * Create an instance of {@link Angle }
     *
     */
    public Angle createAngle() {
        return new Angle();
    }

    /**
     * Create an instance of {@link IdType }
     *
     */
    public IdType createIdType() {
        return new IdType();
    }

    /**
     * Create an instance of {@link PublicGrid }
     *
     */
    public PublicGrid createPublicGrid() {
        return new PublicGrid();
    }

    /**
     * Create an instance of {@link SpatialObject }
     *
     */
    public SpatialObject createSpatialObject() {
        return new SpatialObject();
    }

    /**
     * Create an instance of {@link SpatialObject.AreaObject }
     *
     */
    public SpatialObject.AreaObject createSpatialObjectAreaObject() {
        // The nested classes are reached through their enclosing class, so the outer class stays
        // part of the Java name wherever one of these is created.
        return new SpatialObject.AreaObject();
    }

    /**
     * Create an instance of {@link CrossStreets }
     *
     */
    public CrossStreets createCrossStreets() {
        return new CrossStreets();
    }

    /**
     * Create an instance of {@link GeoLocationDelta.Delta.DeltaDistance }
     *
     */
    public GeoLocationDelta.Delta.DeltaDistance createGeoLocationDeltaDeltaDeltaDistance() {
        // Factory names join every enclosing class name to the nested one.
        // GeoLocationDelta.Delta.DeltaDistance becomes createGeoLocationDeltaDeltaDeltaDistance,
        // so the repeated "Delta" comes from that rule.
        return new GeoLocationDelta.Delta.DeltaDistance();
    }

    /**
     * Create an instance of {@link LinkGeneral }
     *
     */
    public LinkGeneral createLinkGeneral() {
        return new LinkGeneral();
    }

    /**
     * Create an instance of {@link GeoLocationDelta }
     *
     */
    public GeoLocationDelta createGeoLocationDelta() {
        return new GeoLocationDelta();
    }

    /**
     * Create an instance of {@link LinearReference }
     *
     */
    public LinearReference createLinearReference() {
        return new LinearReference();
    }

    /**
     * Create an instance of {@link GeoLocation }
     *
     */
    public GeoLocation createGeoLocation() {
        return new GeoLocation();
    }

    /**
     * Create an instance of {@link NodeAttribute.Streets }
     *
     */
    public NodeAttribute.Streets createNodeAttributeStreets() {
        return new NodeAttribute.Streets();
    }

    /**
     * Create an instance of {@link SpatialObject.ChainObject }
     *
     */
    public SpatialObject.ChainObject createSpatialObjectChainObject() {
        return new SpatialObject.ChainObject();
    }

    /**
     * Create an instance of {@link GridInfo }
     *
     */
    public GridInfo createGridInfo() {
        return new GridInfo();
    }

    /**
     * Create an instance of {@link GridPointSequence.PointPairInfo }
     *
     */
    public GridPointSequence.PointPairInfo createGridPointSequencePointPairInfo() {
        // This is the scope class for the next* declarations and for the shared
        // startAltitudeGridDelta declaration below.
        return new GridPointSequence.PointPairInfo();
    }

    /**
     * Create an instance of {@link NodeAttribute }
     *
     */
    public NodeAttribute createNodeAttribute() {
        return new NodeAttribute();
    }

    /**
     * Create an instance of {@link IdType.IntOrAlpha }
     *
     */
    public IdType.IntOrAlpha createIdTypeIntOrAlpha() {
        return new IdType.IntOrAlpha();
    }

    /**
     * Create an instance of {@link GridArray }
     *
     */
    public GridArray createGridArray() {
        return new GridArray();
    }

    /**
     * Create an instance of {@link Grid }
     *
     */
    public Grid createGrid() {
        return new Grid();
    }

    /**
     * Create an instance of {@link GridPoint }
     *
     */
    public GridPoint createGridPoint() {
        return new GridPoint();
    }

    /**
     * Create an instance of {@link Geometry.NodeOffset }
     *
     */
    public Geometry.NodeOffset createGeometryNodeOffset() {
        return new Geometry.NodeOffset();
    }

    /**
     * Create an instance of {@link GridPointPair }
     *
     */
    public GridPointPair createGridPointPair() {
        return new GridPointPair();
    }

    /**
     * Create an instance of {@link GridPointSequence }
     *
     */
    public GridPointSequence createGridPointSequence() {
        return new GridPointSequence();
    }

    /**
     * Create an instance of {@link AddressLink }
     *
     */
    public AddressLink createAddressLink() {
        return new AddressLink();
    }

    /**
     * Create an instance of {@link Polygon }
     *
     */
    public Polygon createPolygon() {
        return new Polygon();
    }

    /**
     * Create an instance of {@link ChainType }
     *
     */
    public ChainType createChainType() {
        return new ChainType();
    }

    /**
     * Create an instance of {@link SpatialObject.PointOrNodeObject }
     *
     */
    public SpatialObject.PointOrNodeObject createSpatialObjectPointOrNodeObject() {
        return new SpatialObject.PointOrNodeObject();
    }

    /**
     * Create an instance of {@link Attributes }
     *
     */
    public Attributes createAttributes() {
        return new Attributes();
    }

    /**
     * Create an instance of {@link GridPoint.GridPointInfo }
     *
     */
    public GridPoint.GridPointInfo createGridPointGridPointInfo() {
        // GridPoint.GridPointInfo is the scope class for the first group of JAXBElement factories
        // below. Those declarations apply only to properties of this class.
        return new GridPoint.GridPointInfo();
    }

    /**
     * Create an instance of {@link AreaLocation.Roads }
     *
     */
    public AreaLocation.Roads createAreaLocationRoads() {
        return new AreaLocation.Roads();
    }

    /**
     * Create an instance of {@link GeoLocationLink }
     *
     */
    public GeoLocationLink createGeoLocationLink() {
        return new GeoLocationLink();
    }

    /**
     * Create an instance of {@link SpatialObject.PolygonObject }
     *
     */
    public SpatialObject.PolygonObject createSpatialObjectPolygonObject() {
        return new SpatialObject.PolygonObject();
    }

    /**
     * Create an instance of {@link Distance }
     *
     */
    public Distance createDistance() {
        return new Distance();
    }

    /**
     * Create an instance of {@link CrossStreetsPoint }
     *
     */
    public CrossStreetsPoint createCrossStreetsPoint() {
        return new CrossStreetsPoint();
    }

    /**
     * Create an instance of {@link LocationReference }
     *
     */
    public LocationReference createLocationReference() {
        return new LocationReference();
    }

    /**
     * Create an instance of {@link AdminAreaGroup }
     *
     */
    public AdminAreaGroup createAdminAreaGroup() {
        // This is the AdminAreaGroup of this package, which is the scope for the postal and FIPS
        // declarations below. The other package's class of the same name is only used as the value
        // of localAdminAreaGroup.
        return new AdminAreaGroup();
    }

    /**
     * Create an instance of {@link Height }
     *
     */
    public Height createHeight() {
        return new Height();
    }

    /**
     * Create an instance of {@link Geometry }
     *
     */
    public Geometry createGeometry() {
        return new Geometry();
    }

    /**
     * Create an instance of {@link PolarCoordinates }
     *
     */
    public PolarCoordinates createPolarCoordinates() {
        return new PolarCoordinates();
    }

    /**
     * Create an instance of {@link GeoLocationDelta.Delta }
     *
     */
    public GeoLocationDelta.Delta createGeoLocationDeltaDelta() {
        return new GeoLocationDelta.Delta();
    }

    /**
     * Create an instance of {@link GeoCoord }
     *
     */
    public GeoCoord createGeoCoord() {
        return new GeoCoord();
    }

    /**
     * Create an instance of {@link ChainType.Chain }
     *
     */
    public ChainType.Chain createChainTypeChain() {
        return new ChainType.Chain();
    }

    /**
     * Create an instance of {@link PublicGridLocalReference }
     *
     */
    public PublicGridLocalReference createPublicGridLocalReference() {
        return new PublicGridLocalReference();
    }

    /**
     * Create an instance of {@link PreCoded }
     *
     */
    public PreCoded createPreCoded() {
        return new PreCoded();
    }

    /**
     * Create an instance of {@link Transition }
     *
     */
    public Transition createTransition() {
        return new Transition();
    }

    /**
     * Create an instance of {@link SpatialObject.TransitionObject }
     *
     */
    public SpatialObject.TransitionObject createSpatialObjectTransitionObject() {
        return new SpatialObject.TransitionObject();
    }

    /**
     * Create an instance of {@link StreetInfo }
     *
     */
    public StreetInfo createStreetInfo() {
        return new StreetInfo();
    }

    /**
     * Create an instance of {@link CrossStreetsLink }
     *
     */
    public CrossStreetsLink createCrossStreetsLink() {
        return new CrossStreetsLink();
    }

    /**
     * Create an instance of {@link GeoLocationDelta.Delta.DeltaCoords }
     *
     */
    public GeoLocationDelta.Delta.DeltaCoords createGeoLocationDeltaDeltaDeltaCoords() {
        return new GeoLocationDelta.Delta.DeltaCoords();
    }

    /**
     * Create an instance of {@link GroupLocation }
     *
     */
    public GroupLocation createGroupLocation() {
        return new GroupLocation();
    }

    /**
     * Create an instance of {@link Address }
     *
     */
    public Address createAddress() {
        return new Address();
    }

    /**
     * Create an instance of {@link LinkLocation }
     *
     */
    public LinkLocation createLinkLocation() {
        return new LinkLocation();
    }

    /**
     * Create an instance of {@link SpatialObject.LinkObject }
     *
     */
    public SpatialObject.LinkObject createSpatialObjectLinkObject() {
        return new SpatialObject.LinkObject();
    }

    /**
     * Create an instance of {@link GridPointPair.PointPairInfo }
     *
     */
    public GridPointPair.PointPairInfo createGridPointPairPointPairInfo() {
        // GridPointPair.PointPairInfo and GridPointSequence.PointPairInfo share a simple name but
        // are separate classes. Each is the scope for its own set of declarations below.
        return new GridPointPair.PointPairInfo();
    }

    /**
     * Create an instance of {@link AreaLocation }
     *
     */
    public AreaLocation createAreaLocation() {
        return new AreaLocation();
    }

    /**
     * Create an instance of {@link SpatialObject.RouteObject }
     *
     */
    public SpatialObject.RouteObject createSpatialObjectRouteObject() {
        return new SpatialObject.RouteObject();
    }

    /**
     * Create an instance of {@link PublicGridUSNG }
     *
     */
    public PublicGridUSNG createPublicGridUSNG() {
        return new PublicGridUSNG();
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link Short }{@code >}
     *
     */
    @XmlElementDecl(namespace = "http://www.LRMS-Adopted-02-00-00", name = "offsetEnd", scope = GridPoint.GridPointInfo.class)
    public JAXBElement<Short> createGridPointGridPointInfoOffsetEnd(Short value) {
        // Passing null as the value is allowed and gives a JAXBElement whose isNil() is true, so
        // the element is written as nil rather than left out. Leaving the property itself null is
        // what omits the element. The third argument, the scope, limits this declaration to
        // offsetEnd elements found inside GridPoint.GridPointInfo.
        return new JAXBElement<Short>(_GridPointGridPointInfoOffsetEnd_QNAME, Short.class, GridPoint.GridPointInfo.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link Integer }{@code >}
     *
     */
    @XmlElementDecl(namespace = "http://www.LRMS-Adopted-02-00-00", name = "longitudeDelta", scope = GridPoint.GridPointInfo.class)
    public JAXBElement<Integer> createGridPointGridPointInfoLongitudeDelta(Integer value) {
        // The latitude, longitude and altitude values for this scope are Integers. The Short
        // factories here are only for gridId and the offsets.
        return new JAXBElement<Integer>(_GridPointGridPointInfoLongitudeDelta_QNAME, Integer.class, GridPoint.GridPointInfo.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link Integer }{@code >}
     *
     */
    @XmlElementDecl(namespace = "http://www.LRMS-Adopted-02-00-00", name = "latitude", scope = GridPoint.GridPointInfo.class)
    public JAXBElement<Integer> createGridPointGridPointInfoLatitude(Integer value) {
        return new JAXBElement<Integer>(_GridPointGridPointInfoLatitude_QNAME, Integer.class, GridPoint.GridPointInfo.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link Integer }{@code >}
     *
     */
    @XmlElementDecl(namespace = "http://www.LRMS-Adopted-02-00-00", name = "latitudeDelta", scope = GridPoint.GridPointInfo.class)
    public JAXBElement<Integer> createGridPointGridPointInfoLatitudeDelta(Integer value) {
        return new JAXBElement<Integer>(_GridPointGridPointInfoLatitudeDelta_QNAME, Integer.class, GridPoint.GridPointInfo.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link Integer }{@code >}
     *
     */
    @XmlElementDecl(namespace = "http://www.LRMS-Adopted-02-00-00", name = "longitude", scope = GridPoint.GridPointInfo.class)
    public JAXBElement<Integer> createGridPointGridPointInfoLongitude(Integer value) {
        return new JAXBElement<Integer>(_GridPointGridPointInfoLongitude_QNAME, Integer.class, GridPoint.GridPointInfo.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link Short }{@code >}
     *
     */
    @XmlElementDecl(namespace = "http://www.LRMS-Adopted-02-00-00", name = "offsetStart", scope = GridPoint.GridPointInfo.class)
    public JAXBElement<Short> createGridPointGridPointInfoOffsetStart(Short value) {
        // In GridPoint.GridPointInfo, offsetStart and offsetEnd are whole Shorts. In
        // GridPointPair.PointPairInfo the same names take Floats, so a fractional offset is only
        // expressible in the pair scope.
        return new JAXBElement<Short>(_GridPointGridPointInfoOffsetStart_QNAME, Short.class, GridPoint.GridPointInfo.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link Short }{@code >}
     *
     */
    @XmlElementDecl(namespace = "http://www.LRMS-Adopted-02-00-00", name = "gridId", scope = GridPoint.GridPointInfo.class)
    public JAXBElement<Short> createGridPointGridPointInfoGridId(Short value) {
        return new JAXBElement<Short>(_GridPointGridPointInfoGridId_QNAME, Short.class, GridPoint.GridPointInfo.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link Integer }{@code >}
     *
     */
    @XmlElementDecl(namespace = "http://www.LRMS-Adopted-02-00-00", name = "altitudeDelta", scope = GridPoint.GridPointInfo.class)
    public JAXBElement<Integer> createGridPointGridPointInfoAltitudeDelta(Integer value) {
        return new JAXBElement<Integer>(_GridPointGridPointInfoAltitudeDelta_QNAME, Integer.class, GridPoint.GridPointInfo.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link Short }{@code >}
     *
     */
    @XmlElementDecl(namespace = "http://www.LRMS-Adopted-02-00-00", name = "endLongitudePointDelta", scope = GridPointPair.PointPairInfo.class)
    public JAXBElement<Short> createGridPointPairPointPairInfoEndLongitudePointDelta(Short value) {
        // The point deltas use Short, while the grid deltas and the absolute latitude and
        // longitude use Integer. A point delta outside -32768 to 32767, such as 40000, cannot be
        // passed here.
        return new JAXBElement<Short>(_GridPointPairPointPairInfoEndLongitudePointDelta_QNAME, Short.class, GridPointPair.PointPairInfo.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link Integer }{@code >}
     *
     */
    @XmlElementDecl(namespace = "http://www.LRMS-Adopted-02-00-00", name = "endLongitudeGridDelta", scope = GridPointPair.PointPairInfo.class)
    public JAXBElement<Integer> createGridPointPairPointPairInfoEndLongitudeGridDelta(Integer value) {
        return new JAXBElement<Integer>(_GridPointPairPointPairInfoEndLongitudeGridDelta_QNAME, Integer.class, GridPointPair.PointPairInfo.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link Integer }{@code >}
     *
     */
    @XmlElementDecl(namespace = "http://www.LRMS-Adopted-02-00-00", name = "endLongitude", scope = GridPointPair.PointPairInfo.class)
    public JAXBElement<Integer> createGridPointPairPointPairInfoEndLongitude(Integer value) {
        return new JAXBElement<Integer>(_GridPointPairPointPairInfoEndLongitude_QNAME, Integer.class, GridPointPair.PointPairInfo.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link Integer }{@code >}
     *
     */
    @XmlElementDecl(namespace = "http://www.LRMS-Adopted-02-00-00", name = "endAltitudeGridDelta", scope = GridPointPair.PointPairInfo.class)
    public JAXBElement<Integer> createGridPointPairPointPairInfoEndAltitudeGridDelta(Integer value) {
        return new JAXBElement<Integer>(_GridPointPairPointPairInfoEndAltitudeGridDelta_QNAME, Integer.class, GridPointPair.PointPairInfo.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link Float }{@code >}
     *
     */
    @XmlElementDecl(namespace = "http://www.LRMS-Adopted-02-00-00", name = "offsetEnd", scope = GridPointPair.PointPairInfo.class)
    public JAXBElement<Float> createGridPointPairPointPairInfoOffsetEnd(Float value) {
        // The offsetEnd name is shared with GridPoint.GridPointInfo, so this reuses that QName but
        // declares Float where the other declares Short. The scope class is the only thing that
        // separates the two declarations. An offsetEnd element inside GridPointPair.PointPairInfo
        // carries a Float, and the same name inside GridPoint.GridPointInfo carries a Short. The
        // declared type passed here must stay Float to agree with the method's generic type.
        return new JAXBElement<Float>(_GridPointGridPointInfoOffsetEnd_QNAME, Float.class, GridPointPair.PointPairInfo.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link Integer }{@code >}
     *
     */
    @XmlElementDecl(namespace = "http://www.LRMS-Adopted-02-00-00", name = "endLatitudeGridDelta", scope = GridPointPair.PointPairInfo.class)
    public JAXBElement<Integer> createGridPointPairPointPairInfoEndLatitudeGridDelta(Integer value) {
        return new JAXBElement<Integer>(_GridPointPairPointPairInfoEndLatitudeGridDelta_QNAME, Integer.class, GridPointPair.PointPairInfo.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link Integer }{@code >}
     *
     */
    @XmlElementDecl(namespace = "http://www.LRMS-Adopted-02-00-00", name = "startLongitude", scope = GridPointPair.PointPairInfo.class)
    public JAXBElement<Integer> createGridPointPairPointPairInfoStartLongitude(Integer value) {
        return new JAXBElement<Integer>(_GridPointPairPointPairInfoStartLongitude_QNAME, Integer.class, GridPointPair.PointPairInfo.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link Integer }{@code >}
     *
     */
    @XmlElementDecl(namespace = "http://www.LRMS-Adopted-02-00-00", name = "startAltitudeGridDelta", scope = GridPointPair.PointPairInfo.class)
    public JAXBElement<Integer> createGridPointPairPointPairInfoStartAltitudeGridDelta(Integer value) {
        return new JAXBElement<Integer>(_GridPointPairPointPairInfoStartAltitudeGridDelta_QNAME, Integer.class, GridPointPair.PointPairInfo.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link Integer }{@code >}
     *
     */
    @XmlElementDecl(namespace = "http://www.LRMS-Adopted-02-00-00", name = "startLatitude", scope = GridPointPair.PointPairInfo.class)
    public JAXBElement<Integer> createGridPointPairPointPairInfoStartLatitude(Integer value) {
        return new JAXBElement<Integer>(_GridPointPairPointPairInfoStartLatitude_QNAME, Integer.class, GridPointPair.PointPairInfo.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link Short }{@code >}
     *
     */
    @XmlElementDecl(namespace = "http://www.LRMS-Adopted-02-00-00", name = "endLatitudePointDelta", scope = GridPointPair.PointPairInfo.class)
    public JAXBElement<Short> createGridPointPairPointPairInfoEndLatitudePointDelta(Short value) {
        return new JAXBElement<Short>(_GridPointPairPointPairInfoEndLatitudePointDelta_QNAME, Short.class, GridPointPair.PointPairInfo.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link Float }{@code >}
     *
     */
    @XmlElementDecl(namespace = "http://www.LRMS-Adopted-02-00-00", name = "offsetStart", scope = GridPointPair.PointPairInfo.class)
    public JAXBElement<Float> createGridPointPairPointPairInfoOffsetStart(Float value) {
        // Same pattern as offsetEnd: the GridPointInfo QName is reused with Float instead of
        // Short. The scope argument must stay GridPointPair.PointPairInfo, or this declaration
        // could no longer be told apart from the Short one with the same name and namespace.
        return new JAXBElement<Float>(_GridPointGridPointInfoOffsetStart_QNAME, Float.class, GridPointPair.PointPairInfo.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link Short }{@code >}
     *
     */
    @XmlElementDecl(namespace = "http://www.LRMS-Adopted-02-00-00", name = "gridId", scope = GridPointPair.PointPairInfo.class)
    public JAXBElement<Short> createGridPointPairPointPairInfoGridId(Short value) {
        // gridId reuses the GridPointInfo QName with the same Short type, so the two declarations
        // differ only in scope. Both must keep their own scope class for each to stay tied to its
        // own property.
        return new JAXBElement<Short>(_GridPointGridPointInfoGridId_QNAME, Short.class, GridPointPair.PointPairInfo.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link Integer }{@code >}
     *
     */
    @XmlElementDecl(namespace = "http://www.LRMS-Adopted-02-00-00", name = "startLatitudeGridDelta", scope = GridPointPair.PointPairInfo.class)
    public JAXBElement<Integer> createGridPointPairPointPairInfoStartLatitudeGridDelta(Integer value) {
        return new JAXBElement<Integer>(_GridPointPairPointPairInfoStartLatitudeGridDelta_QNAME, Integer.class, GridPointPair.PointPairInfo.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link Integer }{@code >}
     *
     */
    @XmlElementDecl(namespace = "http://www.LRMS-Adopted-02-00-00", name = "startLongitudeGridDelta", scope = GridPointPair.PointPairInfo.class)
    public JAXBElement<Integer> createGridPointPairPointPairInfoStartLongitudeGridDelta(Integer value) {
        return new JAXBElement<Integer>(_GridPointPairPointPairInfoStartLongitudeGridDelta_QNAME, Integer.class, GridPointPair.PointPairInfo.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link Integer }{@code >}
     *
     */
    @XmlElementDecl(namespace = "http://www.LRMS-Adopted-02-00-00", name = "endLatitude", scope = GridPointPair.PointPairInfo.class)
    public JAXBElement<Integer> createGridPointPairPointPairInfoEndLatitude(Integer value) {
        return new JAXBElement<Integer>(_GridPointPairPointPairInfoEndLatitude_QNAME, Integer.class, GridPointPair.PointPairInfo.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     *
     */
    @XmlElementDecl(namespace = "http://www.LRMS-Adopted-02-00-00", name = "postalCode", scope = AdminAreaGroup.class)
    public JAXBElement<String> createAdminAreaGroupPostalCode(String value) {
        // The string elements of AdminAreaGroup accept any String, including an empty one. Nothing
        // in this factory checks their length or format.
        return new JAXBElement<String>(_AdminAreaGroupPostalCode_QNAME, String.class, AdminAreaGroup.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link Long }{@code >}
     *
     */
    @XmlElementDecl(namespace = "http://www.LRMS-Adopted-02-00-00", name = "entityIPS", scope = AdminAreaGroup.class)
    public JAXBElement<Long> createAdminAreaGroupEntityIPS(Long value) {
        return new JAXBElement<Long>(_AdminAreaGroupEntityIPS_QNAME, Long.class, AdminAreaGroup.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     *
     */
    @XmlElementDecl(namespace = "http://www.LRMS-Adopted-02-00-00", name = "county", scope = AdminAreaGroup.class)
    public JAXBElement<String> createAdminAreaGroupCounty(String value) {
        return new JAXBElement<String>(_AdminAreaGroupCounty_QNAME, String.class, AdminAreaGroup.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     *
     */
    @XmlElementDecl(namespace = "http://www.LRMS-Adopted-02-00-00", name = "city", scope = AdminAreaGroup.class)
    public JAXBElement<String> createAdminAreaGroupCity(String value) {
        return new JAXBElement<String>(_AdminAreaGroupCity_QNAME, String.class, AdminAreaGroup.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link jalsalix.AdminAreaGroup }{@code >}
     *
     */
    @XmlElementDecl(namespace = "http://www.LRMS-Adopted-02-00-00", name = "localAdminAreaGroup", scope = AdminAreaGroup.class)
    public JAXBElement<jalsalix.AdminAreaGroup> createAdminAreaGroupLocalAdminAreaGroup(jalsalix.AdminAreaGroup value) {
        // The value type is written in full because this package has its own AdminAreaGroup, which
        // is also the scope class here. An import of the other class would clash with that simple
        // name. The localAdminAreaGroup element therefore holds an
        // jalsalix.AdminAreaGroup nested inside this package's AdminAreaGroup.
        return new JAXBElement<jalsalix.AdminAreaGroup>(_AdminAreaGroupLocalAdminAreaGroup_QNAME, jalsalix.AdminAreaGroup.class, AdminAreaGroup.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link Integer }{@code >}
     *
     */
    @XmlElementDecl(namespace = "http://www.LRMS-Adopted-02-00-00", name = "countyFIPS", scope = AdminAreaGroup.class)
    public JAXBElement<Integer> createAdminAreaGroupCountyFIPS(Integer value) {
        // countyFIPS takes an Integer, while cityFIPS takes a Long. A caller holding one kind of
        // code cannot pass it to the other factory without converting it first.
        return new JAXBElement<Integer>(_AdminAreaGroupCountyFIPS_QNAME, Integer.class, AdminAreaGroup.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     *
     */
    @XmlElementDecl(namespace = "http://www.LRMS-Adopted-02-00-00", name = "state", scope = AdminAreaGroup.class)
    public JAXBElement<String> createAdminAreaGroupState(String value) {
        return new JAXBElement<String>(_AdminAreaGroupState_QNAME, String.class, AdminAreaGroup.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link Long }{@code >}
     *
     */
    @XmlElementDecl(namespace = "http://www.LRMS-Adopted-02-00-00", name = "cityFIPS", scope = AdminAreaGroup.class)
    public JAXBElement<Long> createAdminAreaGroupCityFIPS(Long value) {
        // cityFIPS and entityIPS are the only Long values in this class. Narrowing them to Integer
        // would change the declared type that JAXB binds for these elements.
        return new JAXBElement<Long>(_AdminAreaGroupCityFIPS_QNAME, Long.class, AdminAreaGroup.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     *
     */
    @XmlElementDecl(namespace = "http://www.LRMS-Adopted-02-00-00", name = "countryCode", scope = AdminAreaGroup.class)
    public JAXBElement<String> createAdminAreaGroupCountryCode(String value) {
        return new JAXBElement<String>(_AdminAreaGroupCountryCode_QNAME, String.class, AdminAreaGroup.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link Short }{@code >}
     *
     */
    @XmlElementDecl(namespace = "http://www.LRMS-Adopted-02-00-00", name = "stateFIPS", scope = AdminAreaGroup.class)
    public JAXBElement<Short> createAdminAreaGroupStateFIPS(Short value) {
        // The administrative codes use different wrapper types: Short for stateFIPS, Integer for
        // countyFIPS, and Long for cityFIPS and entityIPS. A value has to fit the type of its own
        // factory. For example, 40000 fits the Integer of countyFIPS but not the Short of
        // stateFIPS, whose largest value is 32767.
        return new JAXBElement<Short>(_AdminAreaGroupStateFIPS_QNAME, Short.class, AdminAreaGroup.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link Integer }{@code >}
     *
     */
    @XmlElementDecl(namespace = "http://www.LRMS-Adopted-02-00-00", name = "nextAltitudeGridDelta", scope = GridPointSequence.PointPairInfo.class)
    public JAXBElement<Integer> createGridPointSequencePointPairInfoNextAltitudeGridDelta(Integer value) {
        return new JAXBElement<Integer>(_GridPointSequencePointPairInfoNextAltitudeGridDelta_QNAME, Integer.class, GridPointSequence.PointPairInfo.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link Integer }{@code >}
     *
     */
    @XmlElementDecl(namespace = "http://www.LRMS-Adopted-02-00-00", name = "startAltitudeGridDelta", scope = GridPointSequence.PointPairInfo.class)
    public JAXBElement<Integer> createGridPointSequencePointPairInfoStartAltitudeGridDelta(Integer value) {
        // There is no GridPointSequence constant for startAltitudeGridDelta, so the GridPointPair
        // QName is reused here. Changing that constant's local part renames the element in both
        // GridPointPair.PointPairInfo and GridPointSequence.PointPairInfo at once.
        return new JAXBElement<Integer>(_GridPointPairPointPairInfoStartAltitudeGridDelta_QNAME, Integer.class, GridPointSequence.PointPairInfo.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link Integer }{@code >}
     *
     */
    @XmlElementDecl(namespace = "http://www.LRMS-Adopted-02-00-00", name = "nextLatitudeGridDelta", scope = GridPointSequence.PointPairInfo.class)
    public JAXBElement<Integer> createGridPointSequencePointPairInfoNextLatitudeGridDelta(Integer value) {
        return new JAXBElement<Integer>(_GridPointSequencePointPairInfoNextLatitudeGridDelta_QNAME, Integer.class, GridPointSequence.PointPairInfo.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link Short }{@code >}
     *
     */
    @XmlElementDecl(namespace = "http://www.LRMS-Adopted-02-00-00", name = "nextLongitudePointDelta", scope = GridPointSequence.PointPairInfo.class)
    public JAXBElement<Short> createGridPointSequencePointPairInfoNextLongitudePointDelta(Short value) {
        // nextLongitudePointDelta and nextLatitudePointDelta are Short, while the next*GridDelta
        // values are Integer. The range rule therefore differs between the point and grid deltas
        // of one sequence entry.
        return new JAXBElement<Short>(_GridPointSequencePointPairInfoNextLongitudePointDelta_QNAME, Short.class, GridPointSequence.PointPairInfo.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link Integer }{@code >}
     *
     */
    @XmlElementDecl(namespace = "http://www.LRMS-Adopted-02-00-00", name = "nextLongitudeGridDelta", scope = GridPointSequence.PointPairInfo.class)
    public JAXBElement<Integer> createGridPointSequencePointPairInfoNextLongitudeGridDelta(Integer value) {
        return new JAXBElement<Integer>(_GridPointSequencePointPairInfoNextLongitudeGridDelta_QNAME, Integer.class, GridPointSequence.PointPairInfo.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link Short }{@code >}
     *
     */
    @XmlElementDecl(namespace = "http://www.LRMS-Adopted-02-00-00", name = "nextLatitudePointDelta", scope = GridPointSequence.PointPairInfo.class)
    public JAXBElement<Short> createGridPointSequencePointPairInfoNextLatitudePointDelta(Short value) {
        return new JAXBElement<Short>(_GridPointSequencePointPairInfoNextLatitudePointDelta_QNAME, Short.class, GridPointSequence.PointPairInfo.class, value);
    }

}
