/*
 * Serializes a DOM element to an indented XML string with no XML declaration, through a JAXP
 * Transformer set up for secure processing. One shared instance is exposed through getInstance.
 * Each call builds its own factory and transformer, so calls share no transformer state.
 */
package com.huawei.controller.aoc.ecs.transform;

import com.huawei.aoc.common.exception.AocException;
import com.huawei.controller.aoc.ecs.service.api.AocEcsXmlTool;
import com.huawei.ncecommon.exceptionconvert.exception.BaseException;

import java.io.IOException;
import java.io.StringWriter;

import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.TransformerFactoryConfigurationError;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.w3c.dom.Element;

/**
 * Provide xml opertaion.
 */
public final class AocEcsXmlToolService implements AocEcsXmlTool {
    private static final Logger LOG = LoggerFactory.getLogger(AocEcsXmlToolService.class);

    private static final AocEcsXmlToolService INSTANCE = new AocEcsXmlToolService();

    private AocEcsXmlToolService() {
    }

    public static AocEcsXmlToolService getInstance() {
        return INSTANCE;
    }

    @Override
    public String toString(Element xml) throws BaseException {
        String out = null;
        try {
            TransformerFactory tf = TransformerFactory.newInstance();
            // An empty value for these two properties allows no protocol for loading external DTDs
            // or stylesheets during the transform.
            tf.setAttribute("http://javax.xml.XMLConstants/property/accessExternalDTD", "");
            tf.setAttribute("http://javax.xml.XMLConstants/property/accessExternalStylesheet", "");
            tf.setFeature("http://javax.xml.XMLConstants/feature/secure-processing", true);
            Transformer transformer = tf.newTransformer();
            // Output is indented and starts directly at the element, with no <?xml ...?> header
            // line.
            transformer.setOutputProperty(OutputKeys.INDENT, "yes");
            transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
            try (StringWriter writer = new StringWriter()) {
                StreamResult result = new StreamResult(writer);
                DOMSource source =  new DOMSource(xml);
                transformer.transform(source, result);
                out = result.getWriter().toString();
            } catch (IOException e) {
                // A failure to close is only logged; out was already filled before the close, so
                // the text is still returned.
                LOG.error("Unable to close resource.", e);
            }
        } catch (TransformerException |
                TransformerFactoryConfigurationError e) {
            // Errors from setting up the factory or from the transform are rethrown as
            // AocException, carrying the original cause.
            throw new AocException("Unable to serialize xml element ",e);
        }
        return out;
    }
}
