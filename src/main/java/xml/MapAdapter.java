package xml;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.xml.bind.annotation.XmlAnyElement;
import javax.xml.bind.annotation.adapters.XmlAdapter;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Binds a Js, Page or General element to a map: each child element's name is a key and its text
 * the value, in document order.
 */
public class MapAdapter extends XmlAdapter<MapAdapter.Section, LinkedHashMap<String, String>> {

	/**
	 * The child elements of a section.
	 */
	public static class Section {
		@XmlAnyElement
		public List<Element> elements = new ArrayList<Element>();
	}

	@Override
	public LinkedHashMap<String, String> unmarshal(Section section) throws Exception {
		LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
		for (Element element : section.elements) {
			map.put(element.getNodeName(), element.getTextContent());
		}
		return map;
	}

	@Override
	public Section marshal(LinkedHashMap<String, String> map) throws Exception {
		Document document = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
		Section section = new Section();
		for (Map.Entry<String, String> entry : map.entrySet()) {
			Element element = document.createElement(entry.getKey());
			element.setTextContent(entry.getValue());
			section.elements.add(element);
		}
		return section;
	}
}
