package fennelia;

import java.util.List;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
 * This object contains factory methods for each 
 * Java content interface and Java element interface 
 * generated in the fennelia package. 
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

    /**
     * These names must match the namespace and local names in the XmlElementDecl annotations below
     * and in the XmlElementRefs of ITIScodesAndText, or the elements are not recognized.
     */
    private final static QName _ITIScodesAndTextItis_QNAME = new QName("http://www.ITIS-Adopted-03-00-02", "itis");
    private final static QName _ITIScodesAndTextText_QNAME = new QName("http://www.ITIS-Adopted-03-00-02", "text");

    /**
     * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package: fennelia
     * 
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link ITIScodesAndText }
     * 
     */
    public ITIScodesAndText createITIScodesAndText() {
        return new ITIScodesAndText();
    }

    /**
     * Create an instance of {@link ITISEventType }
     * 
     */
    public ITISEventType createITISEventType() {
        return new ITISEventType();
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link List }{@code <}{@link String }{@code >>}}
     * 
     */
    @XmlElementDecl(namespace = "http://www.ITIS-Adopted-03-00-02", name = "itis", scope = ITIScodesAndText.class)
    public JAXBElement<List<String>> createITIScodesAndTextItis(List<String> value) {
        // The raw Class cast is needed because List<String>.class cannot be written. The scope
        // limits this element to content inside ITIScodesAndText.
        return new JAXBElement<List<String>>(_ITIScodesAndTextItis_QNAME, ((Class) List.class), ITIScodesAndText.class, ((List<String> ) value));
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://www.ITIS-Adopted-03-00-02", name = "text", scope = ITIScodesAndText.class)
    public JAXBElement<String> createITIScodesAndTextText(String value) {
        // Add the result to getItisOrText() to place a text entry, in list order, inside an
        // ITIScodesAndText.
        return new JAXBElement<String>(_ITIScodesAndTextText_QNAME, String.class, ITIScodesAndText.class, value);
    }

}
