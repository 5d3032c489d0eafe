/*
 * JAXB binding for the Download root element. It has three map sections, Js, Page and General,
 * each read and written through MapAdapter and bound by field. XmlWR.conpareValue reads them
 * through the getters, merges each with the matching old section, and writes a new Download
 * through the setters.
 */
package xml;

import java.util.LinkedHashMap;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

@XmlRootElement(name = "Download")
@XmlAccessorType(XmlAccessType.FIELD)
public class Download {
	
	/**
	 * Any section absent from the file stays null, and compareMap later replaces a null with an
	 * empty map.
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
