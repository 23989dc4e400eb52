/*
 * Stand-in for the remote centers the traffic hub talks to over center-to-center SOAP: the EC
 * (edge connector) server that takes the dlXxxUpdate publications, and an owner center that takes
 * subscriptions and requests. Each is published on a local URL with the port type's own annotations
 * (JAX-WS runtime from Maven); every call is recorded with its unmarshalled arguments, printed, and
 * answered with what the port declares: a receipt text for String operations, an empty message else.
 *
 * java org.midaria._3.dialogs.standin.C2CCenters ec|oc http://localhost:PORT/path
 */
package org.midaria._3.dialogs.standin;

import java.io.StringWriter;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.jws.WebService;
import javax.xml.bind.JAXB;
import javax.xml.bind.JAXBElement;
import javax.xml.namespace.QName;
import javax.xml.ws.Endpoint;
import javax.xml.ws.WebServiceContext;
import javax.xml.ws.spi.Invoker;
import javax.xml.ws.spi.Provider;

import org.midaria._3.dialogs.TmddECSoapHttpServicePortType;
import org.midaria._3.dialogs.TmddOCSoapHttpServicePortType;

public class C2CCenters {

    /** The EC server's port; its operations run through the invoker of publish(). */
    @WebService(endpointInterface = "org.midaria._3.dialogs.TmddECSoapHttpServicePortType",
        targetNamespace = "http://www.midaria.org/3/dialogs", serviceName = "tmddECSoapHttpService",
        portName = "tmddECSoapHttpServicePort")
    public static abstract class EC implements TmddECSoapHttpServicePortType {
    }

    /** An owner center's port. */
    @WebService(endpointInterface = "org.midaria._3.dialogs.TmddOCSoapHttpServicePortType",
        targetNamespace = "http://www.midaria.org/3/dialogs", serviceName = "tmddOCSoapHttpService",
        portName = "tmddOCSoapHttpServicePort")
    public static abstract class OC implements TmddOCSoapHttpServicePortType {
    }

    /** Every call received: operation name followed by its arguments. */
    public static final List<Object[]> received = Collections.synchronizedList(new ArrayList<Object[]>());

    /**
     * @param port EC.class or OC.class
     * @param address e.g. http://localhost:8088/ec (clients read the WSDL at address?wsdl), or the
     *     com.sun.net.httpserver.HttpContext of an HTTPS server
     */
    public static Endpoint publish(Class<?> port, Object address) {
        Invoker invoker = new Invoker() {
            public void inject(WebServiceContext context) {
            }

            @SuppressWarnings({"rawtypes", "unchecked"})
            public Object invoke(Method m, Object... args) throws java.lang.reflect.InvocationTargetException {
                Object[] call = new Object[args.length + 1];
                call[0] = m.getName();
                System.arraycopy(args, 0, call, 1, args.length);
                received.add(call);
                StringWriter out = new StringWriter().append("received ").append(m.getName());
                for (Object arg : args) {
                    out.append('\n');
                    JAXB.marshal(new JAXBElement(new QName(arg.getClass().getSimpleName()), arg.getClass(), arg), out);
                }
                System.out.println(out);
                if (m.getReturnType() == String.class) {
                    return "received " + m.getName();
                }
                if (m.getReturnType() == void.class) {
                    return null;
                }
                try {
                    return m.getReturnType().getDeclaredConstructor().newInstance();
                } catch (Exception e) {
                    throw new java.lang.reflect.InvocationTargetException(e);
                }
            }
        };
        Endpoint endpoint = Provider.provider().createEndpoint(null, port, invoker);
        if (address instanceof String) {
            endpoint.publish((String) address);
        } else {
            endpoint.publish(address);
        }
        return endpoint;
    }

    public static void main(String[] args) {
        publish("oc".equals(args[0]) ? OC.class : EC.class, args[1]);
        System.out.println(args[0] + " center listening at " + args[1]);
    }
}
