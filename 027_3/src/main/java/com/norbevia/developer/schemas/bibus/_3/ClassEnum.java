/*
 * Defines a closed set of 182 named string constants and wraps each in a single instance that
 * registers itself in a shared static map when the class is initialized, so a string can be turned
 * back into its one instance. fromValue and fromString look up that map and reject unknown
 * strings, while getValue and toString give the string back. Equality is identity, and readResolve
 * keeps it across Java serialization by swapping each deserialized copy for the registered
 * instance. The static getSerializer, getDeserializer and getTypeDesc methods give Apache Axis an
 * enum serializer pair and the XML type name it needs to map this class to and from SOAP messages.
 * Static initialization order matters: the map must exist before the instance constants are built,
 * and the type metadata must exist before the static block configures it.
 */
package com.norbevia.developer.schemas.bibus._3;

/**
 * Instances act as a hand-written enumeration. During class initialization, the only instances
 * created are the 182 public constants below. Because the constructor is protected, new instances
 * can come only from this package or a subclass, and each of those is also put into the lookup
 * table.
 */
public class ClassEnum implements java.io.Serializable {
    /**
     * The string this instance stands for. It is set once in the constructor, returned by getValue
     * and toString, and hashed by hashCode. Because the field is not transient, Java serialization
     * writes it out, which lets readResolve find the registered instance again on the other side.
     */
    private java.lang.String _value_;
    /**
     * Shared registry from string value to instance, filled only by the constructor. It is
     * declared above the instance constants so it already exists when their initializers run.
     * Static fields initialize in textual order, so if this moved below value1, the first
     * constructor call would hit a null map and class initialization would fail. It is a raw
     * HashMap, which is why fromValue needs a cast.
     */
    private static java.util.HashMap _table_ = new java.util.HashMap();

    // Constructor
    protected ClassEnum(java.lang.String value) {
        // Stores the string, then registers this object under it. Because registration happens
        // inside the constructor, every instance is reachable through fromValue, including any
        // built later by a subclass. If two instances share a string, HashMap.put keeps the later
        // one, and lookup can no longer reach the earlier one.
        _value_ = value;
        // This hands out this from inside the constructor, which is why the map must be ready
        // first. A null value is accepted here because HashMap allows a null key.
        _table_.put(_value_,this);
    }

    /**
     * String constants, one per member, numbered in declaration order rather than alphabetically:
     * _value31 is dashboard, _value32 is exploration and _value33 is dataAdvisorService. As
     * compile-time constants they may be inlined into other classes, so changing a literal here
     * means recompiling those callers too. Lookup matches spelling and case exactly, including the
     * upper-case EVService, SQL and URL.
     */
    public static final java.lang.String _value1 = "account";
    public static final java.lang.String _value2 = "adaptiveAnalyticsService";
    public static final java.lang.String _value3 = "adminFolder";
    public static final java.lang.String _value4 = "agentDefinition";
    public static final java.lang.String _value5 = "agentDefinitionView";
    public static final java.lang.String _value6 = "agentOutputHotList";
    public static final java.lang.String _value7 = "agentService";
    public static final java.lang.String _value8 = "agentState";
    public static final java.lang.String _value9 = "agentTaskDefinition";
    public static final java.lang.String _value10 = "agentTaskState";
    public static final java.lang.String _value11 = "aliasRoot";
    public static final java.lang.String _value12 = "analysis";
    public static final java.lang.String _value13 = "annotation";
    public static final java.lang.String _value14 = "annotationFolder";
    public static final java.lang.String _value15 = "annotationService";
    public static final java.lang.String _value16 = "archiveLocation";
    public static final java.lang.String _value17 = "baseModule";
    public static final java.lang.String _value18 = "batchReportService";
    public static final java.lang.String _value19 = "cacheOutput";
    public static final java.lang.String _value20 = "capability";
    public static final java.lang.String _value21 = "catalog";
    public static final java.lang.String _value22 = "catalogFolder";
    public static final java.lang.String _value23 = "configuration";
    public static final java.lang.String _value24 = "configurationFolder";
    public static final java.lang.String _value25 = "contact";
    public static final java.lang.String _value26 = "content";
    public static final java.lang.String _value27 = "contentManagerCacheService";
    public static final java.lang.String _value28 = "contentManagerService";
    public static final java.lang.String _value29 = "contentTask";
    public static final java.lang.String _value30 = "credential";
    public static final java.lang.String _value31 = "dashboard";
    public static final java.lang.String _value32 = "exploration";
    public static final java.lang.String _value33 = "dataAdvisorService";
    public static final java.lang.String _value34 = "dataIntegrationService";
    public static final java.lang.String _value35 = "dataMovementService";
    public static final java.lang.String _value36 = "dataMovementTask";
    public static final java.lang.String _value37 = "dataMovementTaskAlias";
    public static final java.lang.String _value38 = "dataSet";
    public static final java.lang.String _value39 = "dataSetFolder";
    public static final java.lang.String _value40 = "dataSource";
    public static final java.lang.String _value41 = "dataSourceConnection";
    public static final java.lang.String _value42 = "dataSourceCredential";
    public static final java.lang.String _value43 = "dataSourceNameBinding";
    public static final java.lang.String _value44 = "dataSourceSignon";
    public static final java.lang.String _value45 = "deliveryService";
    public static final java.lang.String _value46 = "deploymentDetail";
    public static final java.lang.String _value47 = "dimensionManagementService";
    public static final java.lang.String _value48 = "directory";
    public static final java.lang.String _value49 = "dispatcher";
    public static final java.lang.String _value50 = "distributionList";
    public static final java.lang.String _value51 = "document";
    public static final java.lang.String _value52 = "documentContent";
    public static final java.lang.String _value53 = "documentVersion";
    public static final java.lang.String _value54 = "drillPath";
    public static final java.lang.String _value55 = "eventManagementService";
    public static final java.lang.String _value56 = "EVService";
    public static final java.lang.String _value57 = "exportDeployment";
    public static final java.lang.String _value58 = "favoritesFolder";
    public static final java.lang.String _value59 = "folder";
    public static final java.lang.String _value60 = "graphic";
    public static final java.lang.String _value61 = "graphicsService";
    public static final java.lang.String _value62 = "group";
    public static final java.lang.String _value63 = "history";
    public static final java.lang.String _value64 = "historyDetail";
    public static final java.lang.String _value65 = "historyDetailAgentService";
    public static final java.lang.String _value66 = "historyDetailDataMovementService";
    public static final java.lang.String _value67 = "historyDetailDeploymentSummary";
    public static final java.lang.String _value68 = "historyDetailMigrationService";
    public static final java.lang.String _value69 = "historyDetailRelatedHistory";
    public static final java.lang.String _value70 = "historyDetailRelatedReports";
    public static final java.lang.String _value71 = "historyDetailReportService";
    public static final java.lang.String _value72 = "historyDetailRequestArguments";
    public static final java.lang.String _value73 = "humanTask";
    public static final java.lang.String _value74 = "humanTaskService";
    public static final java.lang.String _value75 = "idVizService";
    public static final java.lang.String _value76 = "importDeployment";
    public static final java.lang.String _value77 = "indexDataService";
    public static final java.lang.String _value78 = "indexSearchService";
    public static final java.lang.String _value79 = "indexUpdateService";
    public static final java.lang.String _value80 = "indexUpdateTask";
    public static final java.lang.String _value81 = "installedComponent";
    public static final java.lang.String _value82 = "interactiveReport";
    public static final java.lang.String _value83 = "jobDefinition";
    public static final java.lang.String _value84 = "jobService";
    public static final java.lang.String _value85 = "jobStepDefinition";
    public static final java.lang.String _value86 = "launchable";
    public static final java.lang.String _value87 = "logService";
    public static final java.lang.String _value88 = "memo";
    public static final java.lang.String _value89 = "metadataService";
    public static final java.lang.String _value90 = "metricsDataSourceETLTask";
    public static final java.lang.String _value91 = "metricsExportTask";
    public static final java.lang.String _value92 = "metricsFileImportTask";
    public static final java.lang.String _value93 = "metricsMaintenanceTask";
    public static final java.lang.String _value94 = "metricsManagerService";
    public static final java.lang.String _value95 = "migrationService";
    public static final java.lang.String _value96 = "migrationTask";
    public static final java.lang.String _value97 = "mobileService";
    public static final java.lang.String _value98 = "model";
    public static final java.lang.String _value99 = "modelView";
    public static final java.lang.String _value100 = "module";
    public static final java.lang.String _value101 = "monitorService";
    public static final java.lang.String _value102 = "mruFolder";
    public static final java.lang.String _value103 = "namespace";
    public static final java.lang.String _value104 = "namespaceFolder";
    public static final java.lang.String _value105 = "nil";
    public static final java.lang.String _value106 = "output";
    public static final java.lang.String _value107 = "package";
    public static final java.lang.String _value108 = "packageConfiguration";
    public static final java.lang.String _value109 = "page";
    public static final java.lang.String _value110 = "pageDefinition";
    public static final java.lang.String _value111 = "pagelet";
    public static final java.lang.String _value112 = "pageletFolder";
    public static final java.lang.String _value113 = "pageletInstance";
    public static final java.lang.String _value114 = "periodical";
    public static final java.lang.String _value115 = "personalization";
    public static final java.lang.String _value116 = "personalizationFolder";
    public static final java.lang.String _value117 = "planningAdministrationConsoleService";
    public static final java.lang.String _value118 = "planningApplication";
    public static final java.lang.String _value119 = "planningDataService";
    public static final java.lang.String _value120 = "planningMacroTask";
    public static final java.lang.String _value121 = "planningRuntimeService";
    public static final java.lang.String _value122 = "planningTask";
    public static final java.lang.String _value123 = "planningTaskService";
    public static final java.lang.String _value124 = "portal";
    public static final java.lang.String _value125 = "portalPackage";
    public static final java.lang.String _value126 = "portalSkin";
    public static final java.lang.String _value127 = "portalSkinFolder";
    public static final java.lang.String _value128 = "portlet";
    public static final java.lang.String _value129 = "portletFolder";
    public static final java.lang.String _value130 = "portletInstance";
    public static final java.lang.String _value131 = "portletProducer";
    public static final java.lang.String _value132 = "powerPlay8Report";
    public static final java.lang.String _value133 = "powerPlay8ReportView";
    public static final java.lang.String _value134 = "powerPlayCube";
    public static final java.lang.String _value135 = "powerPlayReport";
    public static final java.lang.String _value136 = "powerPlayService";
    public static final java.lang.String _value137 = "presentationService";
    public static final java.lang.String _value138 = "printer";
    public static final java.lang.String _value139 = "query";
    public static final java.lang.String _value140 = "queryService";
    public static final java.lang.String _value141 = "queryServiceTask";
    public static final java.lang.String _value142 = "relationalMetadataService";
    public static final java.lang.String _value143 = "report";
    public static final java.lang.String _value144 = "reportCache";
    public static final java.lang.String _value145 = "reportDataService";
    public static final java.lang.String _value146 = "reportDataServiceAgentDefinition";
    public static final java.lang.String _value147 = "reportMetadata";
    public static final java.lang.String _value148 = "reportService";
    public static final java.lang.String _value149 = "reportTemplate";
    public static final java.lang.String _value150 = "reportVersion";
    public static final java.lang.String _value151 = "reportView";
    public static final java.lang.String _value152 = "repositoryService";
    public static final java.lang.String _value153 = "resource";
    public static final java.lang.String _value154 = "rolapDataSource";
    public static final java.lang.String _value155 = "rolapVirtualDataSource";
    public static final java.lang.String _value156 = "role";
    public static final java.lang.String _value157 = "root";
    public static final java.lang.String _value158 = "runTimeState";
    public static final java.lang.String _value159 = "saCAMService";
    public static final java.lang.String _value160 = "schedule";
    public static final java.lang.String _value161 = "securedFeature";
    public static final java.lang.String _value162 = "securedFunction";
    public static final java.lang.String _value163 = "session";
    public static final java.lang.String _value164 = "shortcut";
    public static final java.lang.String _value165 = "shortcutAgentRSSTask";
    public static final java.lang.String _value166 = "shortcutRSSTask";
    public static final java.lang.String _value167 = "SQL";
    public static final java.lang.String _value168 = "storedProcedureTask";
    public static final java.lang.String _value169 = "subscriptionFolder";
    public static final java.lang.String _value170 = "systemMetricThresholds";
    public static final java.lang.String _value171 = "systemService";
    public static final java.lang.String _value172 = "tenant";
    public static final java.lang.String _value173 = "tenants";
    public static final java.lang.String _value174 = "transientStateFolder";
    public static final java.lang.String _value175 = "uiProfile";
    public static final java.lang.String _value176 = "uiProfileFolder";
    public static final java.lang.String _value177 = "uploadedFile";
    public static final java.lang.String _value178 = "URL";
    public static final java.lang.String _value179 = "userInterfaceProfile";
    public static final java.lang.String _value180 = "urlRSSTask";
    public static final java.lang.String _value181 = "visualization";
    public static final java.lang.String _value182 = "webServiceTask";
    /**
     * Singleton instances, each pairing valueN with the string _valueN. Creating each one
     * registers it, so after class initialization the table holds every string from _value1
     * through _value182. Compare against these with == or equals, which are the same test in this
     * class.
     */
    public static final ClassEnum value1 = new ClassEnum(_value1);
    public static final ClassEnum value2 = new ClassEnum(_value2);
    public static final ClassEnum value3 = new ClassEnum(_value3);
    public static final ClassEnum value4 = new ClassEnum(_value4);
    public static final ClassEnum value5 = new ClassEnum(_value5);
    public static final ClassEnum value6 = new ClassEnum(_value6);
    public static final ClassEnum value7 = new ClassEnum(_value7);
    public static final ClassEnum value8 = new ClassEnum(_value8);
    public static final ClassEnum value9 = new ClassEnum(_value9);
    public static final ClassEnum value10 = new ClassEnum(_value10);
    public static final ClassEnum value11 = new ClassEnum(_value11);
    public static final ClassEnum value12 = new ClassEnum(_value12);
    public static final ClassEnum value13 = new ClassEnum(_value13);
    public static final ClassEnum value14 = new ClassEnum(_value14);
    public static final ClassEnum value15 = new ClassEnum(_value15);
    public static final ClassEnum value16 = new ClassEnum(_value16);
    public static final ClassEnum value17 = new ClassEnum(_value17);
    public static final ClassEnum value18 = new ClassEnum(_value18);
    public static final ClassEnum value19 = new ClassEnum(_value19);
    public static final ClassEnum value20 = new ClassEnum(_value20);
    public static final ClassEnum value21 = new ClassEnum(_value21);
    public static final ClassEnum value22 = new ClassEnum(_value22);
    public static final ClassEnum value23 = new ClassEnum(_value23);
    public static final ClassEnum value24 = new ClassEnum(_value24);
    public static final ClassEnum value25 = new ClassEnum(_value25);
    public static final ClassEnum value26 = new ClassEnum(_value26);
    public static final ClassEnum value27 = new ClassEnum(_value27);
    public static final ClassEnum value28 = new ClassEnum(_value28);
    public static final ClassEnum value29 = new ClassEnum(_value29);
    public static final ClassEnum value30 = new ClassEnum(_value30);
    public static final ClassEnum value31 = new ClassEnum(_value31);
    public static final ClassEnum value32 = new ClassEnum(_value32);
    public static final ClassEnum value33 = new ClassEnum(_value33);
    public static final ClassEnum value34 = new ClassEnum(_value34);
    public static final ClassEnum value35 = new ClassEnum(_value35);
    public static final ClassEnum value36 = new ClassEnum(_value36);
    public static final ClassEnum value37 = new ClassEnum(_value37);
    public static final ClassEnum value38 = new ClassEnum(_value38);
    public static final ClassEnum value39 = new ClassEnum(_value39);
    public static final ClassEnum value40 = new ClassEnum(_value40);
    public static final ClassEnum value41 = new ClassEnum(_value41);
    public static final ClassEnum value42 = new ClassEnum(_value42);
    public static final ClassEnum value43 = new ClassEnum(_value43);
    public static final ClassEnum value44 = new ClassEnum(_value44);
    public static final ClassEnum value45 = new ClassEnum(_value45);
    public static final ClassEnum value46 = new ClassEnum(_value46);
    public static final ClassEnum value47 = new ClassEnum(_value47);
    public static final ClassEnum value48 = new ClassEnum(_value48);
    public static final ClassEnum value49 = new ClassEnum(_value49);
    public static final ClassEnum value50 = new ClassEnum(_value50);
    public static final ClassEnum value51 = new ClassEnum(_value51);
    public static final ClassEnum value52 = new ClassEnum(_value52);
    public static final ClassEnum value53 = new ClassEnum(_value53);
    public static final ClassEnum value54 = new ClassEnum(_value54);
    public static final ClassEnum value55 = new ClassEnum(_value55);
    public static final ClassEnum value56 = new ClassEnum(_value56);
    public static final ClassEnum value57 = new ClassEnum(_value57);
    public static final ClassEnum value58 = new ClassEnum(_value58);
    public static final ClassEnum value59 = new ClassEnum(_value59);
    public static final ClassEnum value60 = new ClassEnum(_value60);
    public static final ClassEnum value61 = new ClassEnum(_value61);
    public static final ClassEnum value62 = new ClassEnum(_value62);
    public static final ClassEnum value63 = new ClassEnum(_value63);
    public static final ClassEnum value64 = new ClassEnum(_value64);
    public static final ClassEnum value65 = new ClassEnum(_value65);
    public static final ClassEnum value66 = new ClassEnum(_value66);
    public static final ClassEnum value67 = new ClassEnum(_value67);
    public static final ClassEnum value68 = new ClassEnum(_value68);
    public static final ClassEnum value69 = new ClassEnum(_value69);
    public static final ClassEnum value70 = new ClassEnum(_value70);
    public static final ClassEnum value71 = new ClassEnum(_value71);
    public static final ClassEnum value72 = new ClassEnum(_value72);
    public static final ClassEnum value73 = new ClassEnum(_value73);
    public static final ClassEnum value74 = new ClassEnum(_value74);
    public static final ClassEnum value75 = new ClassEnum(_value75);
    public static final ClassEnum value76 = new ClassEnum(_value76);
    public static final ClassEnum value77 = new ClassEnum(_value77);
    public static final ClassEnum value78 = new ClassEnum(_value78);
    public static final ClassEnum value79 = new ClassEnum(_value79);
    public static final ClassEnum value80 = new ClassEnum(_value80);
    public static final ClassEnum value81 = new ClassEnum(_value81);
    public static final ClassEnum value82 = new ClassEnum(_value82);
    public static final ClassEnum value83 = new ClassEnum(_value83);
    public static final ClassEnum value84 = new ClassEnum(_value84);
    public static final ClassEnum value85 = new ClassEnum(_value85);
    public static final ClassEnum value86 = new ClassEnum(_value86);
    public static final ClassEnum value87 = new ClassEnum(_value87);
    public static final ClassEnum value88 = new ClassEnum(_value88);
    public static final ClassEnum value89 = new ClassEnum(_value89);
    public static final ClassEnum value90 = new ClassEnum(_value90);
    public static final ClassEnum value91 = new ClassEnum(_value91);
    public static final ClassEnum value92 = new ClassEnum(_value92);
    public static final ClassEnum value93 = new ClassEnum(_value93);
    public static final ClassEnum value94 = new ClassEnum(_value94);
    public static final ClassEnum value95 = new ClassEnum(_value95);
    public static final ClassEnum value96 = new ClassEnum(_value96);
    public static final ClassEnum value97 = new ClassEnum(_value97);
    public static final ClassEnum value98 = new ClassEnum(_value98);
    public static final ClassEnum value99 = new ClassEnum(_value99);
    public static final ClassEnum value100 = new ClassEnum(_value100);
    public static final ClassEnum value101 = new ClassEnum(_value101);
    public static final ClassEnum value102 = new ClassEnum(_value102);
    public static final ClassEnum value103 = new ClassEnum(_value103);
    public static final ClassEnum value104 = new ClassEnum(_value104);
    public static final ClassEnum value105 = new ClassEnum(_value105);
    public static final ClassEnum value106 = new ClassEnum(_value106);
    public static final ClassEnum value107 = new ClassEnum(_value107);
    public static final ClassEnum value108 = new ClassEnum(_value108);
    public static final ClassEnum value109 = new ClassEnum(_value109);
    public static final ClassEnum value110 = new ClassEnum(_value110);
    public static final ClassEnum value111 = new ClassEnum(_value111);
    public static final ClassEnum value112 = new ClassEnum(_value112);
    public static final ClassEnum value113 = new ClassEnum(_value113);
    public static final ClassEnum value114 = new ClassEnum(_value114);
    public static final ClassEnum value115 = new ClassEnum(_value115);
    public static final ClassEnum value116 = new ClassEnum(_value116);
    public static final ClassEnum value117 = new ClassEnum(_value117);
    public static final ClassEnum value118 = new ClassEnum(_value118);
    public static final ClassEnum value119 = new ClassEnum(_value119);
    public static final ClassEnum value120 = new ClassEnum(_value120);
    public static final ClassEnum value121 = new ClassEnum(_value121);
    public static final ClassEnum value122 = new ClassEnum(_value122);
    public static final ClassEnum value123 = new ClassEnum(_value123);
    public static final ClassEnum value124 = new ClassEnum(_value124);
    public static final ClassEnum value125 = new ClassEnum(_value125);
    public static final ClassEnum value126 = new ClassEnum(_value126);
    public static final ClassEnum value127 = new ClassEnum(_value127);
    public static final ClassEnum value128 = new ClassEnum(_value128);
    public static final ClassEnum value129 = new ClassEnum(_value129);
    public static final ClassEnum value130 = new ClassEnum(_value130);
    public static final ClassEnum value131 = new ClassEnum(_value131);
    public static final ClassEnum value132 = new ClassEnum(_value132);
    public static final ClassEnum value133 = new ClassEnum(_value133);
    public static final ClassEnum value134 = new ClassEnum(_value134);
    public static final ClassEnum value135 = new ClassEnum(_value135);
    public static final ClassEnum value136 = new ClassEnum(_value136);
    public static final ClassEnum value137 = new ClassEnum(_value137);
    public static final ClassEnum value138 = new ClassEnum(_value138);
    public static final ClassEnum value139 = new ClassEnum(_value139);
    public static final ClassEnum value140 = new ClassEnum(_value140);
    public static final ClassEnum value141 = new ClassEnum(_value141);
    public static final ClassEnum value142 = new ClassEnum(_value142);
    public static final ClassEnum value143 = new ClassEnum(_value143);
    public static final ClassEnum value144 = new ClassEnum(_value144);
    public static final ClassEnum value145 = new ClassEnum(_value145);
    public static final ClassEnum value146 = new ClassEnum(_value146);
    public static final ClassEnum value147 = new ClassEnum(_value147);
    public static final ClassEnum value148 = new ClassEnum(_value148);
    public static final ClassEnum value149 = new ClassEnum(_value149);
    public static final ClassEnum value150 = new ClassEnum(_value150);
    public static final ClassEnum value151 = new ClassEnum(_value151);
    public static final ClassEnum value152 = new ClassEnum(_value152);
    public static final ClassEnum value153 = new ClassEnum(_value153);
    public static final ClassEnum value154 = new ClassEnum(_value154);
    public static final ClassEnum value155 = new ClassEnum(_value155);
    public static final ClassEnum value156 = new ClassEnum(_value156);
    public static final ClassEnum value157 = new ClassEnum(_value157);
    public static final ClassEnum value158 = new ClassEnum(_value158);
    public static final ClassEnum value159 = new ClassEnum(_value159);
    public static final ClassEnum value160 = new ClassEnum(_value160);
    public static final ClassEnum value161 = new ClassEnum(_value161);
    public static final ClassEnum value162 = new ClassEnum(_value162);
    public static final ClassEnum value163 = new ClassEnum(_value163);
    public static final ClassEnum value164 = new ClassEnum(_value164);
    public static final ClassEnum value165 = new ClassEnum(_value165);
    public static final ClassEnum value166 = new ClassEnum(_value166);
    public static final ClassEnum value167 = new ClassEnum(_value167);
    public static final ClassEnum value168 = new ClassEnum(_value168);
    public static final ClassEnum value169 = new ClassEnum(_value169);
    public static final ClassEnum value170 = new ClassEnum(_value170);
    public static final ClassEnum value171 = new ClassEnum(_value171);
    public static final ClassEnum value172 = new ClassEnum(_value172);
    public static final ClassEnum value173 = new ClassEnum(_value173);
    public static final ClassEnum value174 = new ClassEnum(_value174);
    public static final ClassEnum value175 = new ClassEnum(_value175);
    public static final ClassEnum value176 = new ClassEnum(_value176);
    public static final ClassEnum value177 = new ClassEnum(_value177);
    public static final ClassEnum value178 = new ClassEnum(_value178);
    public static final ClassEnum value179 = new ClassEnum(_value179);
    public static final ClassEnum value180 = new ClassEnum(_value180);
    public static final ClassEnum value181 = new ClassEnum(_value181);
    public static final ClassEnum value182 = new ClassEnum(_value182);
    /**
     * Returns the stored string unchanged. For example, value59.getValue() returns folder, and
     * passing that back to fromValue yields value59 itself, so the two methods round-trip.
     */
    public java.lang.String getValue() { return _value_;}
    /**
     * Maps a string to its registered instance with an exact, case-sensitive HashMap lookup, with
     * no trimming or case folding. For example, fromValue("report") returns value143, but
     * fromValue("Report") or fromValue("sql") finds no entry and throws.
     */
    public static ClassEnum fromValue(java.lang.String value)
          throws java.lang.IllegalArgumentException {
        // The cast is needed because the table is a raw map. Every entry is put by the constructor
        // with the new instance as the value, so whatever get returns is either null or a
        // ClassEnum.
        ClassEnum enumeration = (ClassEnum)
            _table_.get(value);
        // Any string not registered comes back from get as null and is turned into an
        // IllegalArgumentException with no message; so does null itself, unless an instance was
        // built with a null string. Callers therefore never receive a null result and must catch
        // or avoid the exception for unknown input.
        if (enumeration==null) throw new java.lang.IllegalArgumentException();
        return enumeration;
    }
    /**
     * Same contract as fromValue under a second name. Code that converts from text by calling
     * fromString gets identical results and identical exceptions.
     */
    public static ClassEnum fromString(java.lang.String value)
          throws java.lang.IllegalArgumentException {
        // Delegates instead of repeating the lookup, so any change to fromValue's rules, including
        // the exception it throws, applies to both names at once.
        return fromValue(value);
    }
    /**
     * Equality is pure identity, which matches comparing strings only while each string has
     * exactly one instance. A second instance created with an already used string would not equal
     * the first, even though both return the same value.
     */
    public boolean equals(java.lang.Object obj) {return (obj == this);}
    /**
     * Hashes through toString, so the result is the hash of the stored string. Identical
     * references always produce the same hash, which keeps the contract with equals. An instance
     * built with a null string would make this throw NullPointerException.
     */
    public int hashCode() { return toString().hashCode();}
    /**
     * Returns the raw string with no class name added, so concatenation and logging show exactly
     * the text that fromString accepts. For example, value167 prints as SQL.
     */
    public java.lang.String toString() { return _value_;}
    /**
     * Java deserialization calls this after reading an object, and it replaces the freshly read
     * copy with the instance registered for its string. After a round trip the result is value143
     * itself, not a lookalike, so == and equals keep working. If the string is not registered in
     * the receiving JVM, fromValue throws IllegalArgumentException; that exception is unchecked,
     * so it propagates out of the read instead of an ObjectStreamException.
     */
    public java.lang.Object readResolve() throws java.io.ObjectStreamException { return fromValue(_value_);}
    /**
     * Factory that Axis calls to obtain a serializer for this type. mechType is ignored, and the
     * serializer is built only from the Java class and XML type name passed in, so this one method
     * serves whatever pair the caller supplies.
     */
    public static org.apache.axis.encoding.Serializer getSerializer(
           java.lang.String mechType, 
           java.lang.Class _javaType,  
           javax.xml.namespace.QName _xmlType) {
        // Nothing is cached, so each call returns a new serializer and no state is shared between
        // uses.
        return 
          new org.apache.axis.encoding.ser.EnumSerializer(
            _javaType, _xmlType);
        }
    /**
     * Reading-side counterpart of getSerializer. mechType is again unused, and a new
     * EnumDeserializer is built for the given class and XML type on every call. Incoming XML text
     * is expected to become an instance through this class's string lookup, so a value outside the
     * 182 registered strings fails there just as it does in fromString.
     */
    public static org.apache.axis.encoding.Deserializer getDeserializer(
           java.lang.String mechType, 
           java.lang.Class _javaType,  
           javax.xml.namespace.QName _xmlType) {
        // Construction only binds the Java type to the XML type; parsing happens later, when Axis
        // actually reads a message that uses this type.
        return 
          new org.apache.axis.encoding.ser.EnumDeserializer(
            _javaType, _xmlType);
        }
    // Type metadata
    private static org.apache.axis.description.TypeDesc typeDesc =
        new org.apache.axis.description.TypeDesc(ClassEnum.class);

    static {
        // Attaches the XML schema type name classEnum, in this schema's namespace, to the metadata
        // object. The static block comes after the typeDesc declaration, so that object already
        // exists when setXmlType runs. Moving the block above the declaration would dereference a
        // null field during class initialization.
        typeDesc.setXmlType(new javax.xml.namespace.QName("http://developer.norbevia.com/schemas/bibus/3/", "classEnum"));
    }
    /**
     * Return type metadata object
     */
    public static org.apache.axis.description.TypeDesc getTypeDesc() {
        // Returns the one shared metadata object, not a copy. Any change a caller makes to it is
        // therefore seen by every later caller that loads this class through the same class
        // loader.
        return typeDesc;
    }

}
