/*
 * Declares the JAX-RS application: the set of resource classes the runtime instantiates, and one
 * JSON provider that all of them share. The provider is bound to MAPPER. Its configuration is
 * fixed once, in the static block, when the class loads. So every JSON body read or written by the
 * provider passes through the same rules for annotations, dates and unknown fields.
 */
package com.ibm.ioc.ask.rest;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import javax.ws.rs.core.Application;

import org.codehaus.jackson.JsonGenerator;
import org.codehaus.jackson.Version;
import org.codehaus.jackson.jaxrs.JacksonJaxbJsonProvider;
import org.codehaus.jackson.map.AnnotationIntrospector;
import org.codehaus.jackson.map.DeserializationConfig;
import org.codehaus.jackson.map.JsonSerializer;
import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.map.SerializerProvider;
import org.codehaus.jackson.map.module.SimpleModule;
import org.codehaus.jackson.map.introspect.JacksonAnnotationIntrospector;
import org.codehaus.jackson.xc.JaxbAnnotationIntrospector;

/**
 * The askws REST application (served under /askws/rest/): the ASK services and the JSON provider,
 * which writes dates as the client reads them. Output honours the JAXB annotations (the 020 beans)
 * first; input is read as the client writes it.
 */
public class AskApplication extends Application {
    public final static String COPYRIGHT = "\n\nLicensed Materials - Property of Example Vendor\n\n5725-W39\n\n(C) Copyright Example Vendor 2014, 2016  All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n\n";

    /**
     * Package-visible so that resources such as DataService can parse JSON parts by hand with
     * exactly the settings the provider uses.
     */
    static final ObjectMapper MAPPER = new ObjectMapper();
    static {
        // JAXB annotations take precedence over Jackson ones when both give an answer. This pair
        // is used only for writing.
        AnnotationIntrospector pair = new AnnotationIntrospector.Pair(new JaxbAnnotationIntrospector(),
                new JacksonAnnotationIntrospector());
        // Reading consults Jackson annotations alone, so JAXB names on the beans do not change how
        // incoming JSON is mapped.
        MAPPER.getDeserializationConfig().setAnnotationIntrospector(new JacksonAnnotationIntrospector());
        MAPPER.getSerializationConfig().setAnnotationIntrospector(pair);
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss Z");
        MAPPER.getDeserializationConfig().setDateFormat(dateFormat);
        MAPPER.getSerializationConfig().setDateFormat(dateFormat);
        // Unknown JSON properties are ignored instead of failing the request, so extra fields from
        // the client do not break reading.
        MAPPER.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        // dates read from the DB store (java.sql.Date) are written in the same form as the others
        SimpleModule dates = new SimpleModule("askDates", Version.unknownVersion());
        dates.addSerializer(java.sql.Date.class, new JsonSerializer<java.sql.Date>() {
            @Override
            public void serialize(java.sql.Date value, JsonGenerator jgen, SerializerProvider provider) throws IOException {
                // Hands the value to the provider's own date handling, configured above, rather
                // than to a serializer specific to java.sql.Date.
                provider.defaultSerializeDateValue(value, jgen);
            }
        });
        MAPPER.registerModule(dates);
    }

    @Override
    public Set<Class<?>> getClasses() {
        // A new set is built on each call. It lists nine resource classes.
        return new HashSet<Class<?>>(Arrays.<Class<?>> asList(DataService.class, ExecutionService.class,
                ValidationService.class, ConfigService.class, LogService.class, DataStoreService.class, ReportService.class,
                VisualizeService.class, Visualize.class));
    }

    @Override
    public Set<Object> getSingletons() {
        // A new provider is built on each call of getSingletons. Setting MAPPER replaces the
        // provider's default mapper, so the static configuration applies.
        JacksonJaxbJsonProvider provider = new JacksonJaxbJsonProvider();
        provider.setMapper(MAPPER);
        return new HashSet<Object>(Arrays.<Object> asList(provider));
    }
}
