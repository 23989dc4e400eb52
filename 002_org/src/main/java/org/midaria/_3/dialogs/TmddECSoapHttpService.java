/*
 * Builds a JAX-WS client for the dialogs web service. A static block looks up the bundled WSDL on
 * the classpath once, when the class loads. The no-argument constructor passes that URL and the
 * service QName to Service. The two port getters return a TmddECSoapHttpServicePortType proxy
 * bound to the port QName, one of them also applying the caller's WebServiceFeatures.
 */
package org.midaria._3.dialogs;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.logging.Logger;

import javax.xml.namespace.QName;
import javax.xml.ws.Service;
import javax.xml.ws.WebEndpoint;
import javax.xml.ws.WebServiceClient;
import javax.xml.ws.WebServiceFeature;

/**
 * Web service client for the TMDD center-to-center SOAP/HTTP service.
 * 
 * 
 */
@WebServiceClient(name = "tmddECSoapHttpService", targetNamespace = "http://www.midaria.org/3/dialogs", wsdlLocation = "META-INF/wsdl/TMDD_Wrapped.wsdl")
public class TmddECSoapHttpService
        extends Service
{

    /**
     * Set once in the static block, and null if the WSDL resource was not found.
     */
    private final static URL TMDDECSOAPHTTPSERVICE_WSDL_LOCATION;

    private final static Logger logger = Logger.getLogger(org.midaria._3.dialogs.TmddECSoapHttpService.class.getName());

    static {
        URL url = null;
        try {
            // The leading slash makes getResource search from the classpath root rather than from
            // this class's package.
            url = org.midaria._3.dialogs.TmddECSoapHttpService.class.getResource("/META-INF/wsdl/TMDD_Wrapped.wsdl");
            if (url == null) {
                // getResource returns null instead of throwing, so the missing case is turned into
                // an exception to reach the logging path below.
                throw new MalformedURLException("/META-INF/wsdl/TMDD_Wrapped.wsdl does not exist in the module.");
            }
        } catch (MalformedURLException e) {
            logger.warning("Failed to create URL for the wsdl Location: 'META-INF/wsdl/TMDD_Wrapped.wsdl', retrying as a local file");
            logger.warning(e.getMessage());
        }
        // Assigned after the try so the final field is set exactly once, whether or not the lookup
        // succeeded.
        TMDDECSOAPHTTPSERVICE_WSDL_LOCATION = url;
    }

    /**
     * Lets callers supply their own WSDL location and service name instead of the bundled ones.
     */
    public TmddECSoapHttpService(URL wsdlLocation, QName serviceName) {
        super(wsdlLocation, serviceName);
    }

    public TmddECSoapHttpService() {
        super(TMDDECSOAPHTTPSERVICE_WSDL_LOCATION, new QName("http://www.midaria.org/3/dialogs", "tmddECSoapHttpService"));
    }

    /**
     * 
     * @return
     *     returns TmddECSoapHttpServicePortType
     */
    @WebEndpoint(name = "tmddECSoapHttpServicePort")
    public TmddECSoapHttpServicePortType getTmddECSoapHttpServicePort() {
        return super.getPort(new QName("http://www.midaria.org/3/dialogs", "tmddECSoapHttpServicePort"), TmddECSoapHttpServicePortType.class);
    }

    /**
     * 
     * @param features
     *     A list of {@link javax.xml.ws.WebServiceFeature} to configure on the proxy.  Supported features not in the <code>features</code> parameter will have their default values.
     * @return
     *     returns TmddECSoapHttpServicePortType
     */
    @WebEndpoint(name = "tmddECSoapHttpServicePort")
    public TmddECSoapHttpServicePortType getTmddECSoapHttpServicePort(WebServiceFeature... features) {
        return super.getPort(new QName("http://www.midaria.org/3/dialogs", "tmddECSoapHttpServicePort"), TmddECSoapHttpServicePortType.class, features);
    }

}
