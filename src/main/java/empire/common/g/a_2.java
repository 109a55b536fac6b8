package empire.common.g;

import empire.common.d.Codec;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.XMLConstants;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Reads a recorded battle from XML: a root element whose child elements each hold one server
 * response (empire.common.b.a_2) as Codec text, in the order they are played.
 */
public class a_2
{
	private a_2()
	{
	}

	/** The responses the XML holds, or null when it cannot be read. */
	public static List a(String xml)
	{
		if (xml == null)
			return null;
		try
		{
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			try
			{
				factory.setFeature(XMLConstants.FEATURE_SECURE_PROCESSING, true);
				factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
				factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
				factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			}
			catch (ParserConfigurationException e)
			{
				// Android's parser knows none of these and reads no external entities
			}
			Document doc = factory.newDocumentBuilder()
					.parse(new ByteArrayInputStream(xml.getBytes("UTF-8")));
			List<Object> list = new ArrayList<Object>();
			NodeList nodes = doc.getDocumentElement().getChildNodes();
			for (int i = 0; i < nodes.getLength(); i++)
			{
				Node node = nodes.item(i);
				if (node.getNodeType() == Node.ELEMENT_NODE)
					list.add(Codec.fromText(node.getTextContent()));
			}
			return list;
		}
		catch (Exception e)
		{
			d.a("cannot read battle xml: " + e);
			return null;
		}
	}
}
