/*
 * Defines the JAX-WS client Service for tmddOCSoapHttpService. A static block resolves the bundled
 * WSDL from the classpath once, and the no-arg constructor binds to that WSDL with a fixed service
 * QName. The other constructor accepts any WSDL URL and name. Both getTmddOCSoapHttpServicePort
 * variants ask the base Service for a typed proxy on tmddOCSoapHttpServicePort; the second variant
 * also passes WebServiceFeature settings.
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

@WebServiceClient(name = "tmddOCSoapHttpService", 
                  wsdlLocation = "META-INF/wsdl/TMDD_Wrapped.wsdl",
                  targetNamespace = "http://www.midaria.org/3/dialogs") 
public class TmddOCSoapHttpService extends Service {

    /**
     * Resolved once, when the class loads, and may be null. If the classpath resource is missing,
     * the static block only logs two warnings and stores null, so the no-arg constructor then
     * passes a null WSDL location to Service.
     */
    private final static URL TMDDOCSOAPHTTPSERVICE_WSDL_LOCATION;
    private final static Logger logger = Logger.getLogger(org.midaria._3.dialogs.TmddOCSoapHttpService.class.getName());

    static {
        URL url = null;
        try {
            url = org.midaria._3.dialogs.TmddOCSoapHttpService.class.getResource("/META-INF/wsdl/TMDD_Wrapped.wsdl");
            if (url == null) {
                // Throwing here sends the missing-resource case into the same warning path that
                // the catch handles.
                throw new MalformedURLException("/META-INF/wsdl/TMDD_Wrapped.wsdl does not exist in the module.");
            }
        } catch (MalformedURLException e) {
            logger.warning("Failed to create URL for the wsdl Location: 'META-INF/wsdl/TMDD_Wrapped.wsdl', retrying as a local file");
            logger.warning(e.getMessage());
        }
        TMDDOCSOAPHTTPSERVICE_WSDL_LOCATION = url;
    }

    public TmddOCSoapHttpService(URL wsdlLocation, QName serviceName) {
        super(wsdlLocation, serviceName);
    }

    public TmddOCSoapHttpService() {
        super(TMDDOCSOAPHTTPSERVICE_WSDL_LOCATION, new QName("http://www.midaria.org/3/dialogs", "tmddOCSoapHttpService"));
    }
    
    /**
     *
     * @return
     *     returns TmddOCSoapHttpServicePortType
     */
    @WebEndpoint(name = "tmddOCSoapHttpServicePort")
    public TmddOCSoapHttpServicePortType getTmddOCSoapHttpServicePort() {
        return super.getPort(new QName("http://www.midaria.org/3/dialogs", "tmddOCSoapHttpServicePort"), TmddOCSoapHttpServicePortType.class);
    }

    /**
     * 
     * @param features
     *     A list of {@link javax.xml.ws.WebServiceFeature} to configure on the proxy.  Supported features not in the <code>features</code> parameter will have their default values.
     * @return
     *     returns TmddOCSoapHttpServicePortType
     */
    @WebEndpoint(name = "tmddOCSoapHttpServicePort")
    public TmddOCSoapHttpServicePortType getTmddOCSoapHttpServicePort(WebServiceFeature... features) {
        return super.getPort(new QName("http://www.midaria.org/3/dialogs", "tmddOCSoapHttpServicePort"), TmddOCSoapHttpServicePortType.class, features);
    }

}
