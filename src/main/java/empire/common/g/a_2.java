package empire.common.g;

import empire.common.d.Codec;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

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
			Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder()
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
