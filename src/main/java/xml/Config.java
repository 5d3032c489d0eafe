/*
 * JAXB binding for the Config root element. Its fields Js, Page and General are key/value maps
 * converted through MapAdapter and bound directly because of field access. XmlWR unmarshals
 * Config.xml files into it, merges the three maps old-first, and marshals the merged instance.
 */
package xml;

import java.util.LinkedHashMap;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

@XmlRootElement(name = "Config")
@XmlAccessorType(XmlAccessType.FIELD)
public class Config {
	
	/**
	 * A LinkedHashMap is used so that the order of keys read from the file is kept when the merged
	 * file is written.
	 */
	@XmlElement(name = "Js")
	@XmlJavaTypeAdapter(value = MapAdapter.class)
	private LinkedHashMap<String,String> js;
	@XmlElement(name = "Page")
	@XmlJavaTypeAdapter(value = MapAdapter.class)
	private LinkedHashMap<String,String> page;
	@XmlElement(name = "General")
	@XmlJavaTypeAdapter(value = MapAdapter.class)
	private LinkedHashMap<String,String> general;
	
	public LinkedHashMap<String, String> getJs() {
		return js;
	}
	public void setJs(LinkedHashMap<String, String> js) {
		this.js = js;
	}
	public LinkedHashMap<String, String> getPage() {
		return page;
	}
	public void setPage(LinkedHashMap<String, String> page) {
		this.page = page;
	}
	public LinkedHashMap<String, String> getGeneral() {
		return general;
	}
	public void setGeneral(LinkedHashMap<String, String> general) {
		this.general = general;
	}
	
}
